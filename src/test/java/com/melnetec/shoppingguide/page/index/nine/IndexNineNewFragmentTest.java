/*
 * Robolectric tests of the nine-point-nine tab of the index activity, run against a local server
 * that ServerRule stops and starts. showTab builds the activity, selects tab 2 and takes that
 * fragment. categoriesLoaded waits for the view pager's adapter. goodsOfPage waits until a page's
 * goods list has items and then hands back its adapter. The first test checks the categories, the
 * goods each one lists and a pull-to-refresh; the second starts with the server down and checks
 * the error block and its reload button.
 */
package com.melnetec.shoppingguide.page.index.nine;

import android.support.v7.widget.RecyclerView;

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

import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.melnetec.shoppingguide.ServerRule.idleUntil;
import static com.melnetec.shoppingguide.ServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    private IndexNineNewFragment tab;

    private void showTab() {
        IndexActivity host = Robolectric.buildActivity(IndexActivity.class).setup().get();
        host.showTab(2);
        // The cast relies on position 2 of the fragment manager's list holding an
        // IndexNineNewFragment; any other fragment there makes it throw ClassCastException.
        tab = (IndexNineNewFragment) host.getSupportFragmentManager().getFragments().get(2);
    }

    private void categoriesLoaded() throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.getViewPager().getAdapter() != null;
            }
        });
    }

    private NormGoodsAdapter goodsOfPage(int index) throws Exception {
        // getItem(index) gives the page's fragment, whose getView() is non-null only once that
        // page has been created, so callers select the page first (index 1) or use the current one
        // (index 0).
        final RecyclerView list = (RecyclerView) ((TitledPagerAdapter) tab.getViewPager().getAdapter()).getItem(index).getView()
                .findViewById(R.id.recycler_goods_page);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        return (NormGoodsAdapter) list.getAdapter();
    }

    @Test
    public void navigationSelectsACategoryOfGoodsAtMostNinePointNineAndAPullReloads() throws Exception {
        showTab();
        categoriesLoaded();
        RecyclerView navigation = tab.getRecyclerNineNewNavigation();
        // The navigation list and the tab layout must carry the same four categories in the same
        // order.
        assertEquals(Arrays.asList("女装", "美食", "数码", "居家"), texts(navigation));
        assertEquals(Arrays.asList("女装", "美食", "数码", "居家"), texts(tab.getCustomTabLayout()));

        // Clicking the second navigation entry ("美食", index 1) must move the pager to the same
        // index before its goods are read.
        navigation.getChildAt(1).performClick();
        assertEquals(1, tab.getViewPager().getCurrentItem());
        NormGoodsAdapter goods = goodsOfPage(1);
        assertEquals(4, goods.getItemCount());
        for (int i = 0; i < goods.getItemCount(); i++) {
            assertEquals(2, goods.getItem(i).getCid());
            assertTrue(goods.getItem(i).getPrice() <= 9.9f);
        }

        // The count is read again on the same adapter object after the pull, so a reload that
        // changed the number of goods or emptied the list fails here.
        ServerRule.refreshByPull(tab.getSwipeToLoadLayout());
        assertEquals(4, goods.getItemCount());
    }

    @Test
    public void unreachableServerShowsErrorAndReloadRecovers() throws Exception {
        // Stopping the server before the activity is built makes the first category request fail,
        // and the test waits for the error block that this brings up.
        server.stop();
        showTab();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.getLinearErrorReload().isShown();
            }
        });
        server.start();
        tab.getBtnErrorReload().performClick();
        categoriesLoaded();
        // Once categories load after the reload click, the error block must be hidden and page 0,
        // the current page, must hold 4 goods.
        assertFalse(tab.getLinearErrorReload().isShown());
        assertEquals(4, goodsOfPage(0).getItemCount());
    }
}
