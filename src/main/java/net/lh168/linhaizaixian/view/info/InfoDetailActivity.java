/*
 * Shows a news item as one centered TextView. The text is the lh168_info_detail string filled with
 * the newid and news_type extras from the starting intent.
 */
package net.lh168.linhaizaixian.view.info;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import net.lh168.linhaizaixian.R;
import net.lh168.linhaizaixian.view.base.BaseActivity;

/** A news item, started with the extras newid and news_type. */
public class InfoDetailActivity extends BaseActivity {
    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(getString(R.string.lh168_info_detail, getIntent().getStringExtra("newid"), getIntent().getStringExtra("news_type")));
        // This is set in findViews, the first hook after registration, so the content exists
        // before initViews and the later hooks run.
        setContentView(view);
    }
}
