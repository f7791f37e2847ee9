/*
 * Shows the interest tab as a single centered TextView with the tab's label string. The view is
 * made in code, not inflated from a layout, and no state is kept.
 */
package net.lh168.linhaizaixian.view.interest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lh168.linhaizaixian.R;

/** A tab of MainActivity. */
public class InterestFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.lh168_tab_interest);
        return view;
    }
}
