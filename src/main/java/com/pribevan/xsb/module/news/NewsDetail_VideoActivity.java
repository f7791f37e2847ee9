/*
 * Plays a news item's video above the news detail content and drives a custom control overlay for
 * it. initViews sizes the video frame and calls initVideo, which reads duration, link and live
 * flag from the routed bean, checks the network and builds a PlayerManager directly only on Wi-Fi;
 * showNewsDetail fills in a missing link from the response and runs initVideo again. The player
 * reports back through state callbacks that switch the cover, loading, error and control layers.
 * The IMediaController show and hide methods plus two Runnables refresh the progress once a second
 * and hide the controls after a delay. onPause records the play state that resumePlayback later
 * acts on, and isReleased and isResumed keep callbacks from touching views after destruction or
 * pausing playback in the background.
 */
package com.pribevan.xsb.module.news;

import android.os.Handler;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.videoview.media.IMediaController;
import com.videoview.media.IjkVideoView;
import com.videoview.player.PlayerManager;
import com.pribevan.xsb.R;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.newshelper.NewsTypeHelper;
import com.pribevan.xsb.module.news.response.NewsDetailResponse;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.utils.DensityUtils;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.NetworkUtil;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.view.RoundTextView;

@Route(path = "/NewsDetail_VideoActivity/NewsDetail_VideoActivity")
public class NewsDetail_VideoActivity extends NewsDetailActivity
        implements View.OnTouchListener, PlayerManager.PlayerStateListener, IMediaController
{
    @BindView(R.id.img_cover)
    ImageView img_cover;//视频封面
    @BindView(R.id.ly_loading)
    View ly_loading;
    @BindView(R.id.ly_error)
    View ly_error;
    @BindView(R.id.center_play_btn)
    ImageButton center_play_btn;
    @BindView(R.id.turn_button)
    ImageButton turn_button;
    @BindView(R.id.title_part)
    LinearLayout title_part;
    @BindView(R.id.v_control)
    View v_control;
    @BindView(R.id.video_view)
    IjkVideoView videoView;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.has_played)
    TextView has_played;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scale_button)
    ImageButton scale_button;
    @BindView(R.id.ll_newsDetail_Bottom)
    LinearLayout ll_newsDetail_Bottom;
    @BindView(R.id.rtv_reload)
    RoundTextView rtv_reload;
    @BindView(R.id.error_text)
    TextView error_text;
    @BindView(R.id.fl_video)
    FrameLayout fl_video;

    /**
     * Starts true and is cleared only in onPlay; show() uses it to choose between the loading
     * layer and the play/pause button, and onLoading sets it again.
     */
    boolean isLoading = true;
    boolean isSeeking = false;
    /**
     * Flipped at the end of the scale_button branch; onTouch and finish read it to decide whether
     * to pass gestures to the player or to leave fullscreen first.
     */
    boolean isFullscreen;
    /**
     * Size of the video's parent before entering fullscreen, saved on entry and written back on
     * exit.
     */
    private int savedWidth, savedHeight;
    /**
     * Video length in milliseconds, used to map the seek bar's 0..1000 progress to a position and
     * back.
     */
    long durationMs;
    boolean isLive;
    PlayerManager videoPlayer;

    /**
     * Delay after show, onPlay or a finished seek before HideControlsTask hides the overlay.
     */
    int hideDelayMs = 3500;
    HideControlsTask hideControlsTask = new HideControlsTask();
    /**
     * Created during construction, so it posts to the activity's main thread, where
     * ProgressUpdater may touch views.
     */
    Handler handler = new Handler();
    ProgressUpdater progressTask = new ProgressUpdater();
    /**
     * 记录页面是否处于onResume状态
     */
    boolean isResumed = true;
    /**
     * Compared against STATE_PLAYING and STATE_PAUSED in resumePlayback() to pick between start(),
     * no action and a fresh play().
     */
    int lastPlayState;//记录onPause时的播放状态
    /**
     * Read by getScrollY to offset the scroll position by the video area.
     */
    int videoHeight;//视频高度（非全屏状态下）

    @Autowired
    NewsBean routedNewsBean;

    /**
     * 页面销毁后不再更新视图
     */
    boolean isReleased = false;

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        setWrapContent(true);
        return R.layout.activity_news_detail_video;
    }


    /**
     * The bean is handed to the superclass before super.initViews runs, and initVideo follows it.
     */
    @Override
    public void initViews() {
        setNewsBean(routedNewsBean);
        super.initViews();
        title.setVisibility(View.INVISIBLE);
        initVideo();
        //按屏幕宽度设置16:9的视频区域
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_video.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(this);
        // Width is divided by 16 before multiplying, so integer division truncates first: a 1080
        // px screen gives 1080 / 16 = 67, then 67 * 9 = 603 px rather than 607.
        videoHeight = layoutParams.height = layoutParams.width / 16 * 9;
        fl_video.setLayoutParams(layoutParams);
    }

    /**
     * 初始化播放器信息
     */
    public void initVideo() {
        // Multiplying by 1000L makes the product a long, so the millisecond value is computed
        // without int overflow.
        durationMs = routedNewsBean.getVideoDuration() * 1000L;

        // A null link becomes empty so the isNotEmpty and isEmpty checks here and in
        // showNewsDetail and resumePlayback treat a missing link the same way.
        if (routedNewsBean.linkUrl == null) {
            routedNewsBean.linkUrl = "";
        }

        isLive = routedNewsBean.docType == NewsTypeHelper.NewsType.Live.getId();
        //直播不显示总时长
        if (routedNewsBean.docType == NewsTypeHelper.NewsType.Live.getId()) {
            duration.setVisibility(View.GONE);
        } else {
            seekBar.setVisibility(View.VISIBLE);
            // Progress runs in thousandths of the duration. For a 90000 ms video, progress 250
            // maps to 90000 * 250 / 1000 = 22500 ms.
            seekBar.setMax(1000);
            duration.setVisibility(View.VISIBLE);
            duration.setText(StringUtils.formatTime((int) durationMs));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isSeeking = true;
                    handler.removeCallbacks(progressTask);
                    v_control.removeCallbacks(hideControlsTask);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (videoPlayer != null) {
                        // Multiplying before dividing keeps precision: 90000 * 250 / 1000 = 22500,
                        // where dividing first would lose the fraction.
                        long position = durationMs * seekBar.getProgress() / 1000L;
                        videoPlayer.seekTo((int) position);
                    }
                    // What onStartTrackingTouch stopped starts again.
                    isSeeking = false;
                    handler.post(progressTask);
                    v_control.postDelayed(hideControlsTask, hideDelayMs);
                }
            });
        }

        // Without a link, only the loading layer is shown; showNewsDetail supplies the link later
        // and calls initVideo again.
        if (StringUtils.isNotEmpty(routedNewsBean.linkUrl)) {
            videoView.setMediaController(this);
            videoView.setOnTouchListener(this);

            //判断手机网络：(空网络、非WiFi网络、WiFi网络)
            if (!NetworkUtil.isConnected(this)) {
                showError(ViewUtils.getStringById(R.string.empty_no_net));
                seekBar.setEnabled(false);
            } else if (!NetworkUtil.isWifi(this)) {
                // The message includes the video size, formatted by Formatter.formatFileSize.
                showError(StringUtils.concat("播放将使用", Formatter.formatFileSize(this, routedNewsBean.videoSize), "流量"));
                seekBar.setEnabled(false);
            } else if (NetworkUtil.isWifi(this)) {
                seekBar.setEnabled(!isLive);
                // The player must exist before setLive is called on it; playback itself starts
                // later through resumePlayback.
                createPlayer();
                videoPlayer.setLive(isLive);
                // 显示加载状态
                onLoading();
            }
        } else {
            onLoading();//播放器准备加载
        }
    }

    /**
     * When the routed bean carried no link, this copies the link, duration and size from the
     * response and rebuilds the player state. It then calls resumePlayback directly because
     * onResume may already have run while no player existed.
     */
    @Override
    public void showNewsDetail(NewsDetailResponse response) {
        super.showNewsDetail(response);
        //新闻标题
        title.setText(response.title);
        // Once a non-empty link has been copied, later responses skip this block, so the player is
        // not rebuilt again.
        if (StringUtils.isEmpty(routedNewsBean.linkUrl)) {
            routedNewsBean.linkUrl = response.linkUrl;
            routedNewsBean.videoDuration = response.videoDuration;
            routedNewsBean.videoSize = response.videoSize;
            initVideo();
            resumePlayback();
        }
    }

    /**
     * 创建播放器
     */
    public void createPlayer() {
        // Replaces any earlier videoPlayer reference. Registering this activity as the state
        // listener is what routes the player's callbacks into the methods below.
        videoPlayer = new PlayerManager(this, videoView);
        videoPlayer.setFullScreen(false);
        videoPlayer.setAspectRatio("16:9");//设置视频比例
        videoPlayer.setRotateEnabled(false);

        videoPlayer.setPlayerStateListener(this);
    }

    //////////////////////////////////////////////
    @Override
    public void onPrepared() {//准备完毕
        // Hides the cover, loading and error layers and shows the center button in its play state,
        // so playback waits for a tap.
        if (!isReleased)
        {
            ly_error.setVisibility(View.GONE);
            img_cover.setVisibility(View.GONE);
            ly_loading.setVisibility(View.GONE);
            center_play_btn.setVisibility(View.VISIBLE);
            turn_button.setImageResource(R.drawable.uvv_player_player_btn);
            center_play_btn.setImageResource(R.mipmap.video_play_btn);
        }
    }

    /**
     * A null message keeps the error text already in place. Progress updates stop here so the
     * played time does not keep changing behind the error layer.
     */
    public void showError(String errorMsg) {
        if (!isReleased) {
            // 出错时停止进度更新
            handler.removeCallbacks(progressTask);
            if (errorMsg != null) {
                error_text.setText(errorMsg);
            }
            img_cover.setVisibility(View.GONE);
            v_control.setVisibility(View.GONE);
            center_play_btn.setVisibility(View.GONE);
            ly_loading.setVisibility(View.GONE);
            ly_error.setVisibility(View.VISIBLE);
            title_part.setVisibility(View.VISIBLE);
        }
    }

    ///////////////////////////////////
    @Override
    public void onError() {
        showError(getString(R.string.video_play_error));
    }

    @Override
    public void onTimeOut() {
        LogUtils.d("-------------onTimeOut-------------->");
        // Records a load-failure event tagged with the item's id and list title before the timeout
        // message is shown.
        WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_PlayVideo_LoadFail.setObjectID(String.valueOf(routedNewsBean.synMetadataid)).setObjectName(routedNewsBean.listTitle));
        showError(getString(R.string.news_detail_timeOut));
    }

    @Override
    public void onLoading() {
        if (!isReleased) {
            LogUtils.d("----------onLoading-------->");
            if (img_cover != null) {
                img_cover.setVisibility(View.GONE);
            }
            if (v_control != null) {
                v_control.setVisibility(View.GONE);
            }
            if (center_play_btn != null) {
                center_play_btn.setVisibility(View.GONE);
            }
            if (ly_loading != null) {
                ly_loading.setVisibility(View.VISIBLE);
            }
            if (ly_error != null) {
                ly_error.setVisibility(View.GONE);
            }
            if (title_part != null) {
                title_part.setVisibility(View.VISIBLE);
            }
            isLoading = true;
        }
    }

    @Override
    public void onPlay() {
        if (!isReleased) {
            LogUtils.d("----------onPlay-------->");
            //页面不在前台时暂停播放
            if (!isResumed && videoPlayer != null && videoPlayer.isPlaying()) {
                videoPlayer.pause();
            }
            isLoading = false;
            handler.post(progressTask);
            img_cover.setVisibility(View.GONE);
            center_play_btn.setVisibility(View.GONE);
            ly_loading.setVisibility(View.GONE);
            ly_error.setVisibility(View.GONE);
            v_control.postDelayed(hideControlsTask, hideDelayMs);
        }
    }

    // MediaController control.
    @Override
    public void show(int timeout) {
    }

    /**
     * isLoading is cleared only in onPlay, so the else branch runs once a player has reported
     * playing. The title bar and control bar are shown in both branches, and the hide timer is
     * re-armed.
     */
    @Override
    public void show() {
        if (isLoading) {
            ly_loading.setVisibility(View.VISIBLE);
        } else {
            center_play_btn.setVisibility(View.VISIBLE);
            if (videoPlayer.isPlaying()) {
                int currentMilli = videoPlayer.getCurrentPosition();
                has_played.setText(StringUtils.formatTime(currentMilli));
                handler.post(progressTask);
                turn_button.setImageResource(R.drawable.uvv_pause_btn);
                center_play_btn.setImageResource(R.mipmap.video_pause_btn);
                handler.post(progressTask);
            } else {
                center_play_btn.setImageResource(R.mipmap.video_play_btn);
                turn_button.setImageResource(R.drawable.uvv_player_player_btn);
            }
        }
        title_part.setVisibility(View.VISIBLE);
        v_control.setVisibility(View.VISIBLE);
        v_control.postDelayed(hideControlsTask, hideDelayMs);
    }

    @Override
    public void hide() {
        // Progress updates stop even when the activity is finishing; the view changes are skipped
        // once it is finishing or destroyed.
        handler.removeCallbacks(progressTask);
        if (!isFinishing() && !isDestroyed()) {
            v_control.removeCallbacks(hideControlsTask);
            center_play_btn.setVisibility(View.GONE);
            title_part.setVisibility(View.GONE);
            v_control.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowing() {
        // The overlay counts as showing only while both the title bar and the control bar are
        // visible.
        return title_part.getVisibility() == View.VISIBLE && v_control.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
    }

    @Override
    public void showOnce(View view) {
    }


    // play/pause.
    public void togglePlayback() {
        // Pausing switches both buttons to the play icon, and starting switches them to the pause
        // icon. Each direction records its own analytics event.
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
            turn_button.setImageResource(R.drawable.uvv_player_player_btn);
            center_play_btn.setImageResource(R.mipmap.video_play_btn);
            WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_PlayVideo_Pause.setObjectID(String.valueOf(routedNewsBean.synMetadataid)).setObjectName(routedNewsBean.listTitle));
        } else {
            WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_PlayVideo.setObjectID(String.valueOf(routedNewsBean.synMetadataid)).setObjectName(routedNewsBean.listTitle));
            videoPlayer.start();
            turn_button.setImageResource(R.drawable.uvv_pause_btn);
            center_play_btn.setImageResource(R.mipmap.video_pause_btn);
        }
    }

    ///////////////////////////////
    @OnClick({R.id.rtv_reload, R.id.center_play_btn, R.id.turn_button, R.id.scale_button, R.id.img_back})
    public void onVideoClick(View v) {
        switch (v.getId()) {
        // If a player with a media player already exists, the same link is played again. Otherwise
        // a new player is created when the device is connected, enabling the seek bar only for
        // non-live videos.
        case R.id.rtv_reload:
            // 显示加载状态
            onLoading();
            if (videoPlayer != null && videoPlayer.getMediaPlayer() != null) {
                videoPlayer.play(routedNewsBean.linkUrl);
            } else {
                if (NetworkUtil.isConnected(this)) {
                    // initVideo disabled the seek bar while no player was made.
                    seekBar.setEnabled(!isLive);
                    createPlayer();
                    videoPlayer.setLive(isLive);
                    videoPlayer.play(routedNewsBean.linkUrl);
                } else {
                    showError(ViewUtils.getStringById(R.string.empty_no_net));
                }
            }
            break;

        case R.id.center_play_btn:
        case R.id.turn_button:
            togglePlayback();
            break;

        case R.id.scale_button:
            // Entering fullscreen sets the window flag, lets the player rotate, stretches the
            // video's parent to MATCH_PARENT and hides the list and bottom bar. Exiting reverses
            // each step and restores the saved size.
            if (!isFullscreen) {
                WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_PlayVideo_ScreenAll.setObjectID(String.valueOf(routedNewsBean.synMetadataid)).setObjectName(routedNewsBean.listTitle));
                title.setVisibility(View.VISIBLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoPlayer.setFullScreen(true);
                videoPlayer.setRotateEnabled(true);
                ViewGroup parent = (ViewGroup) videoView.getParent();
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                // The small size must be saved before it is overwritten with MATCH_PARENT, so the
                // exit branch can restore it.
                savedWidth = params.width;
                savedHeight = params.height;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                parent.setLayoutParams(params);
                recyclerView.setVisibility(View.GONE);
                ll_newsDetail_Bottom.setVisibility(View.GONE);
                contentView.setIntercept(false);
                scale_button.setImageResource(R.mipmap.uvv_star_zoom_in);
            } else {
                WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_PlayVideo_ScreenSmall.setObjectID(String.valueOf(routedNewsBean.synMetadataid)).setObjectName(routedNewsBean.listTitle));
                title.setVisibility(View.VISIBLE);
                contentView.setIntercept(true);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoPlayer.setFullScreen(false);
                videoPlayer.setRotateEnabled(false);
                ViewGroup parent = (ViewGroup) videoView.getParent();
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                params.width = savedWidth;
                params.height = savedHeight;
                parent.setLayoutParams(params);
                recyclerView.setVisibility(View.VISIBLE);
                ll_newsDetail_Bottom.setVisibility(View.VISIBLE);
                scale_button.setImageResource(R.mipmap.uvv_player_scale_btn);
            }
            // Toggled after either branch, so the next tap takes the opposite path.
            isFullscreen = !isFullscreen;
            break;
        // finish() in fullscreen only leaves fullscreen, so back in the title bar behaves like the
        // system back key.
        case R.id.img_back:
            finish();
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Cleared again so callbacks update views after returning to the page.
        isReleased = false;
        LogUtils.d("----------onResume-------->");
        resumePlayback();
    }

    public void resumePlayback() {
        //判断视频URl链接是否合法
        if (StringUtils.isNotEmpty(routedNewsBean.linkUrl) && videoPlayer != null && !videoPlayer.isPlaying()) {
            LogUtils.d("-------------resumePlay---------->" + videoPlayer.getPlayState());
            // 按onPause时记录的播放状态恢复
            if (lastPlayState == PlayerManager.STATE_PLAYING) {
                videoPlayer.start();
            } else if (lastPlayState != PlayerManager.STATE_PAUSED) {
                videoPlayer.play(routedNewsBean.linkUrl);
            }
        }
    }

    @Override
    protected void onPause() {
        isResumed = false;
        if (videoPlayer != null) {
            // The state is read before pause() is called; reading it afterwards would record the
            // paused state and lose whether the video had been playing.
            lastPlayState = videoPlayer.getPlayState();
            LogUtils.d("--------------onPause---------------->" + lastPlayState);
            videoPlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the player is released so any late player callback skips its view updates.
        isReleased = true;

        handler.removeCallbacks(progressTask);
        if (v_control != null)
            v_control.removeCallbacks(hideControlsTask);

        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /////////////////////////
    public int getCurrentPosition() {
        // Returns -1 while no player exists.
        return videoPlayer == null ? -1 : videoPlayer.getCurrentPosition();
    }


    //全屏时把触摸交给播放器的手势处理
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only in fullscreen are touches consumed and fed to the player's gesture detector.
        // Returning false otherwise leaves the event to the video view's normal handling, which
        // includes the media controller.
        if (isFullscreen) {
            videoPlayer.gestureDetector.onTouchEvent(event);
            return true;
        }
        return false;
    }

    @Override
    public void finish() {

        // In fullscreen, finishing only runs the scale_button branch to leave fullscreen; a second
        // call then closes the activity.
        if (isFullscreen) {
            onVideoClick(scale_button);
        } else {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through finish so that the back key also leaves fullscreen before closing.
        finish();
    }
    ////////////////////////////////////////////////////////////////////
    //helper class

    @Override
    public int getScrollY() {//减去视频区域的高度
        // Shifts the superclass's scroll offset by the video area's height: a 603 px video and an
        // offset of 800 give 197, and values are negative while the video area is still in view.
        return super.getScrollY() - videoHeight;
    }

    /**
     * Posted on v_control with hideDelayMs; show, onPlay and a finished seek arm it, and a touch
     * on the seek bar removes it.
     */
    private class HideControlsTask implements Runnable {
        @Override
        public void run() {
            hide();
        }
    }

    /**
     * Re-posts itself every second while a player exists and the activity is alive. showError,
     * hide, the start of a seek and onDestroy remove it from the handler.
     */
    private class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            if (videoPlayer != null && (!isDestroyed()) && (!isFinishing())) {
                int currentMilli = videoPlayer.getCurrentPosition();
                has_played.setText(StringUtils.formatTime(currentMilli));
                // Maps the position into 0..1000: 22500 ms of a 90000 ms video gives 1000 * 22500
                // / 90000 = 250. A zero duration yields 0 instead of dividing by zero.
                seekBar.setProgress(durationMs == 0 ? 0 : (int) (1000L * currentMilli / durationMs));
                handler.postDelayed(progressTask, 1000);
            }
        }
    }
}
