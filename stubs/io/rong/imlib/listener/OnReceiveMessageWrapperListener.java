// Stand-in for RongCloud IM's io.rong.imlib.listener.OnReceiveMessageWrapperListener: told by the in-process IM hub
// (RongServerHub) of each message that reaches the connected user; called on the main thread.
package io.rong.imlib.listener;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public abstract class OnReceiveMessageWrapperListener {
    public abstract void onReceivedMessage(Message message, ReceivedProfile profile);
}
