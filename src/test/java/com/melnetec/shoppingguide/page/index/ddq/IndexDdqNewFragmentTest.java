/*
 * Tests the fragment shown as tab 1 of IndexActivity. showTab builds the host, shows tab 1 and
 * takes fragment 1 from the fragment manager. sessionsLoaded waits until the indicator list has an
 * adapter. The first test reads the six session times and taps the last session. The second test
 * stops the server before the tab loads, then restarts it and reloads.
 */
package com.melnetec.shoppingguide.page.index.ddq;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.ServerRule;
import com.melnetec.shoppingguide.page.index.aindex.IndexActivity;
import com.melnetec.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.melnetec.shoppingguide.ui.adapter.TitledPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.melnetec.shoppingguide.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    private IndexDdqNewFragment tab;

    private void showTab() {
        IndexActivity host = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The tab index is taken to match the fragment's position in getFragments.
        host.showTab(1);
        tab = (IndexDdqNewFragment) host.getSupportFragmentManager().getFragments().get(1);
    }

    private void sessionsLoaded() throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.getIndicatorView().getAdapter() != null;
            }
        });
    }

    @Test
    public void sessionsShowInTheIndicatorAndATapShowsThatSessionsGoods() throws Exception {
        showTab();
        sessionsLoaded();
        final RecyclerView indicator = tab.getIndicatorView();
        List<String> times = new ArrayList<>();
        for (String title : ServerRule.texts(indicator)) {
            // Each indicator title has its time on the first line, and splitting on the newline
            // keeps only that time.
            times.add(title.split("\n")[0]);
        }
        assertEquals(Arrays.asList("00:00", "08:00", "10:00", "13:00", "15:00", "20:00"), times);

        // Tapping the sixth indicator must move the pager to page 5.
        indicator.getChildAt(5).performClick();
        ViewPager pager = tab.getViewPager();
        assertEquals(5, pager.getCurrentItem());
        // texts is called for its layout pass, which lets the indicator apply pending updates
        // before the selected check.
        ServerRule.texts(indicator);
        assertTrue(indicator.getChildAt(5).isSelected());
        // The list sits in page 5's fragment view. The test waits for any items, then expects
        // exactly five and checks the first and last titles.
        final RecyclerView list = (RecyclerView) ((TitledPagerAdapter) pager.getAdapter()).getItem(5).getView()
                .findViewById(R.id.recycler_goods_page);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        NormGoodsAdapter goods = (NormGoodsAdapter) list.getAdapter();
        assertEquals(5, goods.getItemCount());
        assertEquals("羊毛围巾", goods.getItem(0).getTitle());
        assertEquals("纯棉毛巾", goods.getItem(4).getTitle());
    }

    @Test
    public void unreachableServerShowsErrorAndReloadFillsThePager() throws Exception {
        // The server is stopped before the tab is shown, so the first session load fails and the
        // error layout appears.
        server.stop();
        showTab();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.getErrorReloadLayout().isShown();
            }
        });
        server.start();
        // After the click, the loading layout must show at once, before any idling. Once the
        // sessions load, the pager must have six pages, the error layout must be hidden, and the
        // first indicator must start with the first session time.
        tab.getErrorReloadButton().performClick();
        assertTrue(tab.getLoadingLayout().isShown());
        sessionsLoaded();
        assertEquals(6, tab.getViewPager().getAdapter().getCount());
        assertEquals(false, tab.getErrorReloadLayout().isShown());
        assertTrue(((TextView) tab.getIndicatorView().getChildAt(0)).getText().toString().startsWith("00:00"));
    }
}
