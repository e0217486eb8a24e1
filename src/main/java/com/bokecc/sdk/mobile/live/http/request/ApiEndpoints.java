/*
 * Holds the host URLs and path strings that request code combines into service addresses. Most
 * entries are relative paths beginning with /api, so a host has to be put in front of them. The
 * questionnaire entries already start with EVA_HOST and are complete URLs. LIVE_RECORD, LIVE_PLAY
 * and the lottery paths are non-final statics, so code can reassign them at runtime.
 */
package com.bokecc.sdk.mobile.live.http.request;

/**
 * API Endpoint常量
 */

public final class ApiEndpoints {

    // HOST
    public static final String VIEW_HOST = "https://view.vendor.example";
    public static final String ZEUS_HOST = "https://zeus.vendor.example";
    public static final String EVA_HOST = "https://eva.vendor.example";

    /**
     * Private prefix joined onto many of the paths below. For example, ROOM_LOGIN becomes
     * "/api/room/login".
     */
    private static final String API_PREFIX = "/api";

    private static final String ROOM_PREFIX = API_PREFIX + "/room";
    public static final String ROOM_LOGIN = ROOM_PREFIX + "/login";

    public static final String RTMP_PLAY = API_PREFIX + "/rtmp/play";

    /**
     * Not final, so the value a request reads is whatever was last assigned.
     */
    public static String LIVE_RECORD = API_PREFIX + "/live/record";
    public static String LIVE_PLAY = API_PREFIX + "/live/play";

    public static final String VIEW_INFO = API_PREFIX + "/view/info";

    public static final String ROOM_DOCS = API_PREFIX + "/room/docs";


    public static final String LIVE_TIME = API_PREFIX + "/live/time";


    /**
     * These two paths do not use the /api prefix.
     */
    public static final String PUNCH_VIEWER = "/servlet/punch/viewer";
    public static final String PUNCH_COMMIT = "/servlet/punch/commit";

    // lottery 前缀
    public static String LOTTERY_QUERY_OWN = "/api/lottery/query/own";
    /**
     * Written out in full rather than built from API_PREFIX, but they resolve to the same /api
     * form.
     */
    public static String LOTTERY_COLLECT = "/api/lottery/collect";
    public static String LOTTERY_STUDENT_STATUS = "/api/lottery/student/status";

    public static final String CALLBACK_LOGIN = "/api/callback/login";


    public static final String RECORD_VOD = "/api/record/vod";
    /**
     * Uses a versioned /api/v1 path instead of the plain /api prefix.
     */
    public static final String PRACTICE_REPLAY_INFO = "/api/v1/practice/replay/info";
    /**
     * 回放规则
     */
    public static final String REPLAY_RULE = API_PREFIX + "/replay/rule";
    /**
     * 回放房间信息
     */
    public static final String REPLAY_VIEW_INFO = "/api/view/replay/v2/info";
    /**
     * 获取回放绘图数据
     */
    public static final String REPLAY_DRAW_RANGE = "/api/view/replay/v2/draw/range";
    /**
     * 获取回放问答数据
     */
    public static final String REPLAY_CHATQA_INFO = "/api/view/replay/v2/chatqa/info";
    /**
     * 获取问卷
     */
    public static final String QUESTIONNAIRE_INFO = EVA_HOST + API_PREFIX + "/questionnaire/info";
    /**
     * 提交问卷
     */
    public static final String QUESTIONNAIRE_SUBMIT = EVA_HOST + API_PREFIX + "/questionnaire/submit";
    /**
     * 获取问卷统计
     */
    public static final String QUESTIONNAIRE_STATIS_INFO = EVA_HOST + API_PREFIX + "/questionnaire/statis/info";
    /**
     * Plain string codes "1", "2" and "3".
     */
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";
    /**
     * Points to the same value as TYPE_TWO, so the default is "2".
     */
    public static final String TYPE_DEFAULT = TYPE_TWO;
}
