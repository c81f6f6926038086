/*
 * Checks the outcomes UploadUtil.uploadFile reports to its listener against the test backend, in
 * four cases: a successful upload, an unknown user id, a reply that is not the expected JSON, and
 * a stopped server. In the success case, the user page must then serve the uploaded bytes back
 * unchanged.
 */
package com.selsator.yuedu.uploadImg;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.common.io.ByteStreams;
import com.selsator.yuedu.App;
import com.selsator.yuedu.AppTestCase;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UploadUtilTest extends AppTestCase {

    @Test
    public void uploadSucceedsOnlyWhenTheServerAnswersSuccess1() throws Exception {
        String uid = logIn("13800000031");
        File jpg = new File(App.getContext().getCacheDir(), "me.jpg");
        // The first two bytes are the JPEG start marker and the rest is filler. The round trip
        // below therefore compares exact bytes rather than a decodable image.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Files.write(jpg.toPath(), picture);
        // A one-slot array lets the anonymous listener hand its outcome to the waitFor polls. Each
        // case resets it to null before uploading again.
        final String[] got = new String[1];
        UploadListener listener = new UploadListener() {
            @Override
            public void upLoadSuccess() {
                got[0] = "ok";
            }

            @Override
            public void upLoadFail(String errorMsg) {
                got[0] = "fail " + errorMsg;
            }
        };
        UploadUtil.uploadFile(uid, jpg, listener);
        waitFor(() -> got[0] != null);
        assertEquals("ok", got[0]);
        // Reads the avatar URL back from user.php and downloads it, which shows the upload was
        // stored and not just acknowledged.
        String img = new Gson().fromJson(post("user.php", "user_id", uid), JsonObject.class)
                .getAsJsonObject("data").get("img").getAsString();
        try (InputStream in = new URL(img).openStream()) {
            assertArrayEquals(picture, ByteStreams.toByteArray(in));
        }

        got[0] = null;
        // The backend refuses an unknown user id, and the listener gets the backend's own failure
        // text.
        UploadUtil.uploadFile("unknown", jpg, listener);
        waitFor(() -> got[0] != null);
        assertEquals("fail 上传失败", got[0]);

        got[0] = null;
        // From here on the upload page answers with HTML instead of JSON, so the listener gets a
        // different failure text than for the refused user.
        server.answer("/JK/user_img.php", "<html>502 Bad Gateway</html>");
        UploadUtil.uploadFile(uid, jpg, listener);
        waitFor(() -> got[0] != null);
        assertEquals("fail 发生了异常", got[0]);

        got[0] = null;
        // With the server stopped, only the "fail " prefix is fixed; the rest of the message comes
        // from the connection error.
        server.stop();
        UploadUtil.uploadFile(uid, jpg, listener);
        waitFor(() -> got[0] != null);
        assertTrue(got[0], got[0].startsWith("fail "));
    }
}
