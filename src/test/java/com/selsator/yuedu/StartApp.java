/*
 * Walks the first-launch path. It builds GuideActivity, moves its pager to index 2 and taps
 * tv_start, then follows each started activity with next. On MainActivity it waits for the picked
 * list to fill and for the backend to fall quiet, then prints the visible texts and renders the
 * decor view into a PNG.
 */
package com.selsator.yuedu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsator.yuedu.activity.GuideActivity;
import com.selsator.yuedu.activity.MainActivity;
import com.selsator.yuedu.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The start driver (README): starts the app as a new user would, from the launcher through the
 * guide and the splash to the home screen, prints what each screen shows and writes a picture of
 * the home screen to target/screen.png. Run with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.in_viewpager);
        System.out.println("Guide: " + pages.getAdapter().getCount() + " pages");
        pages.setCurrentItem(2);
        System.out.println("Guide, last page: " + texts(guide.getWindow().getDecorView()));
        click(guide, R.id.tv_start);

        WelcomeActivity welcome = next(guide, WelcomeActivity.class);
        System.out.println("Splash: " + welcome.getClass().getSimpleName() + ", tapped to go on");
        click(welcome, R.id.img);

        final MainActivity main = next(welcome, MainActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView picked = main.findViewById(R.id.picked);
                return picked != null && picked.getAdapter() != null && picked.getAdapter().getItemCount() > 0;
            }
        });
        // Waiting for quiet after the list fills lets the requests the list started, such as
        // images, finish before the screen is drawn.
        waitFor(() -> server.quietMillis() > 300);
        View screen = main.getWindow().getDecorView();
        System.out.println("Home: " + texts(screen));

        // draw() yields real pixels only because the class runs with native graphics; the
        // qualifiers give a 360x640 dp screen at xhdpi, so 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the write fails if target/ does not
        // exist.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the home screen: " + file.getAbsolutePath());
    }

    private static String texts(View view) {
        // A hidden view and everything under it add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Depth-first: each non-empty text gets a " | " prefix, parents come before children, and
        // children follow their child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
