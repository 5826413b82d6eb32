/*
 * Copies text to the system clipboard as plain-text ClipData labelled "text". It uses the
 * application context that ShoppingGuideApplication stores in onCreate, so it depends on that
 * having run.
 */
package com.elrevel.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elrevel.shoppingguide.ShoppingGuideApplication;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardUtil {

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) ShoppingGuideApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
