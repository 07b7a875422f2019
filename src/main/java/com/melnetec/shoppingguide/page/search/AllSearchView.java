/*
 * AllSearchPresenterImpl reads the typed text from the input, uses the right icon as its search
 * button and echoes the searched keyword in the text view.
 */
package com.melnetec.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnetec.shoppingguide.ui.widget.CleanableEditText;

/**
 * What the search-all presenter needs from its page.
 */
public interface AllSearchView {
    Activity getHostActivity();

    CleanableEditText getKeywordInput();

    LinearLayout getSearchBackLayout();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();
}
