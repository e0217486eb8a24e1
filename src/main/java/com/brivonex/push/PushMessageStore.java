/*
 * A single instance, created lazily on the application context, writes each message as Gson JSON
 * into the "push_message_store" preferences.
 */
package com.brivonex.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The shown push notifications, kept across starts as JSON under their message id.
 */
public final class PushMessageStore {
    private static PushMessageStore instance;

    private final SharedPreferences preferences;

    private PushMessageStore(Context context) {
        preferences = context.getSharedPreferences("push_message_store", Context.MODE_PRIVATE);
    }

    public static synchronized PushMessageStore getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the singleton from holding on to the caller's
            // activity.
            instance = new PushMessageStore(context.getApplicationContext());
        }
        return instance;
    }

    public void save(PushMessage message) {
        // The key is the id in decimal, so 42 becomes "42"; apply writes in the background.
        preferences.edit().putString(String.valueOf(message.getMessageId()), new Gson().toJson(message)).apply();
    }
}
