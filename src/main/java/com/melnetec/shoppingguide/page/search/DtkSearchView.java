/*
 * DtkSearchPresenterImpl drives every member here. The hot, category and history sections each
 * pair a list layout, which is hidden when empty, with a tag layout holding the keywords.
 */
package com.melnetec.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnetec.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * What the site-search presenter needs from its page.
 */
public interface DtkSearchView {
    Activity getHostActivity();

    /**
     * The presenter reads SearchResultActivity.EXTRA_KEYWORD from this intent and searches it at
     * once when it is present.
     */
    Intent getLaunchIntent();

    CleanableEditText getKeywordInput();

    LinearLayout getSearchBackLayout();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryLayout();

    /**
     * The layout is shown while related words exist for the typed text, and the list holds those
     * words as plain strings.
     */
    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();
}
