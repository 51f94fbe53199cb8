/*
 * Runs as an IntentService: each delivered intent supplies a "download_url" extra, which is sent
 * as a POST with OkGo. The response is saved as tabbar.zip under the app root path from FileUtils.
 * On success the archive is unzipped into that same directory. Errors in reading the extra or
 * unzipping are caught and only printed.
 */
package com.veltatec.jxfuser.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.brilerio.myutils.FileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.utils.ZipUtils;

import com.orhanobut.logger.Logger;

import java.io.File;

/**
 * 下载 tabbar.zip 并解压到应用根目录。
 */
public class DownLoadService extends IntentService {
    public DownLoadService()
    {
        super("DownLoadService");
    }

    private void downloadFile(String url){
        // Final so the anonymous callback can reuse it as the unzip destination, keeping the
        // archive and its extracted files in one directory.
        final String rootPath = FileUtils.getRootFilePath(this,"");

        OkGo.<File>post(url).execute(new FileCallback(rootPath,"tabbar.zip") {
            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
            }

            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                try {

                    // Extraction overwrites or adds files in the root path; a failure here is only
                    // printed, and the zip stays on disk.
                    ZipUtils.unzipFile(file.getAbsolutePath(),rootPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        Logger.i("onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            // getExtras() returns null when the intent carries no extras; the resulting exception
            // is caught below, so the download is skipped.
            String url = intent.getExtras().getString("download_url");

            // The callback-based execute is asynchronous, so this returns right after queuing the
            // request.
            downloadFile(url);
            Log.d(" DownLoadService", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
