/*
 * Robolectric tests for the profile editor reached from the mine tab. They cover editing text
 * fields through input dialogs, choosing a gender, saving, uploading an avatar through the image
 * picker, and logging out. Each test reaches EditActivity through the shared edit helper, which
 * waits for the mine fragment's profile before tapping edit. Because Robolectric does not hand an
 * activity's result back to the screen that asked for it, the tests pass results by hand with
 * receiveResult and then check what the mine fragment or the backend shows.
 */
package com.selsator.yuedu.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.*;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.selsator.readbar.model.local.BookRepository;
import com.selsator.yuedu.App;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.UserCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.*;

import static com.selsator.yuedu.activity.AccountActivityTest.shown;
import static com.selsator.yuedu.fragment.MineFragmentTest.mine;
import static com.selsator.yuedu.fragment.MineFragmentTest.tap;
import static com.selsator.yuedu.fragment.MineFragmentTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class EditActivityTest extends AppTestCase {

    /**
     * Waits until the mine fragment shows a non-empty name, which means the profile has loaded,
     * then taps edit and returns the EditActivity that was started.
     */
    private static EditActivity edit(Fragment mine) throws Exception {
        waitFor(() -> !"".equals(text(mine, R.id.name)));
        tap(mine, R.id.edit);
        return next(mine.getActivity(), EditActivity.class);
    }

    /** Types the value into a row's dialog and confirms; returns the dialog's input. */
    private static EditText type(EditActivity edit, int row, String value) {
        // Each row opens a dialog. The newest dialog is taken to be that row's, and its input
        // field has the id intput_et.
        click(edit, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.intput_et);
        input.setText(value);
        dialog.findViewById(R.id.sure_bt).performClick();
        // The input is returned so that the caller can check how the dialog set it up, such as its
        // input type.
        return input;
    }

    @Test
    public void editedProfileIsSavedAndMineReloadsOn110() throws Exception {
        logIn("13800000001");
        Fragment mine = mine();
        EditActivity edit = edit(mine);
        type(edit, R.id.name_ll, "小明");
        // An empty entry must not replace the saved name, because the test later expects 小明 to be
        // shown.
        type(edit, R.id.name_ll, "");
        EditText email = type(edit, R.id.email_ll, "a@b.cn");
        // The email row's dialog switches its field to an email-address text type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, email.getInputType());
        click(edit, R.id.sex_ll);
        Dialog gender = ShadowDialog.getLatestDialog();
        ((RadioButton) gender.findViewById(R.id.radioMale)).setChecked(true);
        gender.findViewById(R.id.btn_sure).performClick();
        click(edit, R.id.toolbar_right_txt);
        assertEquals("更改成功！", nextToast(null));
        click(edit, R.id.back);
        // Going back reports result 110. Passing that result to the mine activity, with the
        // editor's intent standing as the request, makes mine reload and show the new name.
        assertEquals(110, shadowOf(edit).getResultCode());
        shadowOf(mine.getActivity()).receiveResult(edit.getIntent(), 110, null);
        waitFor(() -> "小明".equals(text(mine, R.id.name)));
        EditActivity again = edit(mine);
        // A fresh editor shows the gender and email that were saved, joined here by one space.
        assertEquals("男 a@b.cn", shown(again, R.id.sex) + " " + shown(again, R.id.email));
    }

    @Test
    public void chosenPictureIsUploadedAsTheAvatar() throws Exception {
        String userId = logIn("13800000001");
        // The picture is placed in the public Pictures folder so the picker lists it as its only
        // image, at position 0.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        picture.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/backend/catalogue/cover.png"), picture.toPath());
        EditActivity edit = edit(mine());
        click(edit, R.id.me);
        ImageGridActivity picker = next(edit, ImageGridActivity.class);
        ((GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // The picker's result code and intent are forwarded to the editor by hand, and the editor
        // then uploads the picture.
        shadowOf(edit).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("头像更改成功", nextToast(null));
        waitFor(() -> ((ImageView) edit.findViewById(R.id.avatar)).getDrawable() != null);
        String img = new Gson().fromJson(post("user.php", "user_id", userId), UserCenter.class).getData().getImg();
        // The avatar URL stored by the backend must serve as many bytes as the local file holds,
        // which shows the whole picture was uploaded.
        assertEquals(picture.length(), new URL(img).openConnection().getContentLengthLong());
    }

    @Test
    public void logOutClearsMineAndTheStoredShelf() throws Exception {
        logIn("13800000001");
        // A stored chapter is saved first, so the test can show that logging out clears local book
        // data.
        BookRepository.getInstance().saveChapterInfo("1", "第一章", "正文");
        Fragment mine = mine();
        EditActivity edit = edit(mine);
        click(edit, R.id.exit_ll);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the logout's posted work finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(App.getLoginUser());
        assertEquals(130, shadowOf(edit).getResultCode());
        shadowOf(mine.getActivity()).receiveResult(edit.getIntent(), 130, null);
        // After result 130 the mine fragment empties its name, balance and points fields and shows
        // the login prompt again.
        assertEquals("", text(mine, R.id.name) + text(mine, R.id.money_vip) + text(mine, R.id.rank_points));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.login_tig).getVisibility());
        assertNull(BookRepository.getInstance().getChapterInfo("1", "第一章"));
    }
}
