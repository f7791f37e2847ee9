/*
 * Connects the video activity's view fields and click handler to the inflated layout, on top of
 * the base activity's binding. The constructor looks up each required view by id and casts it to
 * its field's type. For the five clickable views it installs a debouncing listener that forwards
 * to onVideoClick, and keeps those views in fields. unbind clears the activity's fields, detaches
 * the listeners and then unbinds the base; a second call throws.
 */
package com.pribevan.xsb.module.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videoview.media.IjkVideoView;
import com.pribevan.xsb.R;
import com.pribevan.xsb.view.RoundTextView;

public class NewsDetail_VideoActivity_ViewBinding extends NewsDetailActivity_ViewBinding
{
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private NewsDetail_VideoActivity activity;

    /**
     * These references let unbind remove the listeners after the activity's own fields have been
     * cleared.
     */
    private View centerPlayView;
    private View turnButtonView;
    private View scaleButtonView;
    private View reloadView;
    private View backView;

    @UiThread
    public NewsDetail_VideoActivity_ViewBinding(NewsDetail_VideoActivity target) {
        // Binds against the window's decor view, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetail_VideoActivity_ViewBinding(final NewsDetail_VideoActivity target, View source) {
        // The base binding runs first and fills the fields the activity inherits.
        super(target, source);
        this.activity = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change surfaces at bind time.
        target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
        target.ly_loading = Utils.findRequiredView(source, R.id.ly_loading, "field 'ly_loading'");
        target.ly_error = Utils.findRequiredView(source, R.id.ly_error, "field 'ly_error'");
        View view;
        // The description names both the field and the method so that an error message identifies
        // both uses of the view.
        view = Utils.findRequiredView(source, R.id.center_play_btn, "field 'center_play_btn' and method 'onVideoClick'");
        target.center_play_btn = Utils.castView(view, R.id.center_play_btn, "field 'center_play_btn'", ImageButton.class);
        centerPlayView = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks, so a quick double
        // tap on the play button does not toggle playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.turn_button, "field 'turn_button' and method 'onVideoClick'");
        target.turn_button = Utils.castView(view, R.id.turn_button, "field 'turn_button'", ImageButton.class);
        turnButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoClick(v);
            }
        });
        target.title_part = Utils.findRequiredViewAsType(source, R.id.title_part, "field 'title_part'", LinearLayout.class);
        target.v_control = Utils.findRequiredView(source, R.id.v_control, "field 'v_control'");
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.has_played = Utils.findRequiredViewAsType(source, R.id.has_played, "field 'has_played'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.scale_button, "field 'scale_button' and method 'onVideoClick'");
        target.scale_button = Utils.castView(view, R.id.scale_button, "field 'scale_button'", ImageButton.class);
        scaleButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoClick(v);
            }
        });
        target.ll_newsDetail_Bottom = Utils.findRequiredViewAsType(source, R.id.ll_newsDetail_Bottom, "field 'll_newsDetail_Bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rtv_reload, "field 'rtv_reload' and method 'onVideoClick'");
        target.rtv_reload = Utils.castView(view, R.id.rtv_reload, "field 'rtv_reload'", RoundTextView.class);
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoClick(v);
            }
        });
        target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
        target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
        // img_back has no field in the activity, only the click handler, so backView is the only
        // reference kept to it.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onVideoClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewsDetail_VideoActivity target = this.activity;
        // Unbinding twice is treated as an error rather than ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.img_cover = null;
        target.ly_loading = null;
        target.ly_error = null;
        target.center_play_btn = null;
        target.turn_button = null;
        target.title_part = null;
        target.v_control = null;
        target.videoView = null;
        target.duration = null;
        target.has_played = null;
        target.seekBar = null;
        target.title = null;
        target.scale_button = null;
        target.ll_newsDetail_Bottom = null;
        target.rtv_reload = null;
        target.error_text = null;
        target.fl_video = null;

        // Listeners are removed so the views no longer hold the anonymous classes that capture the
        // activity.
        centerPlayView.setOnClickListener(null);
        centerPlayView = null;
        turnButtonView.setOnClickListener(null);
        turnButtonView = null;
        scaleButtonView.setOnClickListener(null);
        scaleButtonView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;
        backView.setOnClickListener(null);
        backView = null;

        // The base unbind runs last and clears the inherited fields.
        super.unbind();
    }
}
