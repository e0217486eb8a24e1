/*
 * Loads replay chat, Q&A and broadcast messages and hands them to a DWLiveReplayListener. setup
 * must run first: it stores the listener, replay info, host list and record id. requestChat,
 * requestQa and requestBroadCast read those fields on pool threads, fetch every data file of their
 * kind by trying hosts in order, parse the JSON, and report the merged result once. loadChatAndQa
 * is a separate path that gets chat and Q&A together through ChatQaRequest and reports to the
 * listener passed to it, not the one from setup. Both paths overwrite the same chatMessages and
 * qaMessages fields.
 */
package com.bokecc.sdk.mobile.live.replay.handler;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.HttpFetcher;
import com.bokecc.sdk.mobile.live.http.request.api.replay.ChatQaRequest;
import com.bokecc.sdk.mobile.live.http.request.ApiCallback;
import com.bokecc.sdk.mobile.live.http.request.model.ChatQaResult;
import com.bokecc.sdk.mobile.live.http.request.model.ReplayInfo;
import com.bokecc.sdk.mobile.live.http.request.model.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticQAMsg;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONException;

public class ReplayChatQAHandler extends ReplayBaseHandler {

    private static final String TAG = "ReplayChatQAHandler";
    private ReplayInfo replayInfo;
    private DWLiveReplayListener listener;
    /**
     * Q&A keyed by string as returned by ChatQaResult; only loadChatAndQa fills it.
     */
    private Map<String, ReplayQAMsg> qaMessageMap;
    /**
     * Ordered by the comparator given at construction; elements that compare equal are kept once,
     * so a message repeated across files appears a single time.
     */
    private TreeSet<ReplayChatMsg> chatMessages;
    private TreeSet<ReplayQAMsg> qaMessages;

    private TreeSet<ReplayStaticChatMsg> staticChatMsgs;
    private TreeSet<ReplayStaticQAMsg> staticQaMsgs;
    private ArrayList<ReplayStaticBroadCastMsg> staticBroadCastMsgs;

    private List<String> hosts;
    /**
     * Counts resends in loadChatAndQa and is set back to 0 at each call, which allows three
     * resends after the first attempt.
     */
    private int retryCount = 0;
    private String recordId;

    public void requestChat() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Both sets are recreated on every run, so a repeated call replaces earlier
                // results instead of adding to them.
                chatMessages = new TreeSet<ReplayChatMsg>(new ReplayChatMsg());
                staticChatMsgs = new TreeSet<ReplayStaticChatMsg>(new ReplayStaticChatMsg());
                List<ReplayInfo.DataFile> chatList = replayInfo.getChatFiles();

                for (int i = 0; i < chatList.size(); i++) {
                    ReplayInfo.DataFile chatInfo = chatList.get(i);
                    String result = null;
                    // Hosts are tried in list order until one returns a body; e.g. with hosts A
                    // and B, a null from A moves on to B, and B's body is used.
                    for (int j = 0; j < hosts.size() && result == null; j++) {
                        result = fetchFromHost(hosts.get(j), recordId, chatInfo);
                    }
                    if (result != null) {
                        try {
                            // The parsed static messages fill staticChatMsgs and are also
                            // converted to ReplayChatMsg for the set sent to the listener.
                            List<ReplayStaticChatMsg> list = ReplayStaticChatMsg.toReplayChatMsgTreeSet(result);
                            staticChatMsgs.addAll(list);
                            List<ReplayChatMsg> destList =
                                    ReplayChatMsg.toReplayChatMsgList(list);
                            chatMessages.addAll(destList);
                        } catch (JSONException e) {
                            // A malformed file is logged and skipped; later files are still
                            // fetched.
                            ELog.e(TAG, "requestChat error:" + e.toString());
                        }
                    } else {
                        ELog.e(TAG, "requestChat retrieve is null");
                        // When no host answers for a file, the remaining files are not fetched,
                        // but whatever was collected so far is still reported below.
                        break;
                    }
                }

                if (listener != null && staticChatMsgs != null) {
                    listener.onChatMessage(chatMessages);
                }
            }
        });
    }

    public void requestQa() {
        // 获取qa
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                staticQaMsgs = new TreeSet<ReplayStaticQAMsg>(new ReplayStaticQAMsg());
                qaMessages = new TreeSet<ReplayQAMsg>(new ReplayQAMsg());
                List<ReplayInfo.DataFile> chatQaList = replayInfo.getQaFiles();
                for (int i = 0; i < chatQaList.size(); i++) {
                    ReplayInfo.DataFile chatQA = chatQaList.get(i);
                    String result = null;
                    for (int j = 0; j < hosts.size() && result == null; j++) {
                        result = fetchFromHost(hosts.get(j), recordId, chatQA);
                    }

                    if (result != null) {
                        try {
                            // The same body is parsed twice, once per model, in separate try
                            // blocks, so a parse failure in one still lets the other fill its set.
                            List<ReplayStaticQAMsg> destList = ReplayStaticQAMsg.toReplayQAMsg(result);
                            staticQaMsgs.addAll(destList);
                        } catch (JSONException e) {
                            ELog.e(TAG, "requestQa error:" + e.toString());
                        }

                        try {
                            qaMessages.addAll(ReplayQAMsg.toReplayQAMsgList(result));
                        } catch (JSONException e) {
                            ELog.e(TAG, "requestQa error:" + e.toString());
                        }
                    } else {
                        ELog.e(TAG, "requestQa retrieve is null");
                        break;
                    }
                }

                if (listener != null) {
                    // Also called when fetches failed, in which case the set holds only what was
                    // parsed before the break, possibly nothing.
                    listener.onQuestionAnswer(qaMessages);
                }
            }
        });
    }

    //向服务器请求聊天 问答消息
    public void loadChatAndQa(final String siteId, final String roomId, final String userId,
                              final String token, final DWLiveReplayListener replayListener) {

        // Reset here because the resend in handleResult reuses this same callback and increments
        // the shared counter.
        retryCount = 0;
        new ChatQaRequest(siteId, roomId, userId, token, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((ChatQaResult) data);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                //回放获取聊天问答信息失败
                if (replayListener != null) {
                    // Failures reported by ChatQaRequest go to the listener given to this method,
                    // with the code in parentheses after the message.
                    DWLiveException exception = new DWLiveException(ErrorCode.GET_CHAT_FAILED, "获取聊天数据失败：" + errMsg + "(" + code + ")");
                    replayListener.onException(exception);
                }
            }

            // A null result sends the request again, up to three times. Otherwise chat is reported
            // first, then Q&A sorted by the ReplayQAMsg comparator from the map values.
            void handleResult(ChatQaResult result) {
                if (result == null) {
                    //回放获取聊天问答信息失败
                    ELog.e(TAG, "获取回放聊天问答信息失败, result == null");

                    // retryCount starts at 0, so resends happen while it is 0, 1 and 2; a fourth
                    // null result only logs and reports nothing to the listener.
                    if (retryCount < 3) {
                        ELog.e(TAG, "request chat&qa data failed, try again");
                        retryCount++;
                        new ChatQaRequest(siteId, roomId, userId, token, this);
                    } else {
                        ELog.e(TAG, "request chat&qa data error");
                    }

                    return;
                }

                chatMessages = result.getChatMessages();
                if (replayListener != null) {
                    replayListener.onChatMessage(chatMessages);
                }

                qaMessageMap = result.getQaMessageMap();
                // A fresh set replaces whatever requestQa had stored in qaMessages.
                qaMessages = new TreeSet<ReplayQAMsg>(new ReplayQAMsg());
                qaMessages.addAll(qaMessageMap.values());
                if (replayListener != null) {
                    replayListener.onQuestionAnswer(qaMessages);
                }
            }

        });
    }

    public void setup(DWLiveReplayListener liveReplayListener, ReplayInfo replayInfo,
                      ReplayLoginInfo demoLoginInfo) {
        listener = liveReplayListener;
        this.replayInfo = replayInfo;
        // The request methods read hosts, recordId and replayInfo on pool threads, so setup has to
        // run before any of them.
        hosts = demoLoginInfo.getHosts();
        recordId = replayInfo.getRecordId();
    }

    public void requestBroadCast() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // An ArrayList keeps broadcasts in file order and keeps duplicates, unlike the
                // sorted sets used for chat and Q&A.
                staticBroadCastMsgs = new ArrayList<ReplayStaticBroadCastMsg>();
                List<ReplayInfo.DataFile> broadCastList = replayInfo.getBroadcastFiles();
                for (int i = 0; i < broadCastList.size(); i++) {
                    ReplayInfo.DataFile broadcastInfo = broadCastList.get(i);

                    String result = null;
                    for (int j = 0; j < hosts.size() && result == null; j++) {
                        result = fetchFromHost(hosts.get(j), recordId, broadcastInfo);
                    }

                    if (result != null) {
                        try {
                            ArrayList<ReplayStaticBroadCastMsg> broadCastMsgs =
                                    ReplayStaticBroadCastMsg.toReplayBroadCastMsg(result);
                            staticBroadCastMsgs.addAll(broadCastMsgs);
                        } catch (JSONException e) {
                            ELog.e(TAG, "requestBroadCast error:" + e.toString());
                        }
                    } else {
                        ELog.e(TAG, "requestBroadCast retrieve is null");
                        break;
                    }
                }

                if (listener != null) {
                    // Conversion to the listener's model happens only when a listener is set;
                    // staticBroadCastMsgs keeps the raw form either way.
                    ArrayList<ReplayBroadCastMsg> broadCastMsgs =
                            ReplayBroadCastMsg.toReplayBroadCastMsgList(staticBroadCastMsgs);
                    listener.onBroadCastMessage(broadCastMsgs);
                }
            }
        });
    }

    /**
     * Builds host + "/" + recordId + path with no separator between recordId and path, e.g. host
     * "h", record "r" and path "/c.json" give "h/r/c.json", and fetches it with a 5000 ms timeout;
     * a null return makes the callers try the next host.
     */
    private String fetchFromHost(String host, String recordId, ReplayInfo.DataFile docInfo) {
        String url = host + "/" + recordId + docInfo.path;
        return HttpFetcher.fetch(url, 5000);
    }
}
