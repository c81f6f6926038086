/*
 * A Robolectric test that the language setting reached from MainActivity is stored and that
 * picking a language restarts the app. Choosing a radio button makes the app start MainActivity
 * and call System.exit(0). The choose helper traps that exit with a temporary SecurityManager and
 * restores the previous manager afterwards. The test moves through three languages, and after each
 * choice it checks the stored name and ID and that a freshly built screen has the matching radio
 * button checked.
 */
package com.selsator.yuedu.activity;

import android.widget.RadioButton;

import com.selsator.yuedu.App;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class LanguageActivityTest extends AppTestCase {

    /** Chooses the radio; the app then starts MainActivity and calls System.exit(0), trapped here. */
    private static void choose(LanguageActivity activity, int radio) {
        // The previous manager is kept so that finally can put it back even when an assertion
        // fails.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed, so only the exit is intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The exception carries the exit status, so the catch block can check that the
                // code was 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.findViewById(radio).performClick();
            // The test fails if the click returns normally, meaning no exit was attempted.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void theChoiceIsStoredAndTheAppRestarts() {
        // The default is cn 6. Each choice stores a name and an ID together, for example rb_hawen
        // gives ja 7.
        assertEquals("cn 6", App.getLanName() + " " + App.getLanID());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.setting);
        LanguageActivity activity = next(main, LanguageActivity.class);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_zhongwen)).isChecked());
        choose(activity, R.id.rb_hawen);
        assertEquals("ja 7", App.getLanName() + " " + App.getLanID());
        activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_hawen)).isChecked());
        choose(activity, R.id.rb_weiwen);
        assertEquals("en 8", App.getLanName() + " " + App.getLanID());
        activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_weiwen)).isChecked());
        choose(activity, R.id.rb_zhongwen);
        assertEquals("cn 6", App.getLanName() + " " + App.getLanID());
    }
}
