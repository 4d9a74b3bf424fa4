// Stand-in for RongCloud IM's io.rong.imlib.model.ReceivedProfile: how a received message arrived. The app reads
// nothing of it; it only stands in the receive listener's signature.
package io.rong.imlib.model;

public class ReceivedProfile {
}
