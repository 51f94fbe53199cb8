/*
 * Clears and measures Glide's image cache. clearAll chains a disk clear, a memory clear and a
 * file-by-file delete of the image_manager_disk_cache folder under the external cache directory.
 * getCacheSize sums file lengths under a folder of the same name in the internal cache directory.
 * Each step catches and prints its own exceptions, so a failure in one does not stop the next, and
 * the shared instance holds no state.
 */
package com.veltatec.jxfuser.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 清除缓存、计算缓存大小
 */
public class GlideCacheManager {


    private static GlideCacheManager instance;

    public static GlideCacheManager getInstance() {
        if (instance == null)
            instance = new GlideCacheManager();
        return instance;
    }

    /**
     * 清除图片
     */
    public void clearAll(Context context) {
        // When called from the main thread, the disk clear runs on a new thread, so it can still
        // be running while the later steps execute.
        clearDiskCache(context);
        clearMemoryCache(context);
        deleteRecursively(context.getExternalCacheDir() + "/image_manager_disk_cache", true);
    }

    /**
     * 清除磁盘缓存
     */
    public void clearDiskCache(final Context context) {
        // Glide's disk clear must not run on the main thread, so from there it moves to a fresh
        // thread; from any other thread it runs inline and blocks until done.
        try {
            //clear Cache for Glide
            //非主线程操作清除硬盘缓存。
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //主线程操作,清除硬盘缓存
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();//清理硬盘缓存
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();//清理硬盘缓存
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清除内存缓存
     */
    public void clearMemoryCache(final Context context) {

        // Glide's memory clear is only allowed on the main thread, so from any other thread this
        // method does nothing.
        try {
            //clear Cache for Glide
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //主线程操作，清除
                Glide.get(context).clearMemory();//清除内存缓存
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取缓存大小
     *
     * @return CacheSize
     */
    public long getCacheSize(Context context) {
        try {
            // This reads the internal cache directory, not the external one that clearAll deletes
            // from.
            File cacheFile = new File(context.getCacheDir() + "/image_manager_disk_cache");
            return getDirectorySize(cacheFile);//获取内容缓存大小
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


    /**
     * 清空文件，或文件下的所有文件
     */
    private void deleteRecursively(String path, boolean aaa) {

        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] childFiles = file.listFiles();

                    for (File childFile : childFiles) {
                        deleteRecursively(childFile.getAbsolutePath(), true);
                    }
                }
                // Children are always visited with aaa true, so the top-level flag only decides
                // whether the path itself is removed. A directory goes only once it has no entries
                // left, so one child that cannot be deleted keeps its parents.
                if (aaa) {
                    if (file.isDirectory()) {
                        File[] childFiles = file.listFiles();

                        if (childFiles.length == 0) { // 如果是空文件夹才会删除
                            file.delete();
                        }
                    } else {
                        file.delete();
                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计文件大小
     *
     * @param dir 文件
     * @throws Exception
     */
    private long getDirectorySize(File dir) throws Exception {
        long size = 0;
        try {
            // Recurses into subdirectories and adds up file lengths. If the listing fails, the
            // exception is caught here and the total so far is returned, which is 0 for a missing
            // folder.
            for (File file : dir.listFiles()) {
                size += file.isDirectory() ? getDirectorySize(file) : file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
