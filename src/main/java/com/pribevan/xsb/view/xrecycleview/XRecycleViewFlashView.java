/*
 * Draws an animated indicator in one of two modes chosen by resId. When resId is zero it paints
 * one bitmap at a time from the shared AppContext frame list, and centers it in a view sized to
 * AppContext's frameWidth and frameHeight. setFrameResource with a nonzero id switches to a
 * decoded resource bitmap plus an AnimationDrawable. In shared mode, updateFrameByOffset picks a
 * frame from an offset, and while playing is true onDraw steps frameIndex and invalidates itself.
 * setPlaying(false) calls reset, which rewinds the frames or stops the animation.
 */
package com.pribevan.xsb.view.xrecycleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.utils.LogUtils;

public class XRecycleViewFlashView extends AppCompatImageView {

    /**
     * Zero means shared-frame mode, and every method here branches on it.
     */
    public int resId;
    boolean playing;
    public Bitmap resBitmap;
    public AnimationDrawable animation;
    int frameIndex;
    /**
     * Starts at 1, so in resource mode index 0 is drawn only after the index wraps.
     */
    int animFrame = 1;

    public XRecycleViewFlashView(Context context) {
        super(context);
    }

    /**
     * Counts draws while playing, so frameIndex advances only on even counts.
     */
    int tickCount = 0;

    public XRecycleViewFlashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaying(boolean playing) {
        LogUtils.d("----------------------->" + playing);
        if (playing) {
            //开始播放
            if (resId == 0) {
                invalidate();
            } else {
                if (animation != null) {
                    setImageDrawable(animation);
                    animation.start();
                }
            }
        } else {
            //停止播放
            reset();
        }
        // This is set after invalidate is requested but before the draw runs, so onDraw already
        // sees the new value.
        this.playing = playing;
    }

    public void updateFrameByOffset(int stepTop, int centerTop, int stepBottom) {
        if (resId == 0) {
            // With no shared frames the index is zeroed and no redraw is requested.
            if (AppContext.getInstance().refreshFrames == null) {
                frameIndex = 0;
            } else {
                // Shifts the offset by 12. For example, centerTop -12 gives frame 0 and -5 gives
                // 7, and with 20 frames a centerTop of 10 gives 22, which is clamped to 19.
                if (centerTop >= -12) {
                    frameIndex = 12 + centerTop;
                } else {
                    frameIndex = 0;
                }
                if (frameIndex > AppContext.getInstance().refreshFrames.size() - 1) {
                    frameIndex = AppContext.getInstance().refreshFrames.size() - 1;
                }
                invalidate();
            }
        }
    }

    public void onPlayingChanged(boolean playing) {
    }

    public void reset() {
        if (resId == 0) {
            frameIndex = 0;
            invalidate();
        } else {
            if (animation != null) {
                animation.stop();
            }
            // This clears any View animation; the drawable itself was stopped just above.
            clearAnimation();
        }
    }

    public void setFrameResource(int id, AnimationDrawable anim) {
        // An id of 0 is ignored, so the view stays in shared-frame mode.
        if (id != 0) {
            this.resId = id;
            resBitmap = BitmapFactory.decodeResource(getResources(), resId);
            this.animation = anim;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A running animation takes precedence over both bitmaps, and the cast needs every frame
        // to be a BitmapDrawable.
        if (animation != null && animation.isRunning()) {
            Drawable frame = animation.getFrame(animFrame);
            canvas.drawBitmap(((BitmapDrawable) frame).getBitmap(), 0, 0, null);

            animFrame++;
            if (animFrame >= animation.getNumberOfFrames()) {
                animFrame = 0;
            }

            LogUtils.d("------------------onDraw------------>" + System.currentTimeMillis() + "--->" + frame);
        } else {
            if (resId == 0 || resBitmap == null) {
                if (AppContext.getInstance().refreshFrames != null) {
                    int w = this.getMeasuredWidth();
                    int h = this.getMeasuredHeight();

                    float sw = AppContext.getInstance().frameWidth;
                    // Centers the shared bitmap, e.g. width 200 and frameWidth 100 give x = 50.
                    float x = (w - sw) / 2;
                    float y = (h - AppContext.getInstance().frameHeight) / 2;

                    int size = AppContext.getInstance().refreshFrames.size();
                    // Wraps to the first frame after the previous draw stepped past the end, so
                    // playback loops.
                    if (frameIndex > size - 1) {
                        frameIndex = 0;
                    }
                    Bitmap bitmap = AppContext.getInstance().refreshFrames.get(frameIndex);
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, x, y, null);
                    }

                    // advance one frame every second draw while playing
                    if (playing) {
                        if (tickCount % 2 == 0) {
                            frameIndex++;
                        }
                        tickCount++;
                        // Keeps the counter bounded without changing its parity. With 10 frames it
                        // reaches 22 and resets to 0.
                        if (tickCount > size * 2 + 1) {
                            tickCount = 0;
                        }
                        // Invalidating from onDraw keeps redrawing until setPlaying(false) clears
                        // playing.
                        invalidate();
                    }
                }
            } else {
                canvas.drawBitmap(resBitmap, 0, 0, null);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (resId == 0 || resBitmap == null) {
            // The parent's measure specs are ignored in both branches.
            setMeasuredDimension(AppContext.getInstance().frameWidth, AppContext.getInstance().frameHeight);
        } else {
            float w = resBitmap.getWidth();
            float h = resBitmap.getHeight();
            // Only the width is scaled, so a 40x40 bitmap measures 100x40.
            w = (float) (w * 2.5);
            setMeasuredDimension((int) w, (int) h);
        }
    }
}
