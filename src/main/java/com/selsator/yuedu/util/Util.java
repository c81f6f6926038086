/*
 * Static helpers for reading text, choosing a storage path, checking and deleting files,
 * downloading, detecting the first launch and decoding entities. The text readers decode GBK and
 * join lines with no separators. The three download methods share one shape: create the target
 * directory, then let FinalHttp write to dirPath + name while callbacks report progress. loadFile
 * and loadXiaoShuo drive a ProgressButton and show a toast on failure, while downLoad only passes
 * the outcome to an optional listener. isFirstOpen keeps its flag in a private SharedPreferences
 * file, so its answer changes after the first call.
 */
package com.selsator.yuedu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.selsator.readbar.model.bean.CollBookBean;
import com.selsator.readbar.utils.StringUtils;
import com.selsator.yuedu.listener.OnFileDownListener;
import com.selsator.yuedu.view.ProgressButton;
import com.nostra13.universalimageloader.utils.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class Util {

    /**
     * Reads the asset as GBK and joins lines with no separator, so line breaks are lost. If
     * opening or reading fails, the error is logged and the text read so far is returned, which is
     * "" when nothing was read.
     */
    public static String getTxtFromAssets(Context context, String filename) {
        String text = "";
        try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(filename), "GBK"))) {
            String line;
            while ((line = br.readLine()) != null) {
                text += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }


    /**
     * Works like getTxtFromAssets but takes a file path. A missing file gives "" without any
     * attempt to open it.
     */
    public static String getTxtFromFile(String filename) {
        StringBuilder text = new StringBuilder();
        File file = new File(filename);
        if (!file.exists()) {
            return "";
        }
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "GBK"))) {
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    /**
     * 获取存储目录，外部存储未挂载时使用缓存目录
     *
     * @return 目录路径
     */
    public static String getStorageDirectory(Context context) {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getPath() : context.getCacheDir().getPath();
    }

    /**
     * Any exception, such as the NullPointerException from a null path, is swallowed and reported
     * as false.
     */
    public static boolean isFileExists(String filePath) {
        boolean isExist = false;
        try {
            File file = new File(filePath);
            isExist = file.exists();
        } catch (Exception e) {
        }
        return isExist;
    }

    /**
     * dirPath and name are joined with no separator, so dirPath must end with one. The button
     * enters its loading state before the request starts and leaves it on success or failure.
     */
    public static void loadFile(final Context context, final ProgressButton button, String url, String dirPath, String name) {
        L.d(">>>>dirPath:" + dirPath + ";name:" + name);
        button.setLoading(true);
        FinalHttp finalHttp = new FinalHttp();
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        finalHttp.download(url, dirPath + name, new AjaxCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
                button.toggle();
            }

            @Override
            public void onLoading(long count, long current) {
                super.onLoading(count, current);
                // Gives the percent of bytes received, e.g. 512 of 2048 gives 25. With count 0,
                // the float division gives NaN (cast to 0) when current is 0, and infinity (cast
                // to Integer.MAX_VALUE) otherwise.
                button.setProgress((int) (((float) current / count) * 100));
            }

            @Override
            public void onSuccess(File t) {
                super.onSuccess(t);
                // On success the button is hidden and reset for reuse. On failure it stays visible
                // with its loading state cleared.
                button.setVisibility(View.GONE);
                button.setText("点我下载");
                button.setLoading(false);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                L.d(">>>>下载失败:" + strMsg);
                button.setLoading(false);
                Toast.makeText(context, "下载失败" + strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same button flow as loadFile, but posts the id as a parameter to a fixed chapter
     * download address instead of taking a URL.
     */
    public static void loadXiaoShuo(final Context context, final ProgressButton button, final String id, String dirPath, String name) {
        L.d(">>>>dirPath:" + dirPath + ";name:" + name);

        Map<String, String> maps = new HashMap<String, String>();
        maps.put("id", id);
        button.setLoading(true);
        FinalHttp finalHttp = new FinalHttp();
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        finalHttp.download("http://api.example/JK/chapter_download.php", new AjaxParams(maps), dirPath + name, new AjaxCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
                button.toggle();
            }

            @Override
            public void onLoading(long count, long current) {
                super.onLoading(count, current);
                button.setProgress((int) (((float) current / count) * 100));
            }

            @Override
            public void onSuccess(File t) {
                super.onSuccess(t);
                button.setVisibility(View.GONE);
                button.setText("点我下载");
                button.setLoading(false);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                L.d(">>>>下载失败:" + strMsg);
                button.setLoading(false);
                Toast.makeText(context, "下载失败" + strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Downloads without any UI. The listener may be null, and then a failure is only logged.
     */
    public static void downLoad(String downFilePath, String pathDir, String name, final OnFileDownListener onFileDownListener) {
        L.d(">>>>pathDir:" + pathDir + ";name:" + name);
        FinalHttp finalHttp = new FinalHttp();
        File file = new File(pathDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        finalHttp.download(downFilePath, pathDir + name, new AjaxCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onLoading(long count, long current) {
                super.onLoading(count, current);
            }

            @Override
            public void onSuccess(File t) {
                super.onSuccess(t);
                if (onFileDownListener != null) {
                    onFileDownListener.onSuccess(t);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                L.d(">>>>下载失败:" + strMsg);
                if (onFileDownListener != null) {
                    onFileDownListener.onFail(strMsg);
                }
            }
        });
    }

    /**
     * Builds local shelf entries for existing files: the absolute path is the id, the title is the
     * file name with every ".txt" removed, and the last-read time is now. Missing files are
     * skipped, so the result can be shorter than the input.
     */
    private static List<CollBookBean> convertCollBook(List<File> fileList) {
        List<CollBookBean> collBookBeans = new ArrayList<>(fileList.size());
        CollBookBean collBook;
        for (File file : fileList) {
            if (!file.exists()) continue;
            collBook = new CollBookBean();
            collBook.setLocal(true);

            collBook.set_id(file.getAbsolutePath());
            collBook.setTitle(file.getName().replace(".txt", ""));
            //目录章节
            collBook.setLastChapter("开始阅读");
            collBook.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
            collBookBeans.add(collBook);
        }
        return collBookBeans;
    }

    /**
     * Deletes only a regular file; a directory or a missing path gives false.
     */
    public static boolean delFile(String filepath) {
        File file = new File(filepath);
        if (file.isFile() && file.exists())
            return file.delete();
        return false;
    }

    /**
     * Any stored value other than "1", including none (read as "-1"), leads to writing "1" with a
     * synchronous commit and returning true, so later calls return false. Calling it therefore
     * changes state.
     */
    public static boolean isFirstOpen(Context context) {
        String keyword = "";
        SharedPreferences settings = context.getSharedPreferences("isfirst_open", Context.MODE_PRIVATE);
        //取得相应的值，如果没有该值，说明还未写入，用"-1"作为默认值
        keyword = settings.getString("keyword", "-1");
        switch (keyword) {
            case "1":

                return false;
            default:
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("keyword", "1");
                editor.commit();
                return true;
        }
    }

    /**
     * Decodes a few HTML entities; no tags are removed. &amp; is replaced last, so "&amp;lt;"
     * becomes "&lt;", not "<".
     */
    public static String delHTMLTag(String htmlStr) {

        // A null htmlStr throws NullPointerException. Only these six entities change; numeric ones
        // such as &#39; stay as they are.
        return htmlStr.replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("&quot;", "\"")
                .replace("&apos;", "\'");
    }

}
