/*
 * getFilePath joins Util's storage directory with Constants.FILEPATH. read loads a whole file into
 * memory and decodes it in one step.
 */
package com.selsator.yuedu.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The app's download folder and reading a downloaded file.
 */
public class FileUtil {

    /**
     * The download folder, ending in "/": ".../YueDu/File/" on external storage, or under the
     * cache folder when no external storage is mounted.
     */
    public static String getFilePath(Context context) {
        return Util.getStorageDirectory(context) + Constants.FILEPATH;
    }

    /**
     * The whole file as UTF-8 text; "" when it cannot be read.
     */
    public static String read(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The bytes collect in memory first, so the whole file must fit in memory.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read may return fewer bytes than the buffer holds, so only n are copied. A
            // 20,000-byte file typically takes passes of 8192, 8192 and 3616 bytes, and the loop
            // stops when read returns -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps a multi-byte UTF-8 character intact when it straddles
            // two chunks.
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // An empty file also gives "", so callers cannot tell it from a file that failed to
            // read.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
