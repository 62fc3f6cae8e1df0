/*
 * Static helpers over java.io.File for external-storage paths, recursive deletion, renaming with
 * parent creation, and length-prefixed reads from a DataInputStream. deleteDir empties a folder
 * through clearDirectory and then removes it. clearDirectory calls both itself and deleteDir on
 * each subfolder, so nested folders are emptied from the bottom up. renameFile relies on
 * createParentDir, which uses getParentPath to cut off the file name.
 */
package com.a5.mobile.lib.base.util;

import android.os.Environment;
import android.text.TextUtils;

import com.lorrevo.log.Log;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.InputStream;

public class FileUtil {

    /**
     * Log tag
     */
    private static final String TAG = "FileUtil";
    /**
     * Largest length prefix readBytes accepts: 1048576 bytes, which is 1024 × 1024.
     */
    public static final int MAX_BYTES = 1048576;

    public static boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * dir is appended with no separator, so "/logs" gives "<storage root>/logs"; the path is
     * returned even if mkdirs fails.
     */
    public static String createExternalDir(String dir) {
        String path = Environment.getExternalStorageDirectory().toString();
        String ret = path + dir;
        File f = new File(ret);
        if (!f.exists()) {
            f.mkdirs();
        }
        return ret;
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Gives null when the path is missing; File.listFiles also gives null when the path is not a
     * directory.
     */
    public static File[] listFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return file.listFiles();
    }

    /**
     * File.delete only removes a directory once it is empty, so it is cleared first; any exception
     * goes to Log.w and is swallowed.
     */
    public static void deleteDir(String delFolderPath) {
        try {
            FileUtil.clearDirectory(delFolderPath);
            File file = new File(delFolderPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
    }

    public static void clearDirectory(String delFolderPath) {
        File file = new File(delFolderPath);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                String[] tempList = file.list();
                File temp = null;
                for (int i = 0; i < tempList.length; i++) {
                    // Avoids a doubled separator, so "/a/" and "/a" both yield "/a/b" for child
                    // "b".
                    if (delFolderPath.endsWith(File.separator)) {
                        temp = new File(delFolderPath + tempList[i]);
                    } else {
                        temp = new File(delFolderPath + File.separator + tempList[i]);
                    }
                    if (temp.isFile()) {
                        temp.delete();
                    }
                    if (temp.isDirectory()) {
                        // The subfolder is emptied recursively and then removed through deleteDir,
                        // which clears it once more before deleting it.
                        FileUtil.clearDirectory(delFolderPath + "/" + tempList[i]);
                        FileUtil.deleteDir(delFolderPath + "/" + tempList[i]);
                    }
                }
            }
        }
    }

    /**
     * 检查文件路径是否是目录，如果是目录，要支持文件名已“/”结尾的情况
     */
    public static String getParentPath(String path) {
        // An existing directory comes back unchanged; otherwise everything from the last separator
        // on is cut. "/x/y.txt" gives "/x", "y.txt" gives "", and a missing "/x/" gives "/x".
        // Empty or null input is returned as is.
        String ret = path;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists() || !file.isDirectory()) {
                int index = path.lastIndexOf(File.separator);
                ret = (index == -1) ? "" : path.substring(0, index);
            }
        }

        return ret;
    }

    /**
     * Returns false when getParentPath gives an empty parent, as for "y.txt" or "/y.txt"; true
     * when the parent already is a directory; otherwise the result of mkdirs.
     */
    public static boolean createParentDir(String filePath) {
        boolean ret;
        String parentDirPath = getParentPath(filePath);
        if (TextUtils.isEmpty(parentDirPath)) {
            // 如果父目录路径为空，就返回false
            ret = false;
        } else {
            // 如果parentFilePath存在，且为目录，就返回true
            File parentDir = new File(parentDirPath);
            if (parentDir.exists() && parentDir.isDirectory()) {
                ret = true;
            } else {
                ret = parentDir.mkdirs();
            }
        }

        return ret;
    }

    /**
     * 重命名文件，如果目标文件已经存在，则删除后再重命名；如果父目录文件
     * 不存在，则新创建目录，然后执行重命名操作
     */
    public static boolean renameFile(String fileName, String newName) {
        boolean ret = false;
        try {
            File oldFile = new File(fileName);
            if (oldFile.exists()) {
                File newFile = new File(newName);
                // The target is deleted before the parent check, so it is gone even if the rename
                // then fails.
                if (newFile.exists()) {
                    newFile.delete();
                }

                if (createParentDir(newName)) {
                    ret = oldFile.renameTo(newFile);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }

        return ret;
    }

    /**
     * Expects a 4-byte big-endian length and then that many bytes; a length of -1 or above
     * MAX_BYTES gives null without reading the payload.
     */
    public static byte[] readBytes(DataInputStream in) throws Exception {
        byte[] result = null;

        int size = in.readInt();
        if (size != -1 && size <= MAX_BYTES) {
            result = new byte[size];
            readFully(in, result);
        }

        return result;
    }

    /**
     * read may return fewer bytes than asked, so this loops until the buffer is full or the stream
     * ends. On an early end the rest stays untouched: 6 of 10 bytes and then -1 leaves bytes 6 to
     * 9 as they were. An empty buffer returns after one zero-length read.
     */
    public static void readFully(InputStream in, byte[] buffer) throws Exception {
        int count = buffer.length;
        int offset = 0;

        while (true) {
            int bytesRead = in.read(buffer, offset, count - offset);
            if (bytesRead == -1) {
                return;
            }
            offset += bytesRead;
            if (offset == count) {
                return;
            }
        }
    }

    /**
     * readUTF reads a 2-byte length and then modified UTF-8; end of stream gives null, while other
     * IOExceptions still propagate.
     */
    public static String readUTFSafe(DataInputStream in) throws Exception {
        String result = null;
        try {
            result = in.readUTF();
        } catch (EOFException e) {
            // 返回null
        }
        return result;
    }
}
