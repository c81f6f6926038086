/*
 * Robolectric tests of the app's dialog and popup helpers and of the draggable float button, each
 * built on a freshly set-up FeedBackActivity. They check which tag a TigDialog hands back to its
 * listeners, how PopupWindowUtil dims the window, which events cancel the loading dialog, and
 * where MyFloatActionBar draws the line between a tap and a drag.
 */
package com.selsator.yuedu.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.FeedBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DialogsTest extends AppTestCase {

    private static Activity host() {
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, so callbacks and dismissals queued by a click
        // have happened before the test asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void tigDialogHandsTheTagOfTheLatestShowBack() {
        TigDialog dialog = new TigDialog(host());
        final List<String> got = new ArrayList<>();
        dialog.setOnEnsureClickListener(tag -> got.add("ok" + tag));
        dialog.setOnCancelClickListener(tag -> got.add("cancel" + tag));
        dialog.show("清除缓存？", 1);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("清除缓存？", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(shown.isShowing());
        // The same TigDialog is shown again with tag 0. The expected list shows the cancel
        // listener gets 0 from this show, not the 1 from the earlier one. Clicking the earlier
        // shown reference only works if TigDialog reuses one AlertDialog across shows.
        dialog.show("退出？", 0);
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("ok1", "cancel0"), got);
    }

    @Test
    public void popupDimsTheWindowUntilDismissed() {
        Activity a = host();
        PopupWindowUtil popup = new PopupWindowUtil(a, new TextView(a), R.layout.comment_list);
        popup.showPopupWindow();
        // Showing the popup dims the host window to half alpha, and hiding must restore exactly 1.
        // That is why the tolerance is zero.
        assertEquals(0.5f, a.getWindow().getAttributes().alpha, 0);
        popup.hidePopupWindow();
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0);
    }

    @Test
    public void loadingDialogIsBuiltHiddenAndOnlyBackCancelsIt() {
        Dialog dialog = LoadingDialog.createLoadingDialog(host());
        assertFalse(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.gifImageView)).getDrawable());
        dialog.show();
        // An ACTION_OUTSIDE touch far off the dialog must leave it showing; only the back press
        // below dismisses it.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -500, -500, 0));
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    private static void touch(MyFloatActionBar fab, int action, float y) {
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @Test
    public void floatButtonTapsUnder2pxAndDragsVertically() {
        MyFloatActionBar fab = new MyFloatActionBar(host());
        // Places the button with its top at 100 and a height of 50 px, so the drag result can be
        // read straight from getTop.
        fab.layout(0, 100, 50, 150);
        final int[] clicks = {0};
        fab.setOnClickListener(v -> clicks[0]++);
        touch(fab, MotionEvent.ACTION_DOWN, 10);
        // A move of 1.5 px stays under the 2 px threshold, so the touch counts as a tap and fires
        // the click listener.
        touch(fab, MotionEvent.ACTION_UP, 11.5f);
        assertEquals(1, clicks[0]);
        touch(fab, MotionEvent.ACTION_DOWN, 10);
        // A 30 px move, from y 10 to y 40, is a drag. It fires no click, and the top goes from 100
        // to 130 while left stays 0, so only the vertical axis follows the finger.
        touch(fab, MotionEvent.ACTION_MOVE, 40);
        touch(fab, MotionEvent.ACTION_UP, 40);
        assertEquals(1, clicks[0]);
        assertEquals(130, fab.getTop());
        assertEquals(0, fab.getLeft());
    }
}
