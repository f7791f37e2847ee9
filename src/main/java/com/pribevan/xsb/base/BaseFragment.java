/*
 * Inflates the fragment's layout and binds its views, with a subclass hook between binding and
 * initViews. EventBus registration spans the whole fragment, from onCreate to onDestroy. Bindings
 * last only as long as the view, so they are redone each time the view is recreated. Page tracking
 * brackets resume and pause with getPageEvent.
 */
package com.pribevan.xsb.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pribevan.xsb.utils.ToastUtil;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.TitleView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局、绑定视图，再调用 initViews（视图重建时会再次调用）。
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is a field so that setTitle can replace it with a wrapper. Because the field is
        // returned only after initViews, the fragment shows that wrapper.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        onViewsBound();
        initViews();
        return rootView;
    }

    /**
     * Runs between view binding and initViews.
     */
    protected void onViewsBound() {
    }

    @Override
    public void onResume() {
        super.onResume();
        WMUtils.onPageStart(getPageEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        WMUtils.onPageEnd(getPageEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // needsEventBus is asked again here, so its answer must not change between onCreate and
        // onDestroy.
        if (needsEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public WMUtils.EvenMsg getPageEvent() {
        return null;
    }

    public boolean needsEventBus() {
        return false;
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Call from initViews: puts a title bar above the layout, with the left image (-1: none).
     */
    public void setTitle(int leftIconRes, String title) {
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        // -1 hides the left image with GONE, which removes its space; any other value is passed to
        // setLeftIcon.
        if (leftIconRes == -1) {
            titleView.getLeftImg().setVisibility(View.GONE);
        } else {
            titleView.setLeftIcon(leftIconRes);
        }
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The inflated page takes the height left under the bar (height 0, weight 1).
        page.addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        rootView = page;
    }
}
