/*
 * Robolectric tests cover publishing a post. The screen is reached by tapping the floating publish
 * button, which the tap helper presses with touch events. Pictures serves a single MediaStore row
 * for the file named in the static picture field. SDK_INT is lowered so that the app uses its own
 * picker, and restoreSdk puts the value back after each test. The VIP test picks the picture,
 * publishes it, and checks the OSS upload, the feed-pub body and the new post in My dynamics. The
 * other tests cover the VIP offer for users without VIP, the 130-character limit, and the refusal
 * to publish without a picture.
 */
package com.sun.chat.dory.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.databinding.ActivityPublishDynamicDoryBinding;
import com.sun.chat.dory.dialogdory.BuyVipDoryDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.DoryBackendServer;

/** Publishing a post: the VIP gate, the picture picker, the OSS upload and discover/feed-pub. */
@RunWith(AppRobolectricTestRunner.class)
public class PublishDynamicDoryActivityTest {
    /**
     * The real SDK level is read once, at class load, before any test changes it, so restoreSdk
     * can put it back.
     */
    private static final int SDK = Build.VERSION.SDK_INT;
    /**
     * The field is static because Robolectric creates the Pictures provider itself, and the
     * provider reads the file from here.
     */
    static File picture;

    /** The phone's MediaStore, holding one picture. */
    public static class Pictures extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor has the columns the caller asked for, and the one row fills them with id
            // 1, path, size and name in that order. MatrixCursor.addRow throws unless the caller
            // requests exactly four columns.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{1, picture.getPath(), picture.length(), picture.getName()});
            return cursor;
        }
        /**
         * Every picture is reported as image/png. Inserts, deletes and updates do nothing.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    @After
    public void restoreSdk() {
        // SDK_INT is a static field, so without this restore the lowered value would carry over
        // into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", SDK);
    }

    @Test
    public void aVipPicksAPictureAndPublishesAndThePostShowsInMyDynamics() throws Exception {
        // A 40 by 30 px image is written under DCIM/Camera. The provider is registered under
        // MediaStore.AUTHORITY, and storage permissions are granted so the in-app picker can read
        // it.
        picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/sea.png");
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DoryBackendServer.setVip(DoryBackendServer.TEST_USER, true);
        UserDynamicDoryActivity mine = UserDynamicDoryActivityTest.openMyDynamics();
        tap(mine.userDynamicYoBinding.ivGoPublishDynamicDory);
        PublishDynamicDoryActivity publish = DoryTestSupport.nextActivity(PublishDynamicDoryActivity.class);
        ActivityPublishDynamicDoryBinding screen = (ActivityPublishDynamicDoryBinding) publish.mViewBinding;

        // below Android 13 the app picks pictures with its own picker, reading the MediaStore
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        // The first child of the image grid is clicked through R.id.uo, and the screen then starts
        // the picker for a result.
        screen.rlImgPublishDory.getChildAt(0).findViewById(R.id.uo).performClick();
        // A one-element array lets the polling lambda store the intent it consumes.
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        DoryTestSupport.idleUntil(() -> (pick[0] = shadowOf(publish).getNextStartedActivityForResult()) != null);
        // Robolectric doesn't start the next activity by itself, so the picker is launched by hand
        // with the same intent.
        SelectDynamicPictureDoryActivity picker = DoryTestSupport.launch(pick[0].intent);
        // The grid holds exactly one cell, the single row served by Pictures.
        DoryTestSupport.idleUntil(() -> picker.binding.recyclerViewGalley.getChildCount() == 1);
        picker.binding.recyclerViewGalley.getChildAt(0).findViewById(R.id.ol).performClick();
        picker.binding.tvTitleRight.performClick();
        // The picker's result code and intent are delivered back to the publish screen, as the
        // system would deliver them.
        shadowOf(publish).receiveResult(pick[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        screen.etDynamic.setText("  Sunset at the sea ");
        // The counter counts the raw text, spaces included: 17 characters of words plus 3 spaces
        // gives 20.
        assertEquals("20/130", screen.tvCountSurplus.getText().toString());
        screen.tvPublishDynamicDory.performClick();

        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(mine).contains("Sunset at the sea"));
        String sent = DoryBackendServer.lastRequest("/journey/dory/discover/feed-pub").body;
        // resUrl is taken from the body up to the first '#'.
        String url = sent.replaceAll(".*\"resUrl\":\"([^#]*)#\".*", "$1");
        // The upload path ends in _40_30.png, the width and height of the chosen picture.
        assertTrue(url, url.matches("http://127.0.0.1:\\d+/dory-oss/feed_image/.*_40_30\\.png"));
        assertTrue(DoryBackendServer.uploaded(url).length > 0);
        // The content is sent without its leading and trailing spaces.
        assertTrue(sent.contains("\"content\":\"Sunset at the sea\""));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void withoutVipTheVipOfferShowsAndNothingIsPublished() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        HomeAnchorDynamicDoryFragment home = (HomeAnchorDynamicDoryFragment) main.fragmentList.get(0);
        home.fragmentBinding.reTabs.getTabAt(1).view.performClick();
        tap(home.dynamicDoryFragment.dynamicDoryBinding.ivGoPublishDynamicDory);
        PublishDynamicDoryActivity publish = DoryTestSupport.nextActivity(PublishDynamicDoryActivity.class);
        // The dialog showing before the screen opened is kept, so the wait can tell when a new
        // offer dialog replaces it.
        Dialog before = BuyVipDoryDialog.getInstance().vipDialog;
        DoryTestSupport.idleUntil(() -> BuyVipDoryDialog.getInstance().vipDialog != before
                && BuyVipDoryDialog.getInstance().vipDialog.isShowing());
        BuyVipDoryDialog.getInstance().vipDialog.dismiss();

        ((ActivityPublishDynamicDoryBinding) publish.mViewBinding).tvPublishDynamicDory.performClick();
        assertTrue(BuyVipDoryDialog.getInstance().vipDialog.isShowing());
        DoryTestSupport.idleFor(300);
        // With the offer shown, no OSS token is requested and nothing is published.
        assertNull(DoryBackendServer.lastRequest("/journey/dory/oss/new-token"));
        assertNull(DoryBackendServer.lastRequest("/journey/dory/discover/feed-pub"));
    }

    @Test
    public void theTextStopsAtItsLimitAndWithoutAPictureTheScreenRefusesToPublish() {
        DoryBackendServer.setVip(DoryBackendServer.TEST_USER, true);
        UserDynamicDoryActivity mine = UserDynamicDoryActivityTest.openMyDynamics();
        tap(mine.userDynamicYoBinding.ivGoPublishDynamicDory);
        PublishDynamicDoryActivity publish = DoryTestSupport.nextActivity(PublishDynamicDoryActivity.class);
        ActivityPublishDynamicDoryBinding screen = (ActivityPublishDynamicDoryBinding) publish.mViewBinding;
        // "Only words " is 11 characters, and 14 repeats make 154. The counter reading "130/130"
        // shows the input stops at 130.
        screen.etDynamic.setText("Only words ".repeat(14));
        assertEquals("130/130", screen.tvCountSurplus.getText().toString());
        screen.tvPublishDynamicDory.performClick();

        DoryTestSupport.idleFor(300);
        // Without a picture, the screen shows this toast, sends nothing and stays open.
        assertEquals("Please choose at least one picture", ShadowToast.getTextOfLatestToast());
        assertNull(DoryBackendServer.lastRequest("/journey/dory/discover/feed-pub"));
        assertTrue(!publish.isFinishing());
    }

    /** A finger's tap (the floating publish button reacts to touches, not clicks). */
    private static void tap(View view) {
        // The DOWN and UP events both land at (1, 1), with UP 50 ms after DOWN.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
