/*
 * Static helpers over the system ClipboardManager to copy a plain-text string, read the text of
 * the first clip item, and clear the clipboard. Each call looks the service up from the passed
 * Context, so no state is kept between calls.
 */
package com.brivonex.utils.keyboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 剪贴板工具类
 */

public class ClipboardUtils {

    //复制内容到剪贴板
    public static void copyText(Context context, String content) {
        // Null or empty content returns early and leaves the clipboard as it was.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));

    }

    //得到剪贴板文字内容
    public static String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Every miss (no service, no clip, no items, or no text on the first item) falls through
        // to the empty string, so callers never get null.
        if (clipboardManager != null && clipboardManager.getPrimaryClip() != null) {
            if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {

                // An item without text (a URI or an intent) gives null here.
                CharSequence resultString = clipboardManager.getPrimaryClip().getItemAt(0).getText();

                if (!TextUtils.isEmpty(resultString)) {
                    // Only the first item is read; any further items in the clip are ignored.
                    return resultString.toString();
                }
            }
        }
        return "";
    }

    //清除剪贴板内容
    public static void clearClipboard(Context context) {

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing happens when there is no service or no current clip.
        if (clipboardManager != null && clipboardManager.getPrimaryClip() != null) {
            // Any exception from the clipboard calls is printed and swallowed, so callers get no
            // sign of failure.
            try {
                ClipData clipData = clipboardManager.getPrimaryClip(); //得到剪贴板的内容
                clipboardManager.setPrimaryClip(clipData);
                clipboardManager.setText(null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
