package com.melnetec.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The keyword input of the search pages.
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
