/*
 * Loads the city list bundled in the app's assets: readFromAssetsList reads and parses citys.json
 * on a new background thread, then delivers the list to the listener on the UI thread.
 */
package com.veltatec.jxfuser.bean;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.veltatec.jxfuser.utils.GsonUtils;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class Utils {

    public interface OnReadFileListener {
        void onRead(List<CityBean> data);
    }

    /**
     * Each call starts a fresh thread; if opening, reading or parsing fails, the error is only
     * logged and the listener is never called.
     */
    public void readFromAssetsList(Activity activity, OnReadFileListener listener) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                    try {
                        String assetDir = "citys.json" ;
                        String result;
                        // try-with-resources closes the asset stream after reading, so
                        // readTextFromSDcard need not close it.
                        try (InputStream inputStream = activity.getAssets().open(assetDir)) {
                            result = readTextFromSDcard(inputStream) ;
                        }

                        List<CityBean> data = (List<CityBean>) GsonUtils.fromJsonPlain(result,
                                new TypeToken<List<CityBean>>(){}.getType());

                        // Posting to the UI thread lets the listener update views, which Android
                        // allows only from that thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRead(data);
                            }
                        });

                    } catch (Exception e) {
                        Logger.e(e,"e");
                    }
            }
        }).start();
    }

    /**
     * Joins all lines with their line breaks dropped, which JSON tolerates, and leaves closing the
     * stream to the caller.
     */
    public String readTextFromSDcard(InputStream is)
            throws Exception {
        InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuilder buffer = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            buffer.append(line);
        }
        return buffer.toString();
    }

}
