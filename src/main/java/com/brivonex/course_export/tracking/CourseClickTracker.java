/*
 * Reports course share clicks and poster share clicks as statistics events. Each method fills the
 * map returned by StatisticsUtil.getMap with its fields and passes it to clickEvent under a fixed
 * event name. The string constants are channel and type values for callers to pass in as
 * arguments.
 */
package com.brivonex.course_export.tracking;

import com.brivonex.statistics.StatisticsUtil;

import java.util.HashMap;

public final class CourseClickTracker {

    /**
     * Single shared object; the private constructor means no other instance can be made.
     */
    public static final CourseClickTracker instance = new CourseClickTracker();
    public static final String download = "下载";
    public static final String wechatFriend = "微信好友";
    public static final String moments = "朋友圈";
    public static final String course = "课程";
    public static final String live = "直播";
    public static final String share = "分享";

    private CourseClickTracker() {
    }


    /**
     * 课程分享点击时
     *
     * @param shareChannel 分享类型
     */
    public final void shareCourseClick(Integer courseId, String courseTitle,
                                       String shareChannel, String sharePosition) {
        HashMap<String, Object> map = StatisticsUtil.INSTANCE.getMap();
        // Key spellings are sent exactly as written.
        map.put("curriculum_id", courseId);
        map.put("curriculum_title", courseTitle);
        map.put("share_channel", shareChannel);
        map.put("share_position", sharePosition);
        StatisticsUtil.INSTANCE.clickEvent("ncme_curriculum_share_2", map);
    }
    /**
     * 海报点击时
     */
    public final void posterShareClick(String type, String shareChannel, String joinSource) {
        // Every argument, null included, is put into the map as given; nothing is checked before
        // the event is sent.
        HashMap<String, Object> map = StatisticsUtil.INSTANCE.getMap();
        map.put("type", type);
        map.put("share_channel", shareChannel);
        map.put("Join_scoure", joinSource);
        StatisticsUtil.INSTANCE.clickEvent("ncme_poster_share", map);
    }
}
