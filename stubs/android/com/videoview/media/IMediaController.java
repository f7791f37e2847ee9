/*
 * Stand-in for the video player module's controller interface (com.videoview.media.IMediaController):
 * the screen that shows the player's controls implements it, and the video view calls it.
 */
package com.videoview.media;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show();

    void show(int timeout);

    void showOnce(View view);
}
