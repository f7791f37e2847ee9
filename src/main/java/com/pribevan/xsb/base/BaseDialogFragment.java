/*
 * Each time the view is made, this inflates the dialog's layout, binds its views, creates a
 * presenter and then calls initViews, so initViews can already use getPresenter. Page tracking
 * starts on resume and ends on pause, using whatever getPageEvent returns at each moment. When the
 * view goes, the loading dialog is dismissed, bindings are released and the presenter is
 * destroyed; the next view gets a new one.
 */
package com.pribevan.xsb.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.ProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 对话框 Fragment 基类：布局、绑定视图、Presenter（每次创建视图时新建）、加载框。
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private BasePresenter presenter;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    public abstract void initViews();

    public BasePresenter createPresenter() {
        return null;
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    public WMUtils.EvenMsg getPageEvent() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getPageEvent is called separately on resume and on pause, so it should return an equal
        // event both times.
        WMUtils.onPageStart(getPageEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        WMUtils.onPageEnd(getPageEvent());
    }

    public void showLoading(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), msg);
        }
        progressDialog.setMessage(msg);
    }

    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        unbinder.unbind();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
