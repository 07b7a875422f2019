/*
 * Reads the first item of the primary clip from the application context's clipboard and returns
 * its text trimmed.
 */
package com.melnetec.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.melnetec.shoppingguide.ShoppingGuideApp;

/**
 * The keyword the user copied.
 */
public class ClipboardKeywordUtil {

    /**
     * The clipboard's text, trimmed; "" when it holds none.
     */
    public static String getClipboardKeyword() {
        ClipboardManager clipboard = (ClipboardManager) ShoppingGuideApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // The checks run in this order so that getItemAt(0) is called only on a clip that has an
        // item; a missing clip, item or text all give "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }
}
