/*
 * Takes over the start and auto-complete handling of JzvdStd when the player is in fullscreen, and
 * leaves every other screen mode to the superclass. In fullscreen, startVideo resets the shared
 * saved surface, adds a new texture view, requests transient audio focus, keeps the screen on and
 * enters the preparing state. onAutoCompletion goes straight to the auto-complete state, and then
 * shows the thumbnail in every mode.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZUtils;

public class JzvdStdAutoCompleteAfterFullscreen extends JzvdStd {
    public JzvdStdAutoCompleteAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdAutoCompleteAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startVideo() {
        // Only in fullscreen does this class run its own start sequence. Every other value goes
        // to the superclass.
        if (screen == SCREEN_FULLSCREEN) {
            Log.d("JZVD", "startVideo [" + hashCode() + "] ");

            // SAVED_SURFACE is a static field on JZMediaInterface, and it is reset before
            // addTextureView creates the view for this playback.
            cn.jzvd.JZMediaInterface.SAVED_SURFACE = null;
            addTextureView();

            ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE))
                    .requestAudioFocus(Jzvd.onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            onStatePreparing();
        } else {
            super.startVideo();
        }
    }

    @Override
    public void onAutoCompletion() {
        // Whichever branch runs, thumbImageView is made visible afterwards.
        if (screen == SCREEN_FULLSCREEN) {
            // The superclass onAutoCompletion is skipped here, so in fullscreen only the state
            // changes.
            onStateAutoComplete();
        } else {
            super.onAutoCompletion();
        }
        thumbImageView.setVisibility(View.VISIBLE);
    }
}
