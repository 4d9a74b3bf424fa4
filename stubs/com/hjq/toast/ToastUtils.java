// Stand-in for Toaster/ToastUtils (com.hjq.toast, com.hjq:toast 8.8), which the registry does not serve:
// init(application) once, then show(text or string id) from any thread as an android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(int stringId) {
        show(app().getString(stringId));
    }

    public static void show(CharSequence text) {
        Application application = app();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
        }
    }

    private static Application app() {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(application) has not been called");
        }
        return application;
    }
}
