/*
 * Defines fixed string keys for news data; ARTICLE_ID and ARTICLE_FLOW_SOURCE hold the same text
 * as the map keys that NewsClickEvent writes into its event payloads.
 */
package com.brivonex.news_export.constant;

public final class NewsConstants {

    /**
     * 课程名称
     */
    public static final String SUBJECT_NAME = "subject_name";

    /**
     * 资讯id
     */
    public static final String ARTICLE_ID = "article_id";

    /**
     * 回复所属评论的昵称
     */
    public static final String REPLY_NICK_NAME = "reply_nick_name";

    /**
     * 评论id
     */
    public static final String COMMENT_ID = "comment_id";

    /**
     * 资讯收藏位置
     */
    public static final String COLLECTION_POSITION = "collection_position";

    /**
     * 资讯数据来源
     */
    public static final String ARTICLE_FLOW_SOURCE = "article_flow_source";

    /**
     * 资讯话题ID
     */
    public static final String TAG_ID = "tag_id";

    /**
     * 搜索关键词
     */
    public static final String BUNDLE_SEARCH_KEYWORD = "search_keyword";
    /**
     * Single instance; the private constructor blocks others, and every other member is a static
     * constant.
     */
    public static final NewsConstants INSTANCE = new NewsConstants();

    private NewsConstants() {
    }
}
