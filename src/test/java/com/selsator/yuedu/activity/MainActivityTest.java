/*
 * Robolectric tests for app startup and for the main screen's tabs. The first test runs the guide,
 * the splash screen and MainActivity in order, and shows that a second run skips the guide and
 * that a tap on the splash skips its wait. The second test switches tabs while logged out, where
 * each tab that needs an account opens one LoginActivity, then passes a login result back and
 * checks which tab fragment is visible. The tabs helper counts the tab fragments and checks that
 * only the expected one is visible.
 */
package com.selsator.yuedu.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;
import com.selsator.yuedu.fragment.BaseFragment;
import com.selsator.yuedu.fragment.BookStoreFragment;
import com.selsator.yuedu.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    @Test
    public void guideOnTheFirstRunOnlyThenSplashThenMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.in_viewpager);
        View start = guide.findViewById(R.id.tv_start);
        // The start button stays hidden on the second page and shows only on the third.
        pages.setCurrentItem(1);
        assertEquals(View.GONE, start.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        click(guide, R.id.tv_start);
        assertTrue(guide.isFinishing());
        // setup() runs the splash's 4 s animation to its end
        WelcomeActivity welcome = next(guide, WelcomeActivity.class);
        next(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());

        // On a second run the guide sets no pager adapter, finishes at once and starts the splash
        // screen.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertNull(((ViewPager) again.findViewById(R.id.in_viewpager)).getAdapter());
        assertTrue(again.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Only create() is called, so the splash animation never runs and nothing is started until
        // the image is tapped, which goes straight to MainActivity.
        WelcomeActivity tapped = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        assertNull(shadowOf(tapped).getNextStartedActivity());
        tapped.findViewById(R.id.img).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tapped.isFinishing());
    }

    /** Counts the tab fragments (Glide adds one of its own) and checks that only the given one shows. */
    private static int tabs(MainActivity main, Class<?> shown) {
        // Only BaseFragment instances are counted, so Glide's own fragment is left out. The
        // fragment's toString names it in any visibility failure.
        int n = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) {
                n++;
                assertEquals(f.toString(), shown.isInstance(f), f.isVisible());
            }
        }
        return n;
    }

    @Test
    public void storeFirstThenEachTabAskedForOpensOneLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, tabs(main, BookStoreFragment.class));
        assertNull(shadowOf(main).getNextStartedActivity());
        Intent login = null;
        // Logged out, each of the shelf, category and mine tabs starts exactly one LoginActivity,
        // and the second call returning null proves there was no second start.
        for (int tab : new int[]{R.id.tab_shelf, R.id.tab_category, R.id.tab_mine}) {
            click(main, tab);
            login = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // The tabs still switch: all four fragments now exist, and mine is the visible one.
        assertEquals(4, tabs(main, MineFragment.class));
        logIn("13800000002");
        // The login result 112 goes to main with the last login intent as the request, after which
        // main hides the login prompt.
        shadowOf(main).receiveResult(login, 112, null);
        View prompt = main.findViewById(R.id.login_tig);
        waitFor(() -> prompt.getVisibility() == View.GONE);
        click(main, R.id.tab_store);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Going back to the store starts no login, and the four fragments are kept rather than
        // rebuilt.
        assertEquals(4, tabs(main, BookStoreFragment.class));
    }
}
