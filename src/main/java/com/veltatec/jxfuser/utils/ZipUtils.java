/*
 * Unpacks zip archives onto disk. Both extractors stream entries from a ZipInputStream and skip
 * any whose resolved path falls outside the destination, as judged by isWithin. They create
 * directories as needed, copy file contents in fixed-size chunks, and close streams through
 * closeQuietly in finally blocks. extractZip builds its own folder beside the archive and reports
 * failure as an empty string; unzipFile writes into a given folder and throws.
 */
package com.veltatec.jxfuser.utils;

import android.util.Log;

import com.brilerio.myutils.PathUtils;

import com.orhanobut.logger.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The separator is appended so
     * that a base of dir/a does not accept dir/ab. An entry named ../b resolves to dir/b and is
     * rejected.
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (targetPath.equals(basePath)) return true;
        if (!basePath.endsWith(File.separator)) basePath += File.separator;
        return targetPath.startsWith(basePath);
    }

    /**
     * Close errors are ignored, so cleanup in a finally block cannot replace the method's result
     * or exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    public static String extractZip(String filepath) {
        Map<String, String> map = new HashMap<>();
        FileInputStream fis = null;
        ZipInputStream zis = null;
        FileOutputStream fos = null;

        try {
            String dirName = PathUtils.getFileNameNoExtension(filepath);
            String folder = PathUtils.getParentPath(filepath);
            // The output folder path joins the archive's parent path and its extension-less name,
            // both obtained through PathUtils.
            String fullName = folder + "/" + dirName;
            Logger.d("dirPath:" + fullName);
            File file = new File(fullName);
            // An existing folder at that path is removed through PathUtils before it is recreated.
            if (file.exists()) PathUtils.deleteFileAt(fullName);

            //mkdir
            file.mkdirs();

            //read stream
            fis = new FileInputStream(filepath);

            zis = new ZipInputStream(fis);
            ZipEntry ze;
            byte[] buffer = new byte[256];
            int count;
            while ((ze = zis.getNextEntry()) != null) {
                file = new File(fullName + "/" + ze.getName());
                // Entries that resolve outside the output folder are skipped without being
                // written.
                if (!isWithin(new File(fullName), file)) {
                    zis.closeEntry();
                    continue;
                }
                Log.d("kadekade", " ze.getName():" + file.getAbsolutePath());
                File file0 = new File(file.getParentFile().getPath());
                if (ze.isDirectory()) {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    zis.closeEntry();
                    continue;
                }

                if (!file0.exists()) file0.mkdirs();

                fos = new FileOutputStream(file);
                // The map is keyed by bare file name. Two entries with the same name in different
                // folders keep only the later path.
                map.put(file.getName(), file.getAbsolutePath());
                while ((count = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
                zis.closeEntry();
                fos.close();
            }
            //release resources
            fis.close();
            zis.close();
            // The result is the name-to-path map serialised by GsonUtils.
            return GsonUtils.toJson(map);
        } catch (Exception e) {
            // Any failure is printed and reported as an empty string; files written before the
            // failure stay on disk.
            System.err.println("Extract error:" + e.getMessage());
        } finally {
            closeQuietly(fos);
            closeQuietly(zis);
            closeQuietly(fis);
        }
        return "";
    }

    public static void unzipFile(String srcfile, String location) throws Exception
    {
        FileOutputStream fos = null;
        ZipInputStream zis = new ZipInputStream(new FileInputStream(srcfile));
        // Exceptions reach the caller, while the finally block still closes whichever streams are
        // open.
        try {
        ZipEntry ze = null;
        while ((ze = zis.getNextEntry()) != null)
        {
            String filename = ze.getName();
            // The separator added to location does not change the check, since canonical paths
            // drop a trailing separator.
            if (!isWithin(new File(location + File.separator), new File(location + File.separator + filename)))
            {
                continue;
            }
            if (ze.isDirectory())
            {
                // Directory entry names end with a slash, which is removed before mkdirs.
                filename = filename.substring(0, filename.length() - 1);
                new File(location + File.separator + filename).mkdirs();
            }
            else
            {
                Log.e("ZipUtils", location + File.separator + filename);
                File file = new File(location + File.separator + filename);
                if (!file.exists())
                {
                    Log.e("ZipUtils", "Create the file:" + location + File.separator + filename);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // An existing file is overwritten because FileOutputStream truncates it. Each 1 KB
                // chunk is flushed as soon as it is written.
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = zis.read(buffer)) != -1)
                {
                    fos.write(buffer, 0, len);
                    fos.flush();
                }
                fos.close();
            }
        }
        zis.close();
        } finally {
            closeQuietly(fos);
            closeQuietly(zis);
        }
    }
}
