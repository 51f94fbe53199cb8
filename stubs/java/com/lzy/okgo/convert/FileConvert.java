package com.lzy.okgo.convert;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the response body to folder/fileName and returns the file. A null folder means
 * external storage's "download" folder; a null file name is taken from Content-Disposition, then
 * from the URL's last path segment. Progress goes to the callback's downloadProgress on the main
 * thread.
 */
public class FileConvert implements Converter<File> {

    public static final String DM_TARGET_FOLDER = File.separator + "download" + File.separator;

    private String folder;
    private String fileName;
    private Callback<File> callback;

    public FileConvert() {
        this(null);
    }

    public FileConvert(String fileName) {
        this(null, fileName);
    }

    public FileConvert(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String url = response.request().url().toString();
        String dir = folder;
        if (TextUtils.isEmpty(dir)) {
            dir = Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER;
        }
        String name = fileName;
        if (TextUtils.isEmpty(name)) name = nameFromResponse(response);

        File dirFile = new File(dir);
        if (!dirFile.exists() && !dirFile.mkdirs() && !dirFile.isDirectory()) {
            throw new IOException("cannot create folder " + dirFile);
        }
        File file = new File(dirFile, name);
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + file);
        }

        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty response body");

        final Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        progress.folder = dir;
        progress.url = url;
        progress.status = Progress.LOADING;

        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                if (progress.add(len)) report(progress);
            }
            out.flush();
            if (progress.status != Progress.FINISH) {
                // length was unknown (or the server sent less): report the final state once
                progress.totalSize = progress.currentSize;
                progress.fraction = 1f;
                progress.status = Progress.FINISH;
                report(progress);
            }
            return file;
        } finally {
            if (in != null) try { in.close(); } catch (IOException ignored) { }
            if (out != null) try { out.close(); } catch (IOException ignored) { }
        }
    }

    private void report(Progress progress) {
        final Callback<File> cb = callback;
        if (cb == null) return;
        final Progress snapshot = progress.copy();
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                cb.downloadProgress(snapshot);
            }
        });
    }

    private static String nameFromResponse(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            for (String part : disposition.split(";")) {
                String p = part.trim();
                String lower = p.toLowerCase();
                if (lower.startsWith("filename=")) {
                    String v = p.substring("filename=".length()).replace("\"", "").trim();
                    try {
                        v = URLDecoder.decode(v, "UTF-8");
                    } catch (Exception ignored) {
                    }
                    if (!TextUtils.isEmpty(v)) return new File(v).getName();
                }
            }
        }
        java.util.List<String> segments = response.request().url().pathSegments();
        for (int i = segments.size() - 1; i >= 0; i--) {
            String s = segments.get(i);
            if (!TextUtils.isEmpty(s)) return s;
        }
        return "download_" + System.currentTimeMillis();
    }
}
