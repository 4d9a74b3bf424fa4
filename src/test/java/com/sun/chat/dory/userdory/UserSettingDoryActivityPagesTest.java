/*
 * Tests the settings screen opened from the Me tab: its three policy rows must open
 * WebDoryActivity on pages of the test backend, and its update row compares the installed
 * versionName with the one basic-data names. The package manager's versionName and a resolve entry
 * for the Play Store are changed through Robolectric before settings opens, since the check reads
 * them when the row is tapped. openSettings logs in, shows the Me tab and taps its settings row.
 */
package com.sun.chat.dory.userdory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.base.WebDoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.DoryBackendServer;

/** Settings from the Me tab: the update check against basic-data's versionName, and the policy pages. */
@RunWith(AppRobolectricTestRunner.class)
public class UserSettingDoryActivityPagesTest {
    /**
     * The application id, used both to change the installed package info and to build the store
     * URI the update dialog must open.
     */
    private static final String PACKAGE = "com.land.chat.dory";

    @Before
    public void startBackend() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
    }

    @Test
    public void termsPrivacyAndChildSafetyOpenTheServersPages() {
        UserSettingDoryActivity settings = openSettings();

        settings.activitySettingDoryBinding.clServiceSetting.performClick();
        assertPage("/chat/terms-conditions");
        settings.activitySettingDoryBinding.clPolicySetting.performClick();
        assertPage("/chat/privacy-policy");
        settings.activitySettingDoryBinding.clChildSetting.performClick();
        assertPage("/chat/child-policy");
    }

    @Test
    public void anOlderInstalledVersionIsSentToTheStore() {
        // installed 0.9.0 from the Play Store; basic-data names 1.0.0 as the latest
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(PACKAGE).versionName = "0.9.0";
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)).setPackage("com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        // Registering an activity for the market intent lets it resolve to the store package, so
        // the app can start it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
        UserSettingDoryActivity settings = openSettings();

        settings.activitySettingDoryBinding.clUpdatesSetting.performClick();
        // The update dialog is confirmed through its view with id l7; the store intent is only
        // started after this tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.l7).performClick();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), started.getData());
        assertEquals("com.android.vending", started.getPackage());
    }

    @Test
    public void theLatestVersionIsToldSo() {
        UserSettingDoryActivity settings = openSettings();

        // With the package's versionName left as it is, the tap must end in the o5 toast instead
        // of the update dialog.
        settings.activitySettingDoryBinding.clUpdatesSetting.performClick();

        assertEquals(settings.getString(R.string.o5), ShadowToast.getTextOfLatestToast());
    }

    private static void assertPage(String page) {
        WebDoryActivity web = DoryTestSupport.nextActivity(WebDoryActivity.class);
        // The URL must be the backend's base URL followed by the page path, read as the last URL
        // loaded by the web view.
        assertEquals(DoryBackendServer.baseUrl() + page, shadowOf(web.webDoryBinding.web).getLastLoadedUrl());
    }

    private static UserSettingDoryActivity openSettings() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        ((View) main.mainDoryBinding.customTabContainer.tvTabs[3].getParent()).performClick();
        // A fixed idle lets the Me tab settle before its settings row is tapped.
        DoryTestSupport.idleFor(500);
        ((UserDoryFragment) main.fragmentList.get(3)).userBinding.llSetUser.performClick();
        return DoryTestSupport.nextActivity(UserSettingDoryActivity.class);
    }
}
