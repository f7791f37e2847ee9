/*
 * Builds each ViewPager page on demand from a LocalAvatarPage: a vertical LinearLayout whose
 * centered rows are rowHeight tall. Selection lives in the single field selectedView, so framing a
 * new avatar unframes the previous one, even across pages. Each tap also marks the avatar's data
 * as selected and tells the listener. destroyItem only removes the page view.
 */
package com.pribevan.xsb.module.mine.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.mine.bean.LocalAvatarId;
import com.pribevan.xsb.module.mine.bean.LocalAvatarPage;
import com.pribevan.xsb.utils.ViewUtils;

import java.util.List;

/**
 * Pages of preset avatars, three rows of three each; the picked one is framed.
 */
public class AvatarPagerAdapter extends PagerAdapter {
    private static final int COLUMNS = 3;

    private final Context context;
    private final List<LocalAvatarPage> pages;
    private final int rowHeight;
    private final OnAvatarActionListener listener;
    /**
     * The only framed view across all pages; it stays null until something is selected.
     */
    private ImageView selectedView;

    public AvatarPagerAdapter(Context context, List<LocalAvatarPage> pages, int rowHeight, OnAvatarActionListener listener) {
        this.context = context;
        this.pages = pages;
        this.rowHeight = rowHeight;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page layout itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        List<LocalAvatarId> avatars = pages.get(position).getPage();
        // Avatar images are squares 10dp smaller than a row.
        int size = rowHeight - ViewUtils.dp2px(10);
        for (int i = 0; i < avatars.size(); i++) {
            // A new row starts at every third avatar. With seven avatars, rows begin at 0, 3 and 6
            // and hold 3, 3 and 1. The first pass always starts a row, so row is never null when
            // it is used.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER);
                page.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            }
            final LocalAvatarId avatar = avatars.get(i);
            final ImageView avatarView = new ImageView(context);
            int padding = ViewUtils.dp2px(4);
            avatarView.setPadding(padding, padding, padding, padding);
            avatarView.setImageResource(avatar.getId());
            // If the data marks several avatars as selected, the last one built keeps the frame,
            // because select unframes the previous one.
            if (avatar.isSelected()) {
                select(avatarView);
            }
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(avatarView);
                    avatar.setSelected(true);
                    listener.onAvatarSelected(avatar);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(ViewUtils.dp2px(12), 0, ViewUtils.dp2px(12), 0);
            row.addView(avatarView, params);
        }
        container.addView(page);
        return page;
    }

    private void select(ImageView avatarView) {
        if (selectedView != null) {
            // Resource 0 removes the background.
            selectedView.setBackgroundResource(0);
        }
        avatarView.setBackgroundResource(R.drawable.bg_avatar);
        selectedView = avatarView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnAvatarActionListener {
        void onAvatarSelected(LocalAvatarId localAvatarId);
    }
}
