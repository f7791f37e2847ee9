/*
 * An empty-state panel for a list: it inflates a layout holding an image, a text and a reload
 * button, and shows it in place of list content. Its overridden setVisibility only switches the
 * inner emptyLayout and never the panel itself. On becoming VISIBLE it checks the network, showing
 * noNetText, the exception icon and the reload button when offline, or the stored emptyText and
 * emptyImageRes when online. The reload click goes to the OnReloadListener if one was given, else
 * to refresh() on the XRecycleView set by setXRecycleView, and does nothing until that view is
 * set.
 */
package com.pribevan.xsb.view.xrecycleview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.utils.NetworkUtil;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.view.RoundTextView;

public class EmptyView extends LinearLayout implements View.OnClickListener {
    LinearLayout emptyLayout;
    ImageView emptyImageView;
    TextView emptyTextView;
    RoundTextView reloadButton;
    XRecycleView recycleView;
    View rootView;
    String emptyText;

    @DrawableRes
    int emptyImageRes;
    /**
     * Resolved from a string resource when the view is built. setVisibility and
     * setEmptyText(String) read this field, while setEmptyText(int) uses the resource id directly,
     * so changing this field does not affect that overload.
     */
    public String noNetText = ViewUtils.getStringById(R.string.empty_no_net);
    public boolean contentVisible = true;
    OnReloadListener reloadListener;

    /**
     * @param context           context
     * @param attributeSet      xml attrs
     */
    public EmptyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();

    }

    /**
     * @param context      context
     * @param emptyText    no data text
     * @param emptyImgRes  no data img
     * @param reloadListener  重新加载
     */
    public EmptyView(Context context, String emptyText, @DrawableRes int emptyImgRes, OnReloadListener reloadListener) {
        super(context);
        // These fields are assigned before initViews so that it can apply them to the freshly
        // inflated views.
        this.emptyText = emptyText;
        this.emptyImageRes = emptyImgRes;
        this.reloadListener = reloadListener;
        initViews();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * @param context           context
     * @param emptyText         no data text
     * @param emptyImgRes        no data img
     */
    public EmptyView(Context context, String emptyText, @DrawableRes int emptyImgRes) {
        this(context, emptyText, emptyImgRes, null);
    }

    /**
     * @param context           context
     * @param emptyText        no data text
     * @param emptyImgRes       no data img
     */
    public EmptyView(Context context, int emptyText, @DrawableRes int emptyImgRes) {
        this(context, context.getResources().getString(emptyText), emptyImgRes);
    }

    public void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_recycleview_emputy, this);
        emptyTextView = rootView.findViewById(R.id.tv_emptyText);
        emptyLayout = findViewById(R.id.ll_empty);
        reloadButton = rootView.findViewById(R.id.rtv_reload);
        emptyImageView = rootView.findViewById(R.id.img_emptyImg);

        // The XML constructor leaves emptyText null and emptyImageRes 0, so in that case no text
        // is set and the image starts INVISIBLE.
        if (emptyText != null) {
            setEmptyText(emptyText);
        }
        if (emptyImageRes > 0) {
            setEmptyImg(emptyImageRes);
        } else {
            emptyImageView.setVisibility(INVISIBLE);
        }
        // These steps run after setEmptyText and setEmptyImg, which may have shown the reload
        // button when offline, so the button always starts hidden.
        reloadButton.setOnClickListener(this);
        reloadButton.setVisibility(INVISIBLE);
        // With INVISIBLE, the override below ends in hideContent, so the inner layout starts
        // hidden but still takes up its space.
        setVisibility(INVISIBLE);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置全局背景色
     *
     * @param color color
     */
    @Override
    public void setBackgroundColor(int color) {
        ((ViewGroup) emptyLayout.getParent()).setBackgroundColor(color);
    }

    /**
     * 设置center view的偏离top的距离
     *
     * @param top px
     * @return EmptyView
     */
    public EmptyView setTopPadding(int top) {
        if (emptyLayout != null) {
            emptyLayout.setPadding(0, top, 0, 0);
        }
        return this;
    }

    /**
     * 设置提示内容的上边距
     *
     * @param top px
     * @return EmptyView
     */
    public EmptyView setTopMargin(int top) {
        // This requires the inner layout's params to be MarginLayoutParams; other params would
        // throw ClassCastException.
        MarginLayoutParams params = (MarginLayoutParams) emptyLayout.getLayoutParams();
        params.topMargin = top;
        emptyLayout.setLayoutParams(params);
        return this;
    }

    /**
     * 设置上下padding
     *
     * @param top   px
     * @param bottom px
     * @return EmptyView
     */
    public EmptyView setVerticalPadding(int top, int bottom) {
        // Left and right padding are reset to 0 here, as they are in setTopPadding.
        emptyLayout.setPadding(0, top, 0, bottom);
        return this;
    }

    /**
     * 重写父类visbleType的方法，只改变内部提示布局的可见性
     *
     * @param visibility visibility
     */
    @Override
    public void setVisibility(int visibility) {
        // Any value other than VISIBLE ends in hideContent below, so the inner layout finishes as
        // INVISIBLE even when GONE is passed.
        if (visibility == View.INVISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE) {
            emptyLayout.setVisibility(View.VISIBLE);
            // The offline branch writes only to the views and leaves emptyText and emptyImageRes
            // untouched, so a later show while online restores them.
            if (!NetworkUtil.isConnected(getContext())) {
                emptyTextView.setText(noNetText);
                emptyImageView.setVisibility(VISIBLE);
                emptyImageView.setImageResource(R.mipmap.ic_exception);
                reloadButton.setVisibility(VISIBLE);
            } else {
                // For example, with emptyImageRes 0 (the XML constructor) no image is shown, but
                // its space is kept.
                if (emptyImageRes == 0) {
                    emptyImageView.setVisibility(INVISIBLE);
                } else {
                    emptyImageView.setVisibility(VISIBLE);
                    emptyImageView.setImageResource(this.emptyImageRes);
                }
                emptyTextView.setText(this.emptyText);
                reloadButton.setVisibility(INVISIBLE);
            }
        } else {
            hideContent();
        }
    }


    /**
     * 设置空白提示是否可见
     *
     * @param visible
     */
    public void setContentVisible(boolean visible) {
        this.contentVisible = visible;
        // Unlike setVisibility, this toggles the inner layout directly, with no network check and
        // no change to text, image or button.
        if (visible) {
            emptyLayout.setVisibility(VISIBLE);
        } else {
            emptyLayout.setVisibility(GONE);
        }
    }

    /**
     * 隐藏提示内容但保留其占位
     */
    public void hideContent() {
        emptyLayout.setVisibility(INVISIBLE);
    }

    /**
     * 设置空白提示语
     *
     * @param emptyText emptyText
     */

    public void setEmptyText(String emptyText) {
        // Kept for the next show while online. While offline noNetText is shown instead. The reload
        // button is only ever made visible on these offline paths.
        this.emptyText = emptyText;
        if (!NetworkUtil.isConnected(getContext())) {
            emptyText = this.noNetText;
            reloadButton.setVisibility(VISIBLE);
        }
        emptyTextView.setText(emptyText);
    }

    /**
     * 设置空白提示语
     *
     * @param resId string资源id
     */
    public void setEmptyText(int resId) {
        // The resolved string is stored so that setVisibility can show it later while online.
        this.emptyText = getContext().getString(resId);
        if (!NetworkUtil.isConnected(getContext())) {
            resId = R.string.empty_no_net;
            reloadButton.setVisibility(VISIBLE);
        }
        emptyTextView.setText(resId);
    }

    /**
     * 设置空白提示图标
     *
     * @param emptyImgRes drawable res
     */
    public void setEmptyImg(int emptyImgRes) {

        // Kept for the next show while online. While offline the given image is replaced by the
        // exception icon.
        this.emptyImageRes = emptyImgRes;
        if (!NetworkUtil.isConnected(getContext())) {
            emptyImgRes = R.mipmap.ic_exception;
            reloadButton.setVisibility(VISIBLE);
        }
        emptyImageView.setVisibility(VISIBLE);
        emptyImageView.setImageResource(emptyImgRes);
    }

    /**
     * 设置xRecycleView
     *
     * @param xRecycleView
     */
    public void setXRecycleView(XRecycleView xRecycleView) {
        this.recycleView = xRecycleView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rtv_reload:
                // The click only acts while the button is showing, which happens only on offline
                // paths. A given listener takes precedence over refresh(), but it is reached only
                // when recycleView is also set.
                if (reloadButton.getVisibility() == VISIBLE) {
                    if (recycleView != null) {
                        if (reloadListener != null) {
                            reloadListener.onReload();
                        } else {
                            recycleView.refresh();
                        }
                    }
                }
                break;
        }
    }

    public interface OnReloadListener {
        void onReload();
    }
}
