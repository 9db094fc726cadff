/*
 * Checks the profile screen opened from user 1's personal tab. An avatar picked from the gallery
 * goes through the crop screen, is uploaded and then appears in the server's user info, and a name
 * change is saved and shown. The before-method builds home and profile and waits for the avatar,
 * and get reads server paths over plain HTTP to compare with what the server stored. Results of
 * the started gallery, crop and editor screens are fed back by hand with receiveResult, so each
 * step follows the intent that the one before it started.
 */
package com.daldevex.ztx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.MainActivity;
import com.daldevex.ztx.activity.ModifyNicknameActivity;
import com.daldevex.ztx.activity.PersonalnformationActivity;
import com.daldevex.ztx.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ProfileTest extends ServerTestBase {
    private ActivityController<MainActivity> homeController;
    private MainActivity home;
    private PersonalnformationActivity profile;

    /** The owner opens the profile from the personal page, once it has loaded. */
    @Before
    public void openProfile() throws Exception {
        session("1", "1", "5");
        homeController = Robolectric.buildActivity(MainActivity.class).setup();
        home = homeController.get();
        home.findViewById(R.id.personal_data).performClick();
        // The profile row is clicked only after the tab has its data, because the row's intent
        // carries the loaded name and photo.
        waitFor(() -> "王业主".equals(((TextView) home.findViewById(R.id.round_head_tv)).getText().toString()));
        home.findViewById(R.id.personal_information_center).performClick();
        profile = Robolectric.buildActivity(PersonalnformationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("动漫大厦", ((TextView) profile.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("王业主", ((TextView) profile.findViewById(R.id.modify_nickname_linear_text)).getText().toString());
        waitFor(() -> ((ImageView) profile.findViewById(R.id.personal_information_replace_re_im)).getDrawable() != null);
    }

    @After
    public void closeHome() {
        homeController.pause().stop().destroy();
    }

    private String get(String path) throws Exception {
        // A relative path is joined to this run's port; a path that starts with http, such as a
        // stored photo URL, is used as it is.
        try (InputStream in = new URL(path.startsWith("http") ? path : "http://127.0.0.1:" + server.port() + "/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Opens the avatar dialog and clicks one of its choices; returns the intent that choice
     * started.
     */
    private Intent pick(int id) {
        profile.findViewById(R.id.personal_information_replace_re_im).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return shadowOf(profile).getNextStartedActivity();
    }

    @Test
    public void aNewAvatarFromTheGalleryIsCroppedUploadedAndThenShownFromTheServer() throws Exception {
        // Storage is mounted, so the cropped image can be saved for the upload; read-only storage
        // is tried further down.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent gallery = pick(R.id.album_text_im_1);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // A blank 150 by 150 bitmap stands for the crop screen's result in the data extra.
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The regex keeps only the photoImg value from the user info reply, replacing the whole
        // reply with the captured group.
        String photo = get("userRest/userInfo?userId=1").replaceAll(".*\"photoImg\":\"([^\"]*)\".*", "$1");
        assertTrue(photo, photo.endsWith("/img/upload1_1.png"));
        // A PNG file starts with one byte and then the letters PNG, so characters 1 to 3 identify
        // the stored file.
        assertEquals("PNG", get(photo).substring(1, 4));
        // With storage read-only, the same pick and crop must leave the stored photo as it was, so
        // the user info still holds the first upload's URL.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        shadowOf(profile).receiveResult(pick(R.id.album_text_im_1), Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        settle();
        assertTrue(get("userRest/userInfo?userId=1").contains(photo));
        // Pausing and resuming home reloads the personal data. The row is clicked again on each
        // try, and each try takes its own intent off the queue, until the intent carries the new
        // photo.
        profile.finish();
        homeController.pause().resume();
        waitFor(() -> {
            home.findViewById(R.id.personal_information_center).performClick();
            return photo.equals(shadowOf(home).getNextStartedActivity().getStringExtra("photo"));
        });
    }

    @Test
    public void theNameEditorChangesTheNameShownOnReturnAndOnTheServer() throws Exception {
        profile.findViewById(R.id.modify_nickname_linear).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        ModifyNicknameActivity editor = Robolectric.buildActivity(ModifyNicknameActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_new_nickname)).setText("王小明");
        editor.findViewById(R.id.app_title_right_name).performClick();
        waitFor(editor::isFinishing);
        // The editor's result is handed to the profile by hand with the editor's own result code
        // and intent.
        shadowOf(profile).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("王小明", ((TextView) profile.findViewById(R.id.modify_nickname_linear_text)).getText().toString());
        // get throws checked exceptions, so the supplier wraps them to fit BooleanSupplier.
        waitFor(() -> {
            try {
                return get("userRest/userInfo?userId=1").contains("\"username\":\"王小明\"");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** A name the server never got goes not back to the profile: the editor stays open. */
    @Test
    public void theNameEditorStaysOpenWhenTheServerCannotBeReached() throws Exception {
        profile.findViewById(R.id.modify_nickname_linear).performClick();
        ModifyNicknameActivity editor = Robolectric.buildActivity(ModifyNicknameActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.et_new_nickname)).setText("王小明");
        // Stopping the server makes the save request fail.
        server.stop();
        editor.findViewById(R.id.app_title_right_name).performClick();
        settle();
        // After the settle time, the editor must still be open.
        assertFalse(editor.isFinishing());
    }
}
