// Stand-in for the Matisse fork's video recorder (com.zhihu.matisse.ui.VideoTapeActivity). Must be declared in the manifest.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Records a video with the camera app into the app's Movies folder and returns its path in the
 * "videoPath" extra (RESULT_OK); without a camera app or a recording it returns RESULT_CANCELED.
 */
public class VideoTapeActivity extends Activity {

    private static final int REQUEST_RECORD = 1;
    private static final String STATE_FILE = "video_file";
    private File mVideoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_FILE);
            if (path != null) mVideoFile = new File(path);
            return;
        }
        try {
            File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (dir == null) dir = getFilesDir();
            if (!dir.exists()) dir.mkdirs();
            mVideoFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", mVideoFile);
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (intent.resolveActivity(getPackageManager()) == null) {
                cancel();
                return;
            }
            startActivityForResult(intent, REQUEST_RECORD);
        } catch (RuntimeException e) {
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mVideoFile != null) outState.putString(STATE_FILE, mVideoFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RECORD) return;
        if (resultCode == RESULT_OK && mVideoFile != null && mVideoFile.length() > 0) {
            Intent result = new Intent();
            result.putExtra("videoPath", mVideoFile.getAbsolutePath());
            setResult(RESULT_OK, result);
            finish();
        } else {
            if (mVideoFile != null) mVideoFile.delete();
            cancel();
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
