package com.veltatec.jxfuser.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.r;

public class JzvdStdAutoCompleteAfterFullscreen extends JzvdStd {
    public JzvdStdAutoCompleteAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdAutoCompleteAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void U() {
        // Only when c equals 2 does this class run its own start sequence. Every other value goes
        // to the superclass.
        if (c == 2) {
            Log.d("JZVD", "startVideo [" + hashCode() + "] ");

            n();
            a();

            ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE))
                    .requestAudioFocus(Jzvd.Q, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // Keeps the screen on for as long as the window carries this flag.
            r.f(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            cn.jzvd.o.j(o_2);
            cn.jzvd.o.e().a = p;
            E();
        } else {
            super.U();
        }
    }

    @Override
    public void q() {
        // Whichever branch runs, a0 is made visible afterwards.
        if (c == 2) {
            y();
        } else {
            super.q();
        }
        a0.setVisibility(View.VISIBLE);
    }
}
