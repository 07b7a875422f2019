/*
 * Drives IndexActivity against the server. start builds the activity through setup with an
 * optional intent, then waits until the home pager has an adapter. pickPage waits for the pick
 * list's ten rows. The tests cover the category pop-up grid and back key, the title and float
 * buttons, and switching bottom tabs. They also cover rotation, the pick page's modules and
 * refresh, super brand rebinding, price sorting on a category page, and landing on a category
 * named in the launch intent.
 */
package com.melnetec.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnetec.shoppingguide.ServerRule;
import com.melnetec.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.melnetec.shoppingguide.page.index.home.HomeCategoryFragment;
import com.melnetec.shoppingguide.page.index.home.adapter.HomePickAdapter;
import com.melnetec.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.melnetec.shoppingguide.page.index.home.bean.HomePickGoods;
import com.melnetec.shoppingguide.page.search.SearchActivity;
import com.melnetec.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.melnetec.shoppingguide.ui.adapter.TitledPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.melnetec.shoppingguide.ServerRule.idleUntil;
import static com.melnetec.shoppingguide.ServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set by start. After recreate the test must read activity from the controller again, because
     * a new instance replaces the old one.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private ViewPager pager;

    /**
     * A null intent gives a plain launch. An adapter on the home pager is the sign that the home
     * categories have loaded.
     */
    private void start(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.viewpager);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
    }

    private String startedActivity() {
        // Consumes the next started intent. It throws NullPointerException if nothing was started
        // since the last call.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void animate() {
        // idleFor advances the looper clock by a second and runs delayed tasks falling due in that
        // time, such as the pop's hide animation. A plain idle would not run them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homeShowsItsCategoriesAndTheGridPopMovesThePagerAndClosesByBackKey() throws Exception {
        start(null);
        // These are exact list comparisons, so any extra or reordered shown text in the tab bar or
        // category strip fails them.
        assertEquals(Arrays.asList("首页", "咚咚抢", "9块9", "收藏", "我的"), texts(activity.findViewById(R.id.linear_index_tab_bar)));
        assertEquals(Arrays.asList("女装", "美食", "数码", "居家"), texts(activity.findViewById(R.id.custom_smart_text_tab)));

        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(activity.findViewById(R.id.layout_today_pop).isShown());
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(5, grid.getAdapter().getCount());
        // Tapping grid position 3 must move the pager to page 3. The pop hides only after the
        // animation time has passed.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, pager.getCurrentItem());
        animate();
        assertFalse(activity.findViewById(R.id.layout_today_pop).isShown());

        activity.findViewById(R.id.linear_today_deploy).performClick();
        // With the pop open, the back key is consumed: onKeyDown returns true, the pop closes and
        // the activity does not finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        animate();
        assertFalse(activity.findViewById(R.id.layout_today_pop).isShown());
        assertFalse(activity.isFinishing());

        // Each title button is checked through the class of the activity it started.
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        assertEquals(SearchActivity.class.getName(), startedActivity());
        activity.findViewById(R.id.linear_title_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), startedActivity());

        // The floating ad is shown at start, and its close button hides it.
        assertTrue(activity.findViewById(R.id.drag_float_view_index_ad).isShown());
        activity.findViewById(R.id.linear_float_close).performClick();
        assertFalse(activity.findViewById(R.id.drag_float_view_index_ad).isShown());

        // The fragment list is read before the click. Tab index 4 is then the fifth fragment, and
        // the favourite entry in it must switch to fragment 3 and hide fragment 4.
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(4).performClick();
        assertTrue(tabs.get(4).isVisible());
        tabs.get(4).getView().findViewById(R.id.linear_personal_favorite).performClick();
        assertTrue(tabs.get(3).isVisible());
        assertFalse(tabs.get(4).isVisible());
    }

    private RecyclerView pickPage() throws Exception {
        final RecyclerView pick = (RecyclerView)
                ((TitledPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.swipe_target);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pick.getAdapter() != null && pick.getAdapter().getItemCount() == 10;
            }
        });
        return pick;
    }

    @Test
    public void aRotatedScreenKeepsTheShownTabAndLoadsHomeAgain() throws Exception {
        // Bottom tab 2 is opened, and the test waits until its inner pager has an adapter, so the
        // tab has loaded before the activity is recreated.
        start(null);
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(2).performClick();
        final ViewPager nine = (ViewPager) activity.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.viewpager);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nine.getAdapter() != null;
            }
        });
        // recreate rebuilds the activity as a rotation would. Tab 2 must come back selected with
        // its navigation shown, and switching to home must load the categories again.
        controller.recreate();
        activity = controller.get();
        ViewGroup tabBar = activity.findViewById(R.id.linear_index_tab_bar);
        assertTrue(tabBar.getChildAt(2).isSelected());
        assertTrue(activity.findViewById(R.id.recycler_nine_new_top_navigation).isShown());
        tabBar.getChildAt(0).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity.findViewById(R.id.custom_smart_text_tab)).equals(Arrays.asList("女装", "美食", "数码", "居家"));
            }
        });
    }

    @Test
    public void thePickPageShowsTheModulesAndASuperBrandGoodsOpensItsDetail() throws Exception {
        start(null);
        final RecyclerView pick = pickPage();
        List<String> texts = texts(pick);
        // containsAll ignores order and any other text, so this checks only that each module
        // rendered.
        assertTrue(texts.containsAll(Arrays.asList("今日推荐", "2048", "数码品牌日", "大牌低至5折")));
        RecyclerView brand = pick.findViewById(R.id.recycler_super_bran_goods);
        // Tapping the first super brand goods must open its detail URL with id 3001 and
        // from=20011.
        brand.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1:18928/goods/page?id=3001&from=20011", detail.getDataString());

        // The pull goes to the list's parent layout. The list is looked up afresh on every check
        // rather than reusing pick, and the wait lasts until ten rows are bound again.
        ServerRule.pull((View) pick.getParent());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View page = pager.getChildAt(0);
                RecyclerView list = page.findViewById(R.id.swipe_target);
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 10;
            }
        });
    }

    /**
     * Builds a one-module super_brand list with Gson. info and data are spliced in as raw JSON
     * text, so each must be a valid fragment: an object for info, and members for data.
     */
    private static List<HomePageModulesListBean> superBrand(String info, String data) {
        return new Gson().fromJson("[{\"module_type\": \"super_brand\", \"module_info\": " + info
                + ", \"module_data\": [{" + data + "}]}]", new TypeToken<List<HomePageModulesListBean>>() {
        }.getType());
    }

    @Test
    public void aSuperBrandRowRebindsToItsNewModule() throws Exception {
        start(null);
        RecyclerView pick = pickPage();
        HomePickAdapter adapter = (HomePickAdapter) pick.getAdapter();
        // An empty goods list, so only the module list changes between the two updates.
        HomePickGoods goods = new Gson().fromJson("{\"list\": []}", HomePickGoods.class);
        // First module: a null bg_color, a countdown, and a title with color_start only. The title
        // must end up with no shader, the opaque colour 0xFF123456 and a white background. The
        // earlier module's brand text must be gone.
        adapter.updateData(superBrand("{\"bg_color\": null}",
                "\"show_count_down\": 1, \"title\": {\"text\": \"品牌\", \"color_start\": \"#123456\"}"), goods);
        animate();
        TextView title = pick.findViewById(R.id.tv_super_brand_title);
        assertNull(title.getPaint().getShader());
        assertEquals(0xFF123456, title.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) pick.findViewById(R.id.linear_super_brand_bac).getBackground()).getColor());
        assertFalse(texts(pick).contains("大牌低至5折"));

        // Second module: an empty info object and only a subtitle. The same row must rebind and
        // show the new subtitle.
        adapter.updateData(superBrand("{}", "\"subtitle\": {\"text\": \"新品\"}"), goods);
        animate();
        assertTrue(texts(pick).contains("新品"));
    }

    @Test
    public void aCategoryPageSortsItsGoodsByPrice() throws Exception {
        start(null);
        // The test moves to page 1 and waits for its eight goods. It checks the first title before
        // the sort.
        pager.setCurrentItem(1);
        final HomeCategoryFragment page = (HomeCategoryFragment) ((TitledPagerAdapter) pager.getAdapter()).getItem(1);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getRecyclerView().getAdapter().getItemCount() == 8;
            }
        });
        final NormGoodsAdapter goods = (NormGoodsAdapter) page.getRecyclerView().getAdapter();
        // Tapping child 2 of the order-by view starts the price sort. The wait lasts until the
        // first price is 3.9f.
        assertEquals("纯棉短袖T恤", goods.getItem(0).getTitle());
        ((ViewGroup) page.getOrderByView()).getChildAt(2).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An exact float comparison works here because the price is expected to parse to
                // the same float as the literal.
                return goods.getItem(0).getPrice() == 3.9f;
            }
        });
        // Every neighbouring pair must be non-decreasing, so the whole list is sorted by ascending
        // price.
        for (int i = 1; i < goods.getItemCount(); i++) {
            assertTrue(goods.getItem(i - 1).getPrice() <= goods.getItem(i).getPrice());
        }
    }

    @Test
    public void aLaunchNamingACategoryLandsHomeOnIt() throws Exception {
        // A launch with category id "2" must land the pager on page 2 and leave the static
        // isFromPush false.
        start(new Intent().putExtra(IndexActivity.EXTRA_CATEGORY_ID, "2"));
        assertEquals(2, pager.getCurrentItem());
        assertFalse(IndexActivity.isFromPush);

        // newIntent delivers "4" to the running activity, which must move to page 4 without being
        // rebuilt.
        controller.newIntent(new Intent().putExtra(IndexActivity.EXTRA_CATEGORY_ID, "4"));
        assertEquals(4, pager.getCurrentItem());
    }
}
