// Stand-in for RongCloud IM's io.rong.imlib.IRongCoreEnum: only the error-code type named in the app's callbacks
// (the in-process hub reports errors with RongIMClient.ErrorCode).
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
    }
}
