/*
 * A single, eagerly created instance is shared by the replay views. setPlayer and the listener
 * setters fill it, prepare loads a recording and its chat, start, pause and seekTo drive the
 * player, and destroy empties it for the next room. Player events enter through the
 * package-private on* methods and go to the one PlayStateListener, while chat arrives through
 * replayListener on the main thread.
 */
package com.brivonex.live.third.replay;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.handler.ReplayChatQAHandler;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * The replay room's core: owns the replay player that ReplayVideoView hands it, plays the room's
 * recording, passes the player's events to the room and the recording's chat to the chat list.
 * DWLiveEngine.init must have run before prepare.
 */
public class ReplayCoreHandler {
    private static final ReplayCoreHandler sInstance = new ReplayCoreHandler();

    /** The player's state as the replay room shows it. */
    public interface PlayStateListener {
        void onPrepared();

        void onBufferingStart();

        void onBufferingEnd();

        void onCompletion();

        void onError(int what);
    }

    /**
     * Chat callbacks are posted here, so chatMessages and the chat listener are touched only on
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until setPlayer runs and again after destroy; every player call checks it.
     */
    private DWReplayPlayer player;
    private ReplayChatListener chatListener;
    private PlayStateListener stateListener;
    /**
     * The latest chat set, kept so that a chat listener set later still gets it; prepare and
     * destroy clear it.
     */
    private TreeSet<ReplayChatMsg> chatMessages;
    /**
     * The last buffer percentage the player reported, 0 until the first update.
     */
    private int bufferPercent;

    private final DWLiveReplayListener replayListener = new DWLiveReplayListener() {
        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs) {
            mainHandler.post(() -> {
                // The whole set replaces the cached one rather than being merged into it.
                chatMessages = chatMsgs;
                if (chatListener != null) chatListener.onChatMessage(chatMsgs);
            });
        }

        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs) {
        }

        @Override
        public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> broadCastMsgs) {
        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfos) {
        }

        @Override
        public void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage) {
        }

        @Override
        public void onException(DWLiveException exception) {
        }
    };

    public static ReplayCoreHandler getInstance() {
        return sInstance;
    }

    private ReplayCoreHandler() {
    }

    public void setPlayer(DWReplayPlayer player) {
        this.player = player;
    }

    public DWReplayPlayer getPlayer() {
        return player;
    }

    /** A chat list set after the chat arrived gets it at once. */
    public void setReplayChatListener(ReplayChatListener listener) {
        this.chatListener = listener;
        if (listener != null && chatMessages != null) listener.onChatMessage(chatMessages);
    }

    public void setPlayStateListener(PlayStateListener listener) {
        this.stateListener = listener;
    }

    /** Loads the room's recording into the player and the recording's chat. */
    public void prepare(String roomId, String recordId, long durationMs, String userId) {
        // Clearing first keeps the previous recording's chat from reaching a chat listener set for
        // this one.
        chatMessages = null;
        // Without a player, only the chat is loaded.
        if (player != null) player.setDataSource(recordId, durationMs);
        // Results come back through replayListener's onChatMessage.
        new ReplayChatQAHandler().loadChatAndQa("", roomId, userId, "", replayListener);
    }

    public void start() {
        if (player != null) player.start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void seekTo(long ms) {
        if (player != null) player.seekTo(ms);
    }

    public void destroy() {
        // After release every field is cleared, so the next room must call setPlayer and set its
        // listeners again; until then start, pause and seekTo do nothing.
        if (player != null) player.release();
        player = null;
        chatListener = null;
        stateListener = null;
        chatMessages = null;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    void onPrepared() {
        if (stateListener != null) stateListener.onPrepared();
    }

    void onBufferingStart() {
        if (stateListener != null) stateListener.onBufferingStart();
    }

    void onBufferingEnd() {
        if (stateListener != null) stateListener.onBufferingEnd();
    }

    void onRenderingStart() {
        // The listener has no rendering event, so the first rendered frame is reported as the end
        // of buffering.
        if (stateListener != null) stateListener.onBufferingEnd();
    }

    void onBufferingUpdate(int percent) {
        // Stored only; no listener is told.
        bufferPercent = percent;
    }

    void onError(int what) {
        if (stateListener != null) stateListener.onError(what);
    }

    void onCompletion() {
        if (stateListener != null) stateListener.onCompletion();
    }
}
