// Stand-in for the streaming SDK's chat message of a live room.
package com.bokecc.sdk.mobile.live.pojo;

public class ChatMessage {
    private final String chatId, userId, userName, userRole, userAvatar, message, time;

    public ChatMessage(String chatId, String userId, String userName, String userRole, String userAvatar,
                       String message, String time) {
        this.chatId = chatId;
        this.userId = userId;
        this.userName = userName;
        this.userRole = userRole;
        this.userAvatar = userAvatar;
        this.message = message;
        this.time = time;
    }

    public String getChatId() { return chatId; }

    public String getUserId() { return userId; }

    public String getUserName() { return userName; }

    public String getUserRole() { return userRole; }

    public String getAvatar() { return userAvatar; }

    public String getMessage() { return message; }

    public String getTime() { return time; }
}
