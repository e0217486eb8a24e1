// Stand-in for the streaming SDK's live room: no streaming server; the room a viewer logs into keeps its chat and broadcasts here and reports them, with the stream's start and end, to the room's listener on the main thread.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.LiveInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DWLive {
    public enum PlayStatus { PLAYING, PREPARING }

    /** The chat and broadcasts of each room, by room id. */
    private static final Map<String, ArrayList<ChatMessage>> CHATS = new HashMap<>();
    private static final Map<String, ArrayList<BroadCastMsg>> BROADCASTS = new HashMap<>();
    private static final DWLive INSTANCE = new DWLive();

    private final Handler main = new Handler(Looper.getMainLooper());
    private DWLiveListener listener;
    private DWLivePlayer player;
    private String roomId, userId, userName;
    private TemplateInfo templateInfo;
    private LiveInfo liveInfo;
    private boolean banned;
    private int nextId;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    /** Enters a room as a viewer: its template shows the chat, without document or Q&A. */
    public void startLogin(String roomId, String userId, String userName) {
        this.roomId = roomId;
        this.userId = userId;
        this.userName = userName;
        banned = false;
        templateInfo = new TemplateInfo("0", "1", "0", "1");
        liveInfo = null;
    }

    public TemplateInfo getTemplateInfo() { return templateInfo; }

    public LiveInfo getLiveInfo() { return liveInfo; }

    public void setDWLivePlayer(DWLivePlayer player) { this.player = player; }

    public void setDWLivePlayParams(DWLiveListener listener, Context context) { this.listener = listener; }

    /** Starts the room's stream and hands over the room's chat and broadcast history. */
    public void start() {
        if (roomId == null) return;
        liveInfo = new LiveInfo(roomId, String.valueOf(System.currentTimeMillis() / 1000));
        final ArrayList<ChatMessage> history = new ArrayList<>(chats());
        final ArrayList<BroadCastMsg> broadcasts = new ArrayList<>(broadcasts());
        post(l -> {
            l.onLiveStatus(PlayStatus.PLAYING);
            l.onStreamStart();
            l.onHistoryChatMessage(history);
            l.onHistoryBroadcastMsg(broadcasts);
        });
        if (player != null) main.post(player::onStreamStart);
    }

    public void stop() {
        if (player != null) player.onStreamStop(false);
        post(l -> l.onStreamEnd(false));
    }

    public void onDestroy() {
        listener = null;
        player = null;
        roomId = null;
        liveInfo = null;
    }

    /** A viewer's public message: all see it, unless the viewer is banned, then only the viewer sees it. */
    public void sendPublicChatMsg(String msg) {
        if (roomId == null) return;
        final ChatMessage message = new ChatMessage(String.valueOf(++nextId), userId, userName, "student", "", msg,
                String.valueOf(System.currentTimeMillis() / 1000));
        if (banned) {
            post(l -> l.onSilenceUserChatMessage(message));
            return;
        }
        chats().add(message);
        post(l -> {
            l.onChatMessageStatus("0");
            l.onPublicChatMessage(message);
        });
    }

    // What the room's host does, as the streaming service reports it to the viewers.

    public void publisherChat(String name, String msg) {
        final ChatMessage message = new ChatMessage(String.valueOf(++nextId), "publisher", name, "publisher", "", msg,
                String.valueOf(System.currentTimeMillis() / 1000));
        chats().add(message);
        post(l -> l.onPublicChatMessage(message));
    }

    /** Returns the broadcast's id. */
    public String publisherBroadcast(String content) {
        final BroadCastMsg msg = new BroadCastMsg(String.valueOf(++nextId), content);
        broadcasts().add(msg);
        post(l -> {
            l.onBroadcastMsg(content);
            l.onBroadcastMsg(msg);
        });
        return msg.getId();
    }

    public void publisherDeleteBroadcast(String id) {
        for (Iterator<BroadCastMsg> it = broadcasts().iterator(); it.hasNext(); ) {
            if (it.next().getId().equals(id)) it.remove();
        }
        post(l -> l.onBroadcastMsgAction(new BroadCastAction(1, id)));
    }

    /** Bans the logged-in viewer (mode 1) or the whole room (mode 2) from chat. */
    public void publisherBanChat(int mode) {
        banned = true;
        post(l -> {
            l.onBanChat(mode);
            l.HDBanChatBroadcastWithData(new BanChatBroadcast(userId, userName));
        });
    }

    public void publisherUnBanChat(int mode) {
        banned = false;
        post(l -> l.onUnBanChat(mode));
    }

    /** Deletes a viewer's messages from the chat. */
    public void publisherDeleteChat(String viewerId) {
        for (Iterator<ChatMessage> it = chats().iterator(); it.hasNext(); ) {
            if (viewerId.equals(it.next().getUserId())) it.remove();
        }
        post(l -> l.onBanDeleteChat(viewerId));
    }

    public void publisherBanStream(String reason) {
        if (player != null) player.onStreamStop(false);
        post(l -> l.onBanStream(reason));
    }

    private ArrayList<ChatMessage> chats() {
        return CHATS.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    private ArrayList<BroadCastMsg> broadcasts() {
        return BROADCASTS.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    private interface Event { void send(DWLiveListener l); }

    private void post(final Event event) {
        main.post(() -> {
            if (listener != null) event.send(listener);
        });
    }
}
