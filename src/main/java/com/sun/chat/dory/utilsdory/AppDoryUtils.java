/*
 * Holds helpers for keyboard control, uid parsing, content-URI path lookup, duration and price
 * formatting, MD5 hashing, device and package info, and window flags. Each method works only on
 * its arguments or on the application context from ContextDoryUtils and keeps no state between
 * calls.
 */
package com.sun.chat.dory.utilsdory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.sun.chat.dory.commiondory.ConstantChatDory;
import com.sun.moon.basicsDory.ContextDoryUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Random;

public class AppDoryUtils {
    public static void hideInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Empty or null input returns 0. Otherwise replaceAll, which treats the head id as a regular
     * expression, removes every match. The rest must parse as a long, or NumberFormatException is
     * thrown.
     */
    public static long getUIdDory(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return 0;
        } else {
            if (uid.contains(ConstantChatDory.getChatHeadId())) {
                uid = uid.replaceAll(ConstantChatDory.getChatHeadId(), "");
            }
        }
        return Long.parseLong(uid);
    }

    public static int getRemainderRandomDory(int mod) {
        // nextInt(mod * 10) yields 0 to 10*mod-1, and the remainder narrows that to 0..mod-1: with
        // mod 3, a draw of 17 gives 2. A non-positive mod makes nextInt throw.
        int number = new Random().nextInt(mod * 10) % mod;
        return number;
    }

    @SuppressLint("Range")
    public static String getRealPathFromUriDory(Context context, Uri contentUri) {
        // A URI with no scheme or a file scheme uses its path directly. Content URIs are looked up
        // through the media DATA column. Any other scheme returns the empty string.
        String result = "";
        String scheme = contentUri.getScheme();
        if (scheme == null) {
            result = contentUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            result = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.ImageColumns.DATA};
            Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The column exists because the projection asked for it.
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    result = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            // An empty result, from no cursor, no row or a null value, is retried with a query for
            // all columns.
            if (TextUtils.isEmpty(result)) {
                // Fall back to a query without projection
                result = getFilePathForNonMediaUriDory(context, contentUri);
            }
        }
        return result;
    }

    public static String getFilePathForNonMediaUriDory(Context context, Uri uri) {
        String result = "";
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the provider has no DATA column, and the check
                // keeps the result empty instead of throwing.
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (columnIndex >= 0) {
                    result = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        }
        return result;
    }

    public static void doVibrateDory(Activity activity) {
        // The first value is the delay before starting, and the rest alternate on and off: wait
        // 200 ms, buzz 200, pause 200, buzz 200. The -1 plays the pattern once.
        long[] pattern = {200, 200, 200, 200};
        Vibrator vibe = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibe.vibrate(pattern, -1);
    }

    public static void showKeyboardDory(EditText et) {
        // Focus comes first so the input method has a focused view when showSoftInput runs.
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) ContextDoryUtils.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void cancelRequest(PermissionBuilder permissionBuilder) {
        if (permissionBuilder != null) {
            // A null builder and any exception from ending the PermissionX request are both
            // ignored.
            try {
                permissionBuilder.endRequest$permissionx_release();
            } catch (Exception e) {

            }
        }
    }

    public static String duration2Str(long duration){
        // Splits seconds into zero-padded minutes and seconds and passes both to the ga format
        // string: 125 gives "02" and "05". Minutes are not capped at 59.
        long min = duration / 60;
        long second = duration % 60;

        String minStr = min < 10 ? "0" + min : String.valueOf(min);
        String secondStr = second < 10 ? "0" + second : String.valueOf(second);

        String showStr = String.format(ContextDoryUtils.getAppContext().getString(R.string.ga), minStr, secondStr);

        return showStr;
    }

    public static String getDurationDory(int duration) {
        int min = 0;
        int second = 0;
        try {
            min = duration / 60;
            second = duration % 60;
        } catch (Exception e) {

        }
        // Joined with a colon: 3725 gives "62:05".
        String minStr = min < 10 ? "0" + min : String.valueOf(min);
        String secondStr = second < 10 ? "0" + second : String.valueOf(second);
        return minStr + ":" + secondStr;
    }

    public static String getHourDurationDory(int duration) {
        // 3725 gives 1 hour and 125 seconds left over, then 2 minutes and 5 seconds, so
        // "01:02:05".
        int hour = duration / 3600;
        int minTemp = duration % 3600;
        int min = minTemp / 60;
        int second = minTemp % 60;
        String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minStr = min < 10 ? "0" + min : String.valueOf(min);
        String secondStr = second < 10 ? "0" + second : String.valueOf(second);
        return hourStr + ":" + minStr + ":" + secondStr;
    }

    public static String md5(String string) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. Each byte is padded to two lowercase hex
            // digits, giving 32 characters. The empty string is returned only when MD5 is
            // unavailable.
            byte[] bytes = md5.digest(string.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() < 2) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceIdDory() {
        String androidId =
                Settings.Secure.getString(ContextDoryUtils.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID becomes "unknown", so callers always get a non-empty value.
        if (TextUtils.isEmpty(androidId)) {
            androidId = "unknown";
        }

        return androidId;
    }

    public static void rootStartDory(Activity activity) {
        Intent intent = activity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        // CLEAR_TOP finishes activities above the launcher activity if it is already in the task.
        // The REBOOT extra marks the relaunch for the receiving activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("REBOOT", "reboot");
        activity.startActivity(intent);
    }

    public static String getVersionName(Context context) {
        // Get the package manager
        PackageManager packageManager = context.getPackageManager();
        // Get package information
        String versionName = "";
        try {
            // versionName stays empty if the package lookup fails.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * isMxA true sets the first view to 10sp and the second to 12sp; false sets both to 15sp.
     */
    public static void setPayTextViewSize(TextView textView1, TextView textView2, boolean isMxA) {
        if (isMxA) {
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        } else {
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        }
    }

    public static List<String> getImagePermissions() {
        // A new list is built on each call, so callers may change it.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        return permissions;
    }

    public static String getCurrencySymbol(String currencyCode) {
        if (TextUtils.isEmpty(currencyCode)) {
            return "";
        }
        if (TextUtils.equals(currencyCode, "IDR")) {
            return "Rp.";
        }
        if (TextUtils.equals(currencyCode, "MYR")) {
            return "RM.";
        }
        // Any code other than IDR and MYR goes to Currency. It throws IllegalArgumentException for
        // an unknown code and otherwise returns a locale-dependent symbol.
        Currency currency = Currency.getInstance(currencyCode);
        return currency.getSymbol();
    }

    public static void dialogSecureDory(Dialog dialog) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // OR-ing keeps the existing flags. FLAG_SECURE blocks the dialog's contents from
        // screenshots and screen recording. The dialog must already have a window.
        params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
        dialog.getWindow().setAttributes(params);
    }


}
