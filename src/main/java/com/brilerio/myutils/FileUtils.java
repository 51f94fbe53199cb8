/*
 * File helpers: existence and size checks, recursive delete, and creating a folder under external
 * storage or, when that isn't mounted, under the system root directory. deleteFile reports both
 * through its return value and through the public static deleteResult. Recursive calls overwrite
 * deleteResult, so after a directory delete it holds only the outermost result.
 */
package com.brilerio.myutils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import com.orhanobut.logger.Logger;

public class FileUtils {
    /**
     * Evaluated once, when the class loads.
     */
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    /**
     * Shared by all calls. Each call to deleteFile() sets it to whether the file or directory
     * passed in was deleted.
     */
    public static boolean deleteResult = false;

    //判断文件是否存在
    public static boolean isFileExists(String strFile) {
        boolean flag = true;
        // A null or empty path returns false before any File is built.
        if (TextUtils.isEmpty(strFile)) {
            return false;
        }
        File f = new File(strFile);
        if (!f.exists()) {
            flag = false;
        }
        return flag;
    }

    //删除文件
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        deleteResult = false;
        try {
            // A path that is neither a file nor a directory, such as a missing one, leaves false.
            if (file.isFile()) {
                deleteResult = file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                // Children go first because File.delete fails on a non-empty directory. A failed
                // child shows up only as the directory's own delete returning false.
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                deleteResult = file.delete();
            }
        } catch (Exception ex) {
            deleteResult = false;
            Logger.i("AppFileMgr-->>deleteFile", "文件删除出现异常！" + ex.getMessage());
        }
        return deleteResult;
    }

    //获取文件大小(byte)
    public static long getFileSize(File f) {
        if (f == null) {
            return 0;
        }
        // File.length() returns 0 for a missing file.
        long size = f.length();
        Logger.i("AppFileMgr-->>getFileSize", "This file size: " + size);
        return size;
    }

    public static String getRootFilePath(Context context, String path) {
        String filepath;
        // path is appended as given, so it needs a leading separator: "/myapp" gives the storage
        // path plus "/myapp". mkdir creates only the last segment, and the path is returned
        // whether or not the folder was made.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//如果SD卡存在
            filepath = Environment.getExternalStorageDirectory().getPath() + path;
            Logger.i("AppFileMgr-->>getRootFilePath", "SdCard已存在, 在SdCard中创建文件夹！");
            Logger.i("AppFileMgr-->>getRootFilePath-->>file", "创建文件夹路径为" + filepath);
            File file = new File(filepath);
            if (!file.exists()) {
                file.mkdir();
            }
        } else {//如果SD卡不存在
            filepath = Environment.getRootDirectory().getPath() + path;
            Logger.i("AppFileMgr-->>getRootFilePath", "SdCard卡不存在, 在手机中创建文件夹！");
            Logger.i("AppFileMgr-->>getRootFilePath-->>file:", "创建文件夹的路径为" + filepath);
            File file = new File(filepath);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        return filepath;
    }
}
