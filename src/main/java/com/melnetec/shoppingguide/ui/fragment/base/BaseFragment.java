/*
 * Drives a pager page's visibility from setUserVisibleHint and the fragment lifecycle: onCreate
 * builds the presenter, onCreateView returns the rootView that initContentView set, and
 * onActivityCreated runs initView. A hint that arrives before the view exists only records the
 * flag, and onActivityCreated acts on it later. A hint that arrives once the view exists calls
 * onVisible, onPrepareLoad and lazyLoad in that order, and a hiding hint calls onInvisible.
 */
package com.melnetec.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pages inside a pager. Visibility comes from setUserVisibleHint; a page that becomes
 * visible before its view exists loads from its own initView.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity hostActivity;
    protected boolean isVisibleToUser;
    protected boolean isViewCreated;
    protected boolean isPageStarted;
    protected boolean isLoaded;

    public abstract void initPresenter();

    /**
     * Inflates the page into rootView.
     */
    protected abstract void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Runs once the subclass has bound its views.
     */
    protected abstract void initView();

    protected void lazyLoad() {
    }

    protected void onPrepareLoad() {
    }

    protected void onVisible() {
        isPageStarted = true;
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initContentView(inflater, container, savedInstanceState);
        // initContentView must assign rootView, since this method returns the field as the
        // fragment's view.
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The view exists by now, so a hint recorded earlier while getView was null is acted on
        // here; unlike setUserVisibleHint, this path calls onVisible without onPrepareLoad or
        // lazyLoad.
        if (isVisibleToUser) {
            onVisible();
            isLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Until onCreateView has returned a view there is nothing to load into, so only the flag
        // is kept for onActivityCreated.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
            onPrepareLoad();
            lazyLoad();
            isLoaded = true;
        } else {
            onInvisible();
        }
    }
}
