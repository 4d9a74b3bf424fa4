// Stand-in for RongCloud IM's io.rong.imlib.IRongCoreListener: only the upload-listener type named in the app's
// callbacks (the in-process hub hands out RongIMClient.UploadImageStatusListener).
package io.rong.imlib;

public interface IRongCoreListener {
    abstract class UploadImageStatusListener {
    }
}
