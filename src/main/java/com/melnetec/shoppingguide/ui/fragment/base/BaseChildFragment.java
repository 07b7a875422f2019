package com.melnetec.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tabs of the index screen, switched by show and hide. Visibility comes from the first
 * show, from onHiddenChanged, and from the shown tab's stop and return with its activity.
 */
public abstract class BaseChildFragment extends Fragment {

    protected View rootView;
    /**
     * Static, as static helpers of the tabs read it: the activity the last tab was attached to.
     */
    protected static Activity activity;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isPageStarted;
    protected boolean isLoaded;
    private boolean isStopped;

    public abstract void initPresenter();

    /**
     * Inflates the tab into rootView; the base binds its views afterwards.
     */
    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void setLoadedFlag() {
        isLoaded = true;
    }

    protected void onVisible() {
        isPageStarted = true;
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isVisibleToUser = !isHidden();
        initData();
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStopped && isVisibleToUser) {
            onVisible();
        }
        isStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
        if (isVisibleToUser) {
            onInvisible();
        }
    }
}
