/*
 * Wraps a popup window that fills the screen around one inflated layout and plays optional view
 * animations when it is shown as a drop-down and when it is dismissed. The two chained setters
 * store animation resource ids, and 0 means no animation. Showing starts the animations and then
 * attaches the window. Dismissing starts the dismiss animations and, when a whole-content
 * animation is set, waits for that animation to end before closing the window; otherwise it closes
 * the window at once. The content's first child, when the content is a view group, can have its
 * own show and dismiss animation.
 */
package com.pribevan.xsb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

public class AnimatedPopupWindow extends PopupWindow {
    private View contentView;
    private int showAnimation;
    private int dismissAnimation;
    private int childShowAnimation;
    private int childDismissAnimation;

    /**
     * First child of the content that last got a child animation. It is kept so that dismiss can
     * clear a child animation that is still running. It is null until a child animation has
     * started.
     */
    private View animatedChild;

    public AnimatedPopupWindow(Context context, int resource) {
        // The layout is inflated with no parent, so the popup's full-screen size set below decides
        // its size.
        this(LayoutInflater.from(context).inflate(resource, null));
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * The id must exist in the content layout, because the listener is set on the found view
     * without a null check. The result is cast to whatever view type the caller expects.
     */
    public <T extends View> T findViewAndListen(int id, View.OnClickListener l) {
        View v = contentView.findViewById(id);
        v.setOnClickListener(l);
        return (T) v;
    }

    private AnimatedPopupWindow(View contentView) {
        // Width and height match the parent, and focusable is true, so the popup takes key and
        // touch focus while it is showing.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.contentView = contentView;
        setup();
    }

    public void setup() {
        this.update();
        this.setTouchable(true);
        this.setOutsideTouchable(true);

        // An empty bitmap drawable gives the window a non-null background that draws nothing,
        // which PopupWindow needs in order to react to outside touches.
        this.setBackgroundDrawable(new BitmapDrawable(contentView.getResources(), (Bitmap) null));
        // The content covers the whole screen, so a click anywhere that no child consumes closes
        // the popup through the animated dismiss below.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Stores resource ids used by showAsDropDown. Pass 0 to skip either animation. Returns this so
     * calls can be chained.
     */
    public AnimatedPopupWindow setShowAnimations(final int showAnimation, final int childShowAnimation) {
        this.showAnimation = showAnimation;
        this.childShowAnimation = childShowAnimation;
        return this;
    }

    @Override
    public void dismiss() {
        // Cancels show animations that may still be running, so the dismiss animations start from
        // the views' resting state.
        contentView.clearAnimation();
        if (animatedChild != null) {
            animatedChild.clearAnimation();
        }
        boolean immediatelyDismiss = true;
        if (dismissAnimation != 0) {
            Animation anim = AnimationUtils.loadAnimation(contentView.getContext(), dismissAnimation);
            contentView.startAnimation(anim);
            // When a content animation is set, the window closes only in onAnimationEnd, so the
            // animation can play out first.
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    performDismiss(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            immediatelyDismiss = false;
        }

        // The child animation never delays closing: with only a child animation set,
        // immediatelyDismiss stays true and the window is closed at once.
        if (childDismissAnimation != 0) {
            if (contentView instanceof ViewGroup && ((ViewGroup) contentView).getChildCount() > 0) {
                ViewGroup containerView = (ViewGroup) contentView;
                Animation anim = AnimationUtils.loadAnimation(contentView.getContext(), childDismissAnimation);
                animatedChild = containerView.getChildAt(0);
                animatedChild.startAnimation(anim);
            }
        }

        if (immediatelyDismiss) {
            performDismiss(true);
        }
    }

    /**
     * Closes the window through the base class without running any of the animation logic in
     * dismiss.
     */
    public void performDismiss(boolean callListener) {
        super.dismiss();
    }

    /**
     * Stores resource ids used by dismiss. Pass 0 to skip either animation. Returns this so calls
     * can be chained.
     */
    public AnimatedPopupWindow setDismissAnimations(final int dismissAnimation, final int childDismissAnimation) {
        this.dismissAnimation = dismissAnimation;
        this.childDismissAnimation = childDismissAnimation;
        return this;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Animations are started before super.showAsDropDown attaches the window, and they play
        // once the content is first drawn.
        if (showAnimation != 0) {
            Animation anim = AnimationUtils.loadAnimation(contentView.getContext(), showAnimation);
            contentView.startAnimation(anim);
        }

        if (childShowAnimation != 0) {
            if (contentView instanceof ViewGroup && ((ViewGroup) contentView).getChildCount() > 0) {
                ViewGroup containerView = (ViewGroup) contentView;
                Animation anim = AnimationUtils.loadAnimation(contentView.getContext(), childShowAnimation);
                animatedChild = containerView.getChildAt(0);
                animatedChild.startAnimation(anim);
            }
        }

        super.showAsDropDown(anchor);
    }
}
