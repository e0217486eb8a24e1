/*
 * Holds the user's login as received from the server and as LoginServiceImp stores and reads it
 * back as JSON. Every field is a reference type with a plain getter and setter. A field that is
 * missing from the JSON therefore stays null instead of taking a default.
 */
package com.brivonex.login_export.data;

/**
 * The user's login as the server returns it; deadline is the token's expiry in epoch millis.
 */
public class LoginData {
    /**
     * A non-empty token is what LoginServiceImp.isLogin treats as logged in.
     */
    private String token;
    private Long expire;
    private String refreshToken;
    private Long deadline;
    /**
     * saveLoginData reports this id to analytics, and null when no login is saved.
     */
    private String userId;
    private String userName;
    private String avatar;
    /**
     * These flags are boxed Booleans that are null when absent. Reading them as primitives in
     * Java, or as non-null in Kotlin, needs a null check first.
     */
    private Boolean hasAgreeNcme;
    private Boolean hasSelectSubject;
    private Boolean hasSelectIdentity;
    private String identity;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getExpire() {
        return expire;
    }

    public void setExpire(Long expire) {
        this.expire = expire;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Long getDeadline() {
        return deadline;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Boolean getHasAgreeNcme() {
        return hasAgreeNcme;
    }

    public void setHasAgreeNcme(Boolean hasAgreeNcme) {
        this.hasAgreeNcme = hasAgreeNcme;
    }

    public Boolean getHasSelectSubject() {
        return hasSelectSubject;
    }

    public void setHasSelectSubject(Boolean hasSelectSubject) {
        this.hasSelectSubject = hasSelectSubject;
    }

    public Boolean getHasSelectIdentity() {
        return hasSelectIdentity;
    }

    public void setHasSelectIdentity(Boolean hasSelectIdentity) {
        this.hasSelectIdentity = hasSelectIdentity;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
