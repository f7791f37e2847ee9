package com.pribevan.xsb.view.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.pribevan.xsb.R;

/**
 * Scrollable channel tabs with a red selection.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
        init();
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int selectedColor = getResources().getColor(R.color.c_e74e4e);
        setTabMode(MODE_SCROLLABLE);
        setSelectedTabIndicatorColor(selectedColor);
        setTabTextColors(getResources().getColor(R.color.tab_text_normal), selectedColor);
    }
}
