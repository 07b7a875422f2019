package com.melnetec.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.cache.local.SelectedCategoryStore;
import com.melnetec.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.melnetec.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.melnetec.shoppingguide.page.index.home.IndexHomeFragment;
import com.melnetec.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.melnetec.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.melnetec.shoppingguide.ui.activity.base.BaseActivity;

/**
 * The app's start: five tabs over a bottom bar, switched by show and hide.
 */
public class IndexActivity extends BaseActivity {

    /**
     * The extra of a launch that names a home category, as a push does.
     */
    public static final String EXTRA_CATEGORY_ID = "category_id";
    public static final int TAB_HOME = 0;
    public static final int TAB_COLLECT = 3;

    /**
     * Set when a launch names a category; the home tab moves to it once and clears it.
     */
    public static boolean isFromPush = false;

    private Fragment[] tabs;
    private ViewGroup tabBar;
    private int current = TAB_HOME;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tabs = new Fragment[]{IndexHomeFragment.newInstance("home"), IndexDdqNewFragment.newInstance("ddq"),
                IndexNineNewFragment.newInstance("nine"), IndexCollectFragment.newInstance("collect"),
                IndexPersonalFragment.newInstance("personal")};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // a screen re-created, as on a rotation, takes back the tabs its fragment manager restored
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                tabs[i] = restored;
                current = restored.isHidden() ? current : i;
                continue;
            }
            transaction.add(R.id.frame_index_content, tabs[i], "tab" + i);
            if (i != current) {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commitNow();
        tabBar = findViewById(R.id.linear_index_tab_bar);
        refreshTabs();
    }

    @Override
    protected void initListeners() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        handlePush(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (handlePush(intent)) {
            showTab(TAB_HOME);
        }
    }

    /**
     * Keeps the category a launch names and lets the home tab move to it.
     */
    private boolean handlePush(Intent intent) {
        String category = intent.getStringExtra(EXTRA_CATEGORY_ID);
        if (TextUtils.isEmpty(category)) {
            return false;
        }
        SelectedCategoryStore.setSelectedCategory(category);
        isFromPush = true;
        // before the home tab's categories arrive, their loading moves the pager
        if (tabs[TAB_HOME].getView() != null && IndexHomeFragment.viewPager.getAdapter() != null) {
            IndexHomeFragment.syncCurrentPage();
        }
        return true;
    }

    public void showTab(int index) {
        if (index == current) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(tabs[current]).show(tabs[index]).commitNow();
        current = index;
        refreshTabs();
    }

    /**
     * Marks the shown tab in the bottom bar.
     */
    public void refreshTabs() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == current);
        }
    }

    /**
     * Drops the category a launch asked for, once the home tab is refreshed.
     */
    public void refreshFilter() {
        SelectedCategoryStore.setSelectedCategory("-1");
    }

    @Override
    public void onClick(View view) {
        showTab(tabBar.indexOfChild(view));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !tabDeclinesKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the shown tab whether it leaves the key to the default handling.
     */
    private boolean tabDeclinesKey(int keyCode, KeyEvent event) {
        switch (current) {
            case TAB_HOME:
                return !IndexHomeFragment.handleBackKey(keyCode, event);
            case 1:
                return !IndexDdqNewFragment.shouldInterceptKey(keyCode, event);
            case 2:
                return !IndexNineNewFragment.isNotBackKey(keyCode, event);
            default:
                return !IndexPersonalFragment.isNotBackKey(keyCode, event);
        }
    }
}
