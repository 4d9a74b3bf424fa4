/*
 * Tests the profile screen reached from the Me tab under Robolectric, with DoryBackendServer as
 * the server whose stored user values are checked after each edit. The nickname and bio screens
 * are started by UserInfoDoryActivity for a result, and returnResult hands their result back by
 * hand, as Robolectric does not deliver it on its own. The birthday goes through a
 * DatePickerDialog and the avatar through a picker answered with a file written to the cache
 * directory. openProfile waits until the screen holds its loaded data, so every assertion reads
 * values shown after loading.
 */
package com.sun.chat.dory.userdory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.DoryBackendServer;

/** Editing my profile from the Me tab: nickname, bio, birthday and avatar, each saved through user-info/edit. */
@RunWith(AppRobolectricTestRunner.class)
public class UserInfoDoryActivityTest {
    private static final long ME = DoryBackendServer.TEST_USER;

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    @Test
    public void nicknameBioAndBirthdayAreSavedAndShownBack() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(ME);
        UserDoryFragment me = openMeTab(main);
        UserInfoDoryActivity info = openProfile(me);
        assertEquals("Dory Tester", info.getBinding().tvNameDatum.getText().toString());

        info.getBinding().clNameDatum.performClick();
        ChangeNickNameDoryActivity name = DoryTestSupport.nextActivity(ChangeNickNameDoryActivity.class);
        // The padded input checks trimming: "  Sunny  " must be saved and shown as "Sunny".
        name.getEditText().setText("  Sunny  ");
        name.getTvAffirm().performClick();
        returnResult(info, name);
        assertEquals("Sunny", info.getBinding().tvNameDatum.getText().toString());

        info.getBinding().llBioDatum.performClick();
        ChangeSelfDoryActivity bio = DoryTestSupport.nextActivity(ChangeSelfDoryActivity.class);
        bio.getEditText().setText("I like calls");
        bio.getTvAffirm().performClick();
        returnResult(info, bio);
        assertEquals("I like calls", info.getBinding().tvIntro.getText().toString());

        info.getBinding().clDateDatum.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the row must read 17/05/1995,
        // day first.
        date.updateDate(1995, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DoryTestSupport.idleUntil(() -> info.getBinding().tvDateDatum.getText().toString().equals("17/05/1995"));

        // The birthday is stored on the server as a long; the wait only checks that it is no
        // longer 0, not its exact value.
        DoryTestSupport.idleUntil(() -> DoryBackendServer.user(ME).get("birthday").getAsLong() != 0);
        assertEquals("Sunny", DoryBackendServer.user(ME).get("nickName").getAsString());
        assertEquals("I like calls", DoryBackendServer.user(ME).get("intro").getAsString());

        // back on the Me tab, and on the next visit of the profile, the saved values are shown
        info.getBinding().ivBackDatum.performClick();
        DoryTestSupport.idleUntil(() -> me.userBinding.tvNameUser.getText().toString().equals("Sunny"));
        UserInfoDoryActivity again = openProfile(me);
        assertEquals("I like calls", again.getBinding().tvIntro.getText().toString());
        assertEquals("17/05/1995", again.getBinding().tvDateDatum.getText().toString());
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndSaved() throws IOException {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(ME);
        UserInfoDoryActivity info = openProfile(openMeTab(main));

        info.getBinding().rlAvatarDatum.performClick();
        // The image is written after the avatar tap but before the picker result is delivered, so
        // the file exists when the activity reads the returned Uri.
        File photo = new File(info.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker is taken from the activity's started-for-result queue, and its own intent is
        // used to answer it so the result matches that request.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The edit request is the last step of the avatar flow; once it has arrived, the stored
        // avatar must name a file the backend received as an upload under a /user_avatar/ path.
        DoryTestSupport.idleUntil(() -> DoryBackendServer.lastRequest("/journey/dory/user-info/edit") != null);
        String avatar = DoryBackendServer.user(ME).get("avatar").getAsString();
        assertNotNull(DoryBackendServer.uploaded(avatar));
        assertTrue(avatar.contains("/user_avatar/"));
    }

    @Test
    public void nicknameScreenRefusesAnEmptyNameAndStopsAtTwentyCharacters() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(ME);
        UserInfoDoryActivity info = openProfile(openMeTab(main));
        info.getBinding().clNameDatum.performClick();
        ChangeNickNameDoryActivity name = DoryTestSupport.nextActivity(ChangeNickNameDoryActivity.class);

        // A name of spaces only counts as empty: the tap shows the iq toast instead of saving.
        name.getEditText().setText("   ");
        name.getTvAffirm().performClick();
        assertEquals(main.getString(R.string.iq), ShadowToast.getTextOfLatestToast());
        // The 20-character warning toast is shown as soon as the text reaches 20 characters, with
        // no tap needed.
        name.getEditText().setText("abcdefghijklmnopqrst");
        assertEquals("No more than 20 characters", ShadowToast.getTextOfLatestToast());
        // The idle gives any save time to be sent; with none recorded, neither the blank tap nor
        // the long text reached the server.
        DoryTestSupport.idleFor(500);
        assertNull(DoryBackendServer.lastRequest("/journey/dory/user-info/edit"));

        name.getEditText().setText("abcdefghijklmnopqrstuvwxyz");   // the field takes no more than the 20 it warns of
        // The 26 letters typed are cut to their first 20, and that cut name is what gets saved.
        name.getTvAffirm().performClick();
        DoryTestSupport.idleUntil(() -> "abcdefghijklmnopqrst".equals(DoryBackendServer.user(ME).get("nickName").getAsString()));
    }

    private static void returnResult(Activity info, Activity edit) {
        // The edit screen's result code and result intent are fed back to the profile as the
        // answer to the intent that started the edit screen.
        shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static UserInfoDoryActivity openProfile(UserDoryFragment me) {
        me.userBinding.clUserInfo.performClick();
        UserInfoDoryActivity info = DoryTestSupport.nextActivity(UserInfoDoryActivity.class);
        // The profile is returned only once getDataDTO is set, so its rows are filled when the
        // caller reads them.
        DoryTestSupport.idleUntil(() -> info.getDataDTO() != null);
        return info;
    }

    private static UserDoryFragment openMeTab(MainDoryActivity main) {
        ((View) main.mainDoryBinding.customTabContainer.tvTabs[3].getParent()).performClick();
        // Unlike the Me tab tests, this waits a fixed time instead of waiting for the
        // strong/user-basic request.
        DoryTestSupport.idleFor(500);
        return (UserDoryFragment) main.fragmentList.get(3);
    }
}
