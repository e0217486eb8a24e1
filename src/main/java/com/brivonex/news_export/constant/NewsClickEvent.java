/*
 * Builds analytics payloads for article, search and advertising actions and sends each one through
 * StatisticsUtil. Every method takes a map from StatisticsUtil.INSTANCE.getMap(), puts its own
 * keys into it, and passes it with one ncme_ event-name constant to clickEvent. The class keeps no
 * fields of its own between calls, so the methods can be called in any order. The five article
 * methods share one rule for article_channel: subject names joined by commas, or an empty string
 * when the list is null or empty.
 */
package com.brivonex.news_export.constant;

import com.brivonex.statistics.StatisticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class NewsClickEvent {
    public static final String NEWS = "资讯";
    public static final String COURSE = "NCME课程";
    public static final String LIVE = "直播";
    public static final String SEARCH_HISTORY = "历史记录";
    public static final String SHARE_PYQ = "朋友圈";
    public static final String SHARE_WECHAT = "微信好友";
    public static final String SHARE_SINA_WEIBO = "新浪微博";
    public static final String SHARE_COPY_LINK = "复制链接";
    /**
     * Constants whose values begin with ncme_ are the event names given as the first argument to
     * clickEvent; searchEvent, for example, sends NCME_SEARCH.
     */
    public static final String NCME_SEARCH = "ncme_search_2";
    public static final String NCME_SEARCH_RESULT_CLICK = "ncme_search_3";
    public static final String NCME_ADVERTISING_EXPOSURE = "ncme_advertising_exposure";
    public static final String NCME_ADVERTISING_CLICK = "ncme_advertising_click";

    /**
     * From NCME up to RECOMMEND these are label values that no method in this class reads; the
     * ncme_ constants from NCME_NEWS_REFRESH on are event names again.
     */
    public static final String NCME = "NCME";
    public static final String SEARCH_CUSTOM = "自定义";
    public static final String NEWS_TOP = "资讯页面顶部";
    public static final String SEARCH_RESULT_NEWS = "搜索结果-资讯";
    public static final String SEARCH_RESULT_NCME = "搜索结果-NCME课程";
    public static final String NEWS_BANNER = "资讯页banner";
    /**
     * The value ends in a hyphen, and nothing in this class appends text to it.
     */
    public static final String NEWS_REFRESH_POSITION = "资讯页信息流-";
    public static final String RECOMMEND = "推荐";
    public static final String NCME_NEWS_REFRESH = "ncme_news_refresh";
    public static final String NCME_ARTICLE_CLICK = "ncme_article_click";
    public static final String NCME_ARTICLE_VIEW = "ncme_article_view";
    public static final String NCME_ARTICLE_READ = "ncme_article_read";
    public static final String NCME_ARTICLE_SHARE = "ncme_article_share_1";
    public static final String NCME_ARTICLE_SHARE_CHANNEL = "ncme_article_share_2";
    public static final String NCME_TRIGGER_SEARCH = "ncme_search_1";
    /**
     * Single shared instance; the private constructor below blocks any other instance.
     */
    public static final NewsClickEvent INSTANCE = new NewsClickEvent();

    private NewsClickEvent() {
    }

    /**
     * Sends NCME_NEWS_REFRESH with refresh_position exactly as given, null included.
     */
    public final void newsRefresh(String refreshPosition) {
        HashMap<String, Object> data = StatisticsUtil.INSTANCE.getMap();
        data.put("refresh_position", refreshPosition);
        StatisticsUtil.INSTANCE.clickEvent(NCME_NEWS_REFRESH, data);
    }

    /**
     * Sends NCME_ARTICLE_CLICK with the article id, the joined channel text, the flow source and,
     * when present, the list position.
     */
    public final void articleClickEvent(String articleId, ArrayList<String> subjectNameList, String articleFlowSource, Integer articlePosition) {
        HashMap<String, Object> data = StatisticsUtil.INSTANCE.getMap();
        data.put("article_id", articleId);
        String channelName;
        // A null list and an empty list give the same result, an empty article_channel rather than
        // a missing key.
        if (subjectNameList != null && !subjectNameList.isEmpty()) {
            channelName = "";
            Iterator<String> iterator = subjectNameList.iterator();

            while(iterator.hasNext()) {
                String subjectName = iterator.next();
                // A comma goes in only when the text so far is non-empty, so ["A","B"] builds ""
                // then "A" then "A,B". ["","B"] gives "B", not ",B", and a null element is
                // appended as the text "null".
                channelName = new StringBuilder(channelName).append(channelName.isEmpty() ? "" : ",").append(subjectName).toString();
            }

            data.put("article_channel", channelName);
        } else {
            data.put("article_channel", "");
        }

        data.put("article_flow_source", articleFlowSource);
        // When the position is null the article_sort key is left out, not stored as null.
        if (articlePosition != null) {
            data.put("article_sort", articlePosition);
        }

        StatisticsUtil.INSTANCE.clickEvent(NCME_ARTICLE_CLICK, data);
    }

    /**
     * Same channel and flow-source handling as articleClickEvent, but with no position; sent as
     * NCME_ARTICLE_VIEW.
     */
    public final void articleViewEvent(String articleId, ArrayList<String> subjectNameList, String articleFlowSource) {
        HashMap<String, Object> data = StatisticsUtil.INSTANCE.getMap();
        data.put("article_id", articleId);
        String channelName;
        if (subjectNameList != null && !subjectNameList.isEmpty()) {
            channelName = "";
            Iterator<String> iterator = subjectNameList.iterator();

            while(iterator.hasNext()) {
                String subjectName = iterator.next();
                channelName = new StringBuilder(channelName).append(channelName.isEmpty() ? "" : ",").append(subjectName).toString();
            }

            data.put("article_channel", channelName);
        } else {
            data.put("article_channel", "");
        }

        data.put("article_flow_source", articleFlowSource);
        StatisticsUtil.INSTANCE.clickEvent(NCME_ARTICLE_VIEW, data);
    }

    /**
     * Adds the view size, the read duration and the scroll figures to the shared article fields.
     * The values go out unchanged, with no unit conversion or range check.
     */
    public final void articleReadEvent(String articleId, ArrayList<String> subjectNameList, String articleFlowSource, int viewWidth, int viewHeight, long duration, int scrollY, int articleHeight) {
        HashMap<String, Object> data = StatisticsUtil.INSTANCE.getMap();
        data.put("article_id", articleId);
        String channelName;
        if (subjectNameList != null && !subjectNameList.isEmpty()) {
            channelName = "";
            Iterator<String> iterator = subjectNameList.iterator();

            while(iterator.hasNext()) {
                String subjectName = iterator.next();
                channelName = new StringBuilder(channelName).append(channelName.isEmpty() ? "" : ",").append(subjectName).toString();
            }

            data.put("article_channel", channelName);
        } else {
            data.put("article_channel", "");
        }

        data.put("article_flow_source", articleFlowSource);
        data.put("view_width", viewWidth);
        // scrollY is stored under max_position, so the payload holds whatever value the caller
        // passes as scrollY.
        data.put("max_position", scrollY);
        data.put("view_height", viewHeight);
        // duration stays a long in the map, while the other measures are stored as ints.
        data.put("event_duration", duration);
        data.put("article_length", articleHeight);
        StatisticsUtil.INSTANCE.clickEvent(NCME_ARTICLE_READ, data);
    }

    /**
     * Same payload as articleViewEvent, sent under NCME_ARTICLE_SHARE.
     */
    public final void articleShareEvent(String articleId, ArrayList<String> subjectNameList, String articleFlowSource) {
        HashMap<String, Object> data = StatisticsUtil.INSTANCE.getMap();
        data.put("article_id", articleId);
        String channelName;
        if (subjectNameList != null && !subjectNameList.isEmpty()) {
            channelName = "";
            Iterator<String> iterator = subjectNameList.iterator();

            while(iterator.hasNext()) {
                String subjectName = iterator.next();
                channelName = new StringBuilder(channelName).append(channelName.isEmpty() ? "" : ",").append(subjectName).toString();
            }

            data.put("article_channel", channelName);
        } else {
            data.put("article_channel", "");
        }

        data.put("article_flow_source", articleFlowSource);
        StatisticsUtil.INSTANCE.clickEvent(NCME_ARTICLE_SHARE, data);
    }

    /**
     * Sends NCME_ARTICLE_SHARE_CHANNEL with the shared article fields plus the chosen share
     * channel and count.
     */
    public final void articleShareChannelEvent(String articleId, ArrayList<String> subjectNameList, String articleFlowSource, String channel, Integer shareNum) {
        HashMap<String, Object> data = StatisticsUtil.INSTANCE.getMap();
        data.put("article_id", articleId);
        String channelName;
        if (subjectNameList != null && !subjectNameList.isEmpty()) {
            channelName = "";
            Iterator<String> iterator = subjectNameList.iterator();

            while(iterator.hasNext()) {
                String subjectName = iterator.next();
                channelName = new StringBuilder(channelName).append(channelName.isEmpty() ? "" : ",").append(subjectName).toString();
            }

            data.put("article_channel", channelName);
        } else {
            data.put("article_channel", "");
        }

        data.put("article_flow_source", articleFlowSource);
        data.put("share_channel", channel);
        // Unlike article_sort in articleClickEvent, share_num is always put, even when shareNum is
        // null.
        data.put("share_num", shareNum);
        StatisticsUtil.INSTANCE.clickEvent(NCME_ARTICLE_SHARE_CHANNEL, data);
    }

    /**
     * Sends NCME_TRIGGER_SEARCH with only the entry position.
     */
    public final void triggerSearchEvent(String entryPosition) {
        HashMap<String, Object> data = StatisticsUtil.INSTANCE.getMap();
        data.put("entry_position", entryPosition);
        StatisticsUtil.INSTANCE.clickEvent(NCME_TRIGGER_SEARCH, data);
    }

    /**
     * Sends NCME_SEARCH with the query text and its source, both as given.
     */
    public final void searchEvent(String content, String source) {
        HashMap<String, Object> data = StatisticsUtil.INSTANCE.getMap();
        data.put("search_content", content);
        data.put("search_source", source);
        StatisticsUtil.INSTANCE.clickEvent(NCME_SEARCH, data);
    }

    /**
     * Sends NCME_SEARCH_RESULT_CLICK. position is a primitive int, so search_sort is always
     * present, unlike the nullable article_sort.
     */
    public final void searchResultClickEvent(String channel, String type, String contentId, String content, int position) {
        HashMap<String, Object> data = StatisticsUtil.INSTANCE.getMap();
        data.put("search_channel", channel);
        data.put("content_type", type);
        data.put("search_content_id", contentId);
        data.put("search_content", content);
        data.put("search_sort", position);
        StatisticsUtil.INSTANCE.clickEvent(NCME_SEARCH_RESULT_CLICK, data);
    }

    /**
     * Exposure and click send identical keys and differ only in the event name.
     */
    public final void advertisingExposureEvent(String advertisingId, String advertisingPosition) {
        HashMap<String, Object> data = StatisticsUtil.INSTANCE.getMap();
        data.put("advertising_id", advertisingId);
        data.put("advertising_position", advertisingPosition);
        StatisticsUtil.INSTANCE.clickEvent(NCME_ADVERTISING_EXPOSURE, data);
    }

    /**
     * Same payload as advertisingExposureEvent, sent under NCME_ADVERTISING_CLICK.
     */
    public final void advertisingClickEvent(String advertisingId, String advertisingPosition) {
        HashMap<String, Object> data = StatisticsUtil.INSTANCE.getMap();
        data.put("advertising_id", advertisingId);
        data.put("advertising_position", advertisingPosition);
        StatisticsUtil.INSTANCE.clickEvent(NCME_ADVERTISING_CLICK, data);
    }
}
