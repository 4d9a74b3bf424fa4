// Stand-in for Agora RTM 1.x io.agora.rtm.RtmChannelAttribute: the app only names this type (in
// RtmChannelListener.onAttributesUpdated); the in-process hub keeps no channel attributes, so it has no members.
package io.agora.rtm;

public class RtmChannelAttribute {
}
