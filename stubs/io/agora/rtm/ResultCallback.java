// Stand-in for Agora RTM 1.x io.agora.rtm.ResultCallback: result of an RTM call, reported on the RTM event thread.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
