/*
 * The mine tab, a layout with four share buttons. It owns no sharing logic: each click is passed
 * to whatever ShareListener the host has set, and clicks do nothing while none is set.
 */
package net.lh168.linhaizaixian.view.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.lh168.linhaizaixian.R;

/** The mine tab of MainActivity: sharing the app, which MainActivity does. */
public class MineFragment extends Fragment implements View.OnClickListener {

    /**
     * The host implements this; each method stands for one share button.
     */
    public interface ShareListener {
        void doWeixinShare();

        void doFriendShare();

        void doQQShare();

        void doWeiboShare();
    }

    /**
     * This is set only through setShareListener. A fragment re-created by the system starts with
     * none until the host sets it again.
     */
    private ShareListener mShareListener;

    public void setShareListener(ShareListener listener) {
        mShareListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lh168_mine_fragment, container, false);
        view.findViewById(R.id.share_weixin_tv).setOnClickListener(this);
        view.findViewById(R.id.share_circle_tv).setOnClickListener(this);
        view.findViewById(R.id.share_qq_tv).setOnClickListener(this);
        view.findViewById(R.id.share_weibo_tv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped, not queued.
        if (mShareListener == null) {
            return;
        }
        if (v.getId() == R.id.share_weixin_tv) {
            mShareListener.doWeixinShare();
        } else if (v.getId() == R.id.share_circle_tv) {
            mShareListener.doFriendShare();
        } else if (v.getId() == R.id.share_qq_tv) {
            mShareListener.doQQShare();
        } else {
            // Any other id lands here. Only the four share views get this listener, so this branch
            // is the weibo one.
            mShareListener.doWeiboShare();
        }
    }
}
