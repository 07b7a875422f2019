/*
 * An abstract FrameLayout that declares Checkable but implements none of its methods, so every
 * concrete subclass must supply the checked-state handling.
 */
package com.melnetec.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabFrameLayout extends FrameLayout implements Checkable {
    public CheckableTabFrameLayout(Context context) {
        super(context);
    }
}
