/*
 * Robolectric tests of the rank screen, SnapUpNewActivity. start builds the screen and waits for
 * its pager's adapter, which must hold five pages. select clicks a tab-strip entry and returns
 * that page's SnapUpListFragment. loaded waits until a page's goods adapter holds an exact count.
 * The tests check sales order, category filtering, page-view logging, detail opening, pull refresh
 * and back, the float button of a first screen when a second one exists, and the error and reload
 * path with the server down.
 */
package com.melnetec.shoppingguide.page.rank;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.ServerRule;
import com.melnetec.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.melnetec.shoppingguide.ui.adapter.TitledPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.melnetec.shoppingguide.ServerRule.idleUntil;
import static com.melnetec.shoppingguide.ServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SnapUpNewActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private SnapUpNewActivity activity;
    private ViewPager pager;

    private void start() throws Exception {
        activity = Robolectric.buildActivity(SnapUpNewActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(5, pager.getAdapter().getCount());
    }

    private SnapUpListFragment select(int index) {
        // The tab entries are the children of the custom tab view's first child, so index counts
        // tabs from the left.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        return (SnapUpListFragment) ((TitledPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * Waiting for an exact count rather than any items keeps a partly filled adapter from passing.
     */
    private static NormGoodsAdapter loaded(final SnapUpListFragment page, final int count) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                NormGoodsAdapter adapter = (NormGoodsAdapter) page.getRecyclerView().getAdapter();
                return adapter != null && adapter.getItemCount() == count;
            }
        });
        return (NormGoodsAdapter) page.getRecyclerView().getAdapter();
    }

    @Test
    public void categoriesListGoodsBySalesAndOpenThem() throws Exception {
        start();
        SnapUpListFragment all = select(0);
        NormGoodsAdapter adapter = loaded(all, 32);
        // Each item must sell at least as many as the next, so the list runs from most to least
        // sold.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            assertTrue(adapter.getItem(i - 1).getSales() >= adapter.getItem(i).getSales());
        }

        SnapUpListFragment digital = select(3);
        adapter = loaded(digital, 8);
        // Leaving tab 3 and coming back must log exactly two more "page_view 榜单" lines, one per
        // selection.
        int views = pageViews();
        select(2);
        select(3);
        assertEquals(views + 2, pageViews());
        assertEquals(3, adapter.getItem(0).getCid());
        assertEquals(adapter.getItem(0).getTitle(), texts(digital.getRecyclerView()).get(0));
        digital.getRecyclerView().getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail intent's address carries the goods id and from=0 as query parameters on the
        // local goods page.
        assertEquals("http://127.0.0.1:18928/goods/page?id=" + adapter.getItem(0).getId() + "&from=0", detail.getDataString());

        ServerRule.refreshByPull(digital.getSwipeLayout());

        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
    }

    private static int pageViews() {
        int views = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatAgent")) {
            // Only messages equal to "page_view 榜单" under the StatAgent tag are counted; other
            // messages under that tag add 0.
            views += item.msg.equals("page_view 榜单") ? 1 : 0;
        }
        return views;
    }

    @Test
    public void aSecondRankScreenLeavesTheFirstItsOwnFloatButton() throws Exception {
        start();
        SnapUpNewActivity first = activity;
        ViewPager firstPager = pager;
        // A second screen is built, then the fields are set back to the first, so the selections
        // and the check below act on the first screen. Its float total must read "8", the digital
        // page's count.
        start();
        activity = first;
        pager = firstPager;
        loaded(select(3), 8);
        select(2);
        select(3);
        assertEquals("8", ((TextView) first.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
    }

    @Test
    public void serverDownSaysSoAndAPageReloadsOnceItIsBack() throws Exception {
        server.stop();
        // This first screen is built with the server down only to see the error_reminder toast;
        // start later builds a new one once the server is back.
        Robolectric.buildActivity(SnapUpNewActivity.class).setup();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RuntimeEnvironment.getApplication().getString(R.string.error_reminder).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        server.start();
        start();
        // Stopping the server after start lets the pager load but makes page 2's goods request
        // fail, so its error block shows.
        server.stop();
        final SnapUpListFragment page = select(2);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getErrorLayout().isShown();
            }
        });
        ServerRule.pull(page.getSwipeLayout());
        // A pull on the error page must not leave the swipe layout refreshing.
        assertFalse(page.getSwipeLayout().isRefreshing());

        server.start();
        page.getErrorReloadButton().performClick();
        // After the reload click the page must hold 8 goods and hide its error block.
        loaded(page, 8);
        assertFalse(page.getErrorLayout().isShown());
    }
}
