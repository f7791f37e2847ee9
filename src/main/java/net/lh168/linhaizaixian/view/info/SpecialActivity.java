/*
 * Shows a special as one centered TextView. The text is the lh168_special string filled with the
 * id extra from the starting intent.
 */
package net.lh168.linhaizaixian.view.info;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import net.lh168.linhaizaixian.R;
import net.lh168.linhaizaixian.view.base.BaseActivity;

/** A special (a topic of news), started with the extra id. */
public class SpecialActivity extends BaseActivity {
    @Override
    protected void findViews(Bundle savedInstanceState) {
        // The content is set here, the first hook BaseActivity calls after adding the screen,
        // ahead of the other hooks.
        super.findViews(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(getString(R.string.lh168_special, getIntent().getStringExtra("id")));
        setContentView(view);
    }
}
