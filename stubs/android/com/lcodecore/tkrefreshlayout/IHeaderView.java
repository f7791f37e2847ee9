/*
 * Stand-in for TwinklingRefreshLayout's header contract (com.lcodecore.tkrefreshlayout.IHeaderView),
 * a library that no package registry serves. Only the members the app calls.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** fraction: pulled height / headHeight (above 1 past the refresh point). */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** The finger is up and the header springs back. */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /** Refreshing has begun. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** Refreshing is over; call the listener when the header may close. */
    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
