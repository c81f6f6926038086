// Stand-in for xUtils' RequestParams, which no registry serves: the text and file parts of the avatar upload
// (uploadImg/UploadUtil), written by HttpUtils as a multipart/form-data body.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> texts = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        texts.put(name, value);
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        files.add(new FilePart(name, file, mimeType));
    }

    /** Sets the content type on conn and writes the parts as its multipart body (used by HttpUtils). */
    public void writeMultipart(HttpURLConnection conn) throws IOException {
        String boundary = "----xutils-stand-in-" + System.currentTimeMillis();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        try {
            for (Map.Entry<String, String> e : texts.entrySet()) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + e.getValue() + "\r\n");
            }
            for (FilePart part : files) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.name
                        + "\"; filename=\"" + part.file.getName() + "\"\r\nContent-Type: " + part.mimeType + "\r\n\r\n");
                InputStream in = new FileInputStream(part.file);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
                write(out, "\r\n");
            }
            write(out, "--" + boundary + "--\r\n");
        } finally {
            out.close();
        }
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes("UTF-8"));
    }

    private static class FilePart {
        final String name;
        final File file;
        final String mimeType;

        FilePart(String name, File file, String mimeType) {
            this.name = name;
            this.file = file;
            this.mimeType = mimeType;
        }
    }
}
