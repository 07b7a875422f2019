/*
 * Robolectric tests of the search screen. Its fragment 0, DtkSearchFragment, and fragment 1,
 * AllSearchFragment, each turn a keyword into a started SearchResultActivity. keywordOf checks an
 * intent's target and returns its EXTRA_KEYWORD. The first test covers the hot and category tags,
 * the right icon with an empty input, related words while typing, the result list for a chosen
 * word, the search history with its clear row, and the keyboard search action. The second puts a
 * keyword on the clipboard before the screen opens, confirms the dialog that offers it, and checks
 * that a typed keyword is carried to the all-search page and that a blank one starts nothing.
 */
package com.melnetec.shoppingguide.page.search;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.ServerRule;
import com.melnetec.shoppingguide.storage.local.SearchHistoryStore;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.melnetec.shoppingguide.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static String keywordOf(Intent intent) {
        // A different target fails this assertion; a null intent throws NullPointerException here
        // instead.
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(SearchResultActivity.EXTRA_KEYWORD);
    }

    @Test
    public void siteSearchShowsTagsRelatedWordsResultsAndHistory() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        final SearchActivity activity = controller.get();
        final DtkSearchFragment page = (DtkSearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both tag layouts must have exactly four children, so a partial fill does not end
                // the wait.
                return page.getHotTagLayout().getChildCount() == 4 && page.getCategoryTagLayout().getChildCount() == 4;
            }
        });
        assertEquals("女装", ((TextView) page.getCategoryTagLayout().getChildAt(0)).getText().toString());

        page.getRightIconLayout().performClick();
        // The right icon with an empty keyword must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Typing "耳" alone, without a search action, must bring up the related-word list.
        page.getKeywordInput().setText("耳");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getRelativeWordLayout().isShown();
            }
        });
        ListView words = page.getRelativeWordList();
        assertEquals("蓝牙耳机", words.getAdapter().getItem(0));
        // performItemClick with a null view picks position 0 as a tap would, and that word becomes
        // the result screen's keyword.
        words.performItemClick(null, 0, 0);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("蓝牙耳机", keywordOf(result));

        // The result screen is built by hand from the captured intent. Its list's first text must
        // be the chosen word, and the adapter must hold exactly one item.
        final SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        final RecyclerView list = results.findViewById(R.id.recycler_browse_goods);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(Arrays.asList("蓝牙耳机"), ServerRule.texts(list).subList(0, 1));
        assertEquals(1, list.getAdapter().getItemCount());

        ((TagFlowLayout) page.getCategoryTagLayout()).getChildAt(2).performClick();
        assertEquals("数码", keywordOf(shadowOf(activity).getNextStartedActivity()));

        controller.pause().resume();
        // The history is read after a pause and resume and must list the two searches newest
        // first: "数码" from the category tag, then "蓝牙耳机".
        TagFlowLayout history = page.getHistoryTagLayout();
        assertEquals("数码", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("蓝牙耳机", ((TextView) history.getChildAt(1)).getText().toString());
        // Clearing must empty the tag layout and hide the whole history block.
        page.getClearHistoryLayout().performClick();
        assertEquals(0, history.getChildCount());
        assertFalse(page.getHistoryListLayout().isShown());

        page.getKeywordInput().setText("纯棉");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key on the typed
        // keyword.
        page.getKeywordInput().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("纯棉", keywordOf(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void searchAllOffersANewClipboardKeywordAndCarriesTheTypedOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "保温杯"));
        // The clip is set before setup because the dialog must already be showing right after the
        // screen is built.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("保温杯", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.btn_dialog_positive)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        // Confirming must store the clipboard word as the only history entry.
        assertEquals(Arrays.asList("保温杯"), SearchHistoryStore.getHistory(context));

        DtkSearchFragment dtk = (DtkSearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        AllSearchFragment all = (AllSearchFragment) activity.getSupportFragmentManager().getFragments().get(1);
        dtk.getKeywordInput().setText("坚果");
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Switching the pager to the all-search page must copy the typed "坚果" into it and start a
        // result screen for it. That start is the oldest intent in the queue, so confirming the
        // dialog must not have started one.
        assertEquals("坚果", all.getKeyword());
        assertEquals("坚果", keywordOf(shadowOf(activity).getNextStartedActivity()));

        ((EditText) all.getKeywordInput()).setText("  ");
        // A keyword of only spaces counts as empty, so the right icon must start nothing.
        all.getRightIconLayout().performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((EditText) all.getKeywordInput()).setText("毛巾");
        all.getKeywordInput().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("毛巾", keywordOf(shadowOf(activity).getNextStartedActivity()));
    }
}
