/*
 * Opens screens that other tests never reach by navigation, building each one directly. It covers
 * two screens closed by their back button, the writer screen's add button, and the QR code screen
 * loading an image from a URL.
 */
package com.selsator.yuedu.activity;

import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UnreachedScreensTest extends AppTestCase {

    @Test
    public void emptyScreensOpenAndBackClosesThem() {
        // Each screen is built bare, with no intent extras, so both must open without them; the
        // simple name labels a failing assertion.
        for (Class<? extends Activity> screen : new Class[]{FeedBackActivity.class, MineInfoCentreActivity.class}) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            click(a, R.id.back);
            assertTrue(screen.getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void writerAddOpensTheNewBookScreen() {
        WriterActivity writer = Robolectric.buildActivity(WriterActivity.class).setup().get();
        click(writer, R.id.add);
        // The add button starts the new-book screen, identified here by its toolbar title.
        AddNewBookActivity add = next(writer, AddNewBookActivity.class);
        assertEquals("新建作品", ((TextView) add.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void qrCodeScreenShowsTheUrlsImage() throws Exception {
        Activity from = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        QrCodeActivity.startActivity(from, "http://content.example/Public/cover.png");
        final ImageView code = next(from, QrCodeActivity.class).findViewById(R.id.ImageCode);
        // The test passes only once the ImageView holds a TransitionDrawable, the form the loaded
        // image takes here.
        waitFor(() -> code.getDrawable() instanceof TransitionDrawable);
    }
}
