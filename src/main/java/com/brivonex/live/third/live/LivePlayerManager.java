/*
 * Connects the DWLive live-room session to the app through one process-wide instance: a single
 * DWLiveListener takes every SDK callback and forwards some of them to up to three app listeners
 * (chat, event and state), each held in a replaceable field. Callbacks with empty bodies are
 * received but have no effect. The expected order is to set the listeners and the player, call
 * start() to register the forwarder with DWLive, then call stop() and finally destroy(), which
 * clears every listener reference before tearing the SDK down. Template queries read flags from
 * DWLive's template info and return false whenever the SDK or its template is unavailable.
 */
package com.brivonex.live.third.live;

import android.view.Surface;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.LiveInfo;
import com.bokecc.sdk.mobile.live.pojo.LiveLineAudioParams;
import com.bokecc.sdk.mobile.live.pojo.LiveLineVideoParams;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;
import com.brivonex.logutil.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LivePlayerManager {
    /**
     * Flags are compared by calling equals on the constant, so a null template field gives false
     * instead of throwing.
     */
    private static final String ENABLED_VALUE = "1";
    private static final String TYPE_VALUE = "1";
    /**
     * Created eagerly when the class loads, and the constructor is private, so this is the only
     * instance and every listener set through it is shared across the app.
     */
    private static LivePlayerManager sInstance = new LivePlayerManager();
    
    /**
     * Any listener may be null at any time; each forwarding callback checks its field before
     * calling, so events for an unset or destroyed listener are dropped.
     */
    private LiveChatListener chatListener;
    private LiveEventCallback eventListener;
    private LiveStateListener stateListener;
    /**
     * Kept so that stop() can pause it; it is also attached to DWLive in setLivePlayer and cleared
     * by destroy().
     */
    private DWLivePlayer livePlayer;

    /**
     * Registered with DWLive in start(). It reads the listener fields at call time, so a listener
     * swapped in after start() still gets later events.
     */
    private DWLiveListener dwLiveListener = new DWLiveListener() {
        @Override
        public void onStreamStart() {
            // Stream start reaches both listeners, the state listener first and then the event
            // listener.
            if (stateListener != null) {
                stateListener.onStreamStart();
            }
            if (eventListener != null) {
                eventListener.onStreamStart();
            }
        }

        @Override
        public void onStreamEnd(boolean force) {
            // The force flag goes only to the state listener; the event listener gets the
            // flag-less onStreamStopped.
            if (stateListener != null) {
                stateListener.onStreamEnd(force);
            }
            if (eventListener != null) {
                eventListener.onStreamStopped();
            }
        }

        @Override
        public void onLiveStatus(DWLive.PlayStatus playStatus) {
            if (stateListener != null) {
                stateListener.onLiveStatus(playStatus);
            }
        }

        @Override
        public void onHistoryChatMessage(ArrayList<ChatMessage> arrayList) {
            if (chatListener != null) {
                chatListener.onHistoryChatMessage(arrayList);
            }
        }

        @Override
        public void onPublicChatMessage(ChatMessage chatMessage) {
            if (chatListener != null) {
                chatListener.onPublicChatMessage(chatMessage);
            }
        }

        // Private chat, announcements, Q&A, votes, questionnaires, practice, lottery and the other
        // empty overrides in this listener do nothing here; only overrides with a body reach an
        // app listener.
        @Override
        public void onPrivateChat(PrivateChatInfo privateChatInfo) {
        }

        @Override
        public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {
        }

        @Override
        public void onChatMessageStatus(String status) {
            if (chatListener != null) {
                chatListener.onChatMessageStatus(status);
            }
        }

        @Override
        public void onSilenceUserChatMessage(ChatMessage chatMessage) {
            if (chatListener != null) {
                chatListener.onSilenceUserChatMessage(chatMessage);
            }
        }

        @Override
        public void onBanChat(int mode) {
            if (chatListener != null) {
                chatListener.onBanChat(mode);
            }
        }

        @Override
        public void onUnBanChat(int mode) {
            if (chatListener != null) {
                chatListener.onUnBanChat(mode);
            }
        }

        @Override
        public void onBanDeleteChat(String userId) {
            if (chatListener != null) {
                chatListener.onBanDeleteChat(userId);
            }
        }

        @Override
        public void onAnnouncement(boolean b, String s) {
        }

        @Override
        public void HDBanChatBroadcastWithData(BanChatBroadcast banChatBroadcast) {
            if (chatListener != null) {
                chatListener.HDBanChatBroadcastWithData(banChatBroadcast);
            }
        }

        @Override
        public void HDUserRemindWithAction(UserRedminAction userRedminAction) {
        }

        @Override
        public void onQuestion(Question question) {
        }

        @Override
        public void onHistoryQuestionAnswer(List<Question> list, List<Answer> list1) {
        }

        @Override
        public void onAnswer(Answer answer) {
        }

        @Override
        public void onVoteStart(int i, int i1) {
        }

        @Override
        public void onVoteResult(JSONObject jsonObject) {
        }

        @Override
        public void onVoteStop() {
        }

        @Override
        public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {
        }

        @Override
        public void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo) {
        }

        @Override
        public void onQuestionnaireStop(String s) {
        }

        @Override
        public void onExeternalQuestionnairePublish(String s, String s1) {
        }

        @Override
        public void onNotification(String s) {
        }

        @Override
        public void onCustomMessage(String s) {
        }

        @Override
        public void onPracticePublish(PracticeInfo practiceInfo) {
        }

        @Override
        public void onPracticStatis(PracticeStatisInfo practiceStatisInfo) {
        }

        @Override
        public void onPracticRanking(PracticeRankInfo practiceRankInfo) {
        }

        @Override
        public void onPracticeSubmitResult(PracticeSubmitResultInfo practiceSubmitResultInfo) {
        }

        @Override
        public void onPracticeStop(String s) {
        }

        @Override
        public void onPracticeClose(String s) {
        }

        @Override
        public void onRollCall(int i) {
        }

        @Override
        public void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage) {
            // Page changes are only logged with their size and are not forwarded to any listener.
            LogUtil.d("onPageChange: width:" + width + "  height:" + height);
        }

        @Override
        public void onSwitchSource(String s) {
        }

        @Override
        public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arrayList) {
            // Unlike the other chat callbacks, this one also skips a null list, so the chat
            // listener never receives a null history here.
            if (chatListener == null || arrayList == null) return;
            chatListener.onHistoryBroadcastMsg(arrayList);
        }

        @Override
        public void onBroadcastMsg(String message) {
            if (chatListener != null) {
                chatListener.onBroadcastMsg(message);
            }
        }

        @Override
        public void onBroadcastMsg(BroadCastMsg broadcastMsg) {
            if (chatListener != null) {
                chatListener.onBroadcastMsg(broadcastMsg);
            }
        }

        @Override
        public void onBroadcastMsgAction(BroadCastAction broadcastAction) {
            if (chatListener != null) {
                // Only action code 1 is forwarded, and only the broadcast id is passed on; any
                // other action code is dropped.
                int action = broadcastAction.getAction();
                if (action == 1) {
                    chatListener.handleBroadcastAction(broadcastAction.getId());
                }
            }
        }

        @Override
        public void onInformation(String message) {
            if (eventListener != null) {
                eventListener.onInformation(message);
            }
        }

        @Override
        public void onException(DWLiveException e) {
        }

        @Override
        public void onLotteryResult(boolean b, String s, String s1, String s2) {
        }

        @Override
        public void onSwitchVideoDoc(boolean b) {
        }

        @Override
        public void HDReceivedVideoAudioLines(List<LiveLineVideoParams> list, LiveLineAudioParams liveLineAudioParams) {
        }

        @Override
        public void isPlayedBack(boolean b) {
        }

        @Override
        public void onStopLottery(String s) {
        }

        @Override
        public void onLottery(LotteryAction lotteryAction) {
        }

        @Override
        public void onInitFinished() {
        }

        @Override
        public void onBanStream(String reason) {
            // A ban is reported to the event listener as onStreamStopped, the same call
            // onStreamEnd makes, so through this class an event listener cannot tell a ban from a
            // normal end. Only the state listener gets the reason.
            if (stateListener != null) {
                stateListener.onBanStream(reason);
            }
            if (eventListener != null) {
                eventListener.onStreamStopped();
            }
        }

        @Override
        public void onUnbanStream() {
            // Unban goes to the state listener alone; the event listener is not called here.
            if (stateListener != null) {
                stateListener.onUnbanStream();
            }
        }

        @Override
        public void onKickOut(int i) {
        }

        @Override
        public void onOnlineTeachers(List<TeacherInfo> list) {
        }

        @Override
        public void onLivePlayedTimeException(Exception e) {
        }

        @Override
        public void onLivePlayedTime(int i) {
        }

        @Override
        public void onRoomSettingInfo(SettingInfo settingInfo) {
        }

        @Override
        public void onPublishQuestion(String s) {
        }

        @Override
        public void onStatisticsParams(Map<String, String> map) {
        }

        @Override
        public void onStartLottery(String s) {
        }

        @Override
        public void onUserCountMessage(int i) {
        }

        @Override
        public void onPrizeSend(int i, String s, String s1) {
        }
    };

    /**
     * Always returns the same eagerly built instance, never null.
     */
    public static LivePlayerManager getInstance() {
        return sInstance;
    }

    private LivePlayerManager() {}

    public void setChatListener(LiveChatListener listener) {
        this.chatListener = listener;
    }

    public void setEventListener(LiveEventCallback listener) {
        this.eventListener = listener;
    }

    public void setStateListener(LiveStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Stores the player and attaches it to DWLive right away when the SDK instance exists.
     * Otherwise it is only stored.
     */
    public void setLivePlayer(DWLivePlayer player) {
        this.livePlayer = player;
        DWLive dwLive = DWLive.getInstance();
        if (dwLive != null) {
            dwLive.setDWLivePlayer(livePlayer);
        }
    }

    /**
     * True only when the template's pdf-view field equals "1". A missing SDK, template or field
     * gives false.
     */
    public boolean isPdfViewEnabled() {
        DWLive dwLive = DWLive.getInstance();
        if (dwLive != null && dwLive.getTemplateInfo() != null) {
            return ENABLED_VALUE.equals(dwLive.getTemplateInfo().getPdfView());
        }
        return false;
    }

    /**
     * Same rule as isPdfViewEnabled, applied to the chat-view field.
     */
    public boolean isChatViewEnabled() {
        DWLive dwLive = DWLive.getInstance();
        if (dwLive != null && dwLive.getTemplateInfo() != null) {
            return ENABLED_VALUE.equals(dwLive.getTemplateInfo().getChatView());
        }
        return false;
    }

    /**
     * Same rule, applied to the QA-view field.
     */
    public boolean isQaViewEnabled() {
        DWLive dwLive = DWLive.getInstance();
        if (dwLive != null && dwLive.getTemplateInfo() != null) {
            return ENABLED_VALUE.equals(dwLive.getTemplateInfo().getQaView());
        }
        return false;
    }

    /**
     * Compares the template's type field with TYPE_VALUE. That constant holds the same string as
     * ENABLED_VALUE but is kept as a separate name.
     */
    public boolean isTypeEnabled() {
        DWLive dwLive = DWLive.getInstance();
        if (dwLive != null && dwLive.getTemplateInfo() != null) {
            return TYPE_VALUE.equals(dwLive.getTemplateInfo().getType());
        }
        return false;
    }

    /**
     * @deprecated 实际忽略 surface，等同于 start()
     */
    @Deprecated
    public void start(Surface surface) {
        start();
    }

    /**
     * If DWLive is unavailable, nothing happens and no error is reported to any listener.
     */
    public void start() {
        DWLive dwLive = DWLive.getInstance();
        if (dwLive != null) {
            // Registering dwLiveListener here, before dwLive.start(), is what routes all SDK
            // callbacks through this manager.
            dwLive.setDWLivePlayParams(dwLiveListener, DWLiveEngine.getInstance().getContext());
            dwLive.start();
        }
    }

    /**
     * The player is paused first, and only when it is set and playing; then the session stops.
     * With no DWLive instance, the player is left untouched as well.
     */
    public void stop() {
        DWLive dwLive = DWLive.getInstance();
        if (dwLive != null) {
            if (livePlayer != null && livePlayer.isPlaying()) {
                livePlayer.pause();
            }
            dwLive.stop();
        }
    }

    /**
     * Listeners are cleared before onDestroy, so any callback DWLive fires during teardown finds
     * null fields and is dropped. The setters must be called again before listeners receive
     * anything.
     */
    public void destroy() {
        this.chatListener = null;
        this.eventListener = null;
        this.stateListener = null;
        this.livePlayer = null;
        DWLive dwLive = DWLive.getInstance();
        if (dwLive != null) {
            dwLive.onDestroy();
        }
    }

    /**
     * Returns null when DWLive is unavailable, so callers must check for null.
     */
    public LiveInfo getLiveInfo() {
        DWLive dwLive = DWLive.getInstance();
        if (dwLive != null) {
            return dwLive.getLiveInfo();
        }
        return null;
    }

    /**
     * Lets outside code push an error code to the event listener. The listener code shown here
     * never calls it, and its onException body is empty.
     */
    public void onError(int code) {
        if (eventListener != null) {
            eventListener.onError(code);
        }
    }

    /**
     * Same pass-through for the prepared event, which dwLiveListener does not raise itself.
     */
    public void onPrepared() {
        if (eventListener != null) {
            eventListener.onPrepared();
        }
    }
}
