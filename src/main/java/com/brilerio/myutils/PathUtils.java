/*
 * String-based path helpers that take names apart with lastIndexOf on separators and dots, plus
 * delete and existence checks on a File built from the path.
 */
package com.brilerio.myutils;

import java.io.File;

import com.orhanobut.logger.Logger;

public class PathUtils {
    public static boolean deleteFileAt(String path) {
        // Returns false, without throwing, for a missing path or a non-empty directory.
        return new File(path).delete();
    }

    /**
     * Name without suffix
     */
    public static String getFileNameNoExtension(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return fileName;
        }
        // Needs both "/" and ".": "a/b.txt" gives "b" and "b.txt" gives "". The last dot must come
        // after the last slash, or the result is "".
        int firstFlag = fileName.lastIndexOf("/");
        int lastFlag = fileName.lastIndexOf(".");
        if (firstFlag != -1 && lastFlag > firstFlag)
            return fileName.substring(firstFlag + 1, lastFlag);
        return "";
    }

    /**
     * Get parent path
     */
    public static String getParentPath(String path) {
        // Null, empty or blank paths come back as given.
        if (path == null || path.length() == 0 || path.trim().length() == 0) {
            return path;
        }
        // Splits on File.separator: "/a/b/c" gives "/a/b", "/a" gives "", and a path without a
        // separator gives "".
        int parentIndex = path.lastIndexOf(File.separator);
        if (parentIndex == -1) {
            return "";
        }
        return path.substring(0, parentIndex);
    }

    /**
     * 判断文件或文件夹是否存在
     */
    public static Boolean isFileOrDirExists(String filePath) {
        try {
            File file = new File(filePath);
            // exists() already covers directories. A null path makes the File constructor throw
            // NullPointerException, which is caught and reported as false.
            if (file.exists() || file.isDirectory()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.w("判断文件失败-->" + e.getMessage());
            return false;
        }
    }

}
