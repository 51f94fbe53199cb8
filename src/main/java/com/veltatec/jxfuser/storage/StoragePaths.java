/*
 * Holds the app folder path under the external storage root.
 */
package com.veltatec.jxfuser.storage;

import android.os.Environment;

/**
 * 存储路径
 */
public interface StoragePaths {
    String userDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "JXF_USER";

}
