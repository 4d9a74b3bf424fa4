/*
 * Payload bean for a follow message, holding one user-info bean for the user who was followed.
 */
package com.sun.chat.dory.live.message;

/*关注消息，携带被关注的主播信息*/
public class LiveRoomFollowedDoryMessage {
    public static final int CODE = 1201;
    private LiveRoomUserInfoDoryBean followed;

    public LiveRoomUserInfoDoryBean getFollowed() {
        return followed;
    }

    public void setFollowed(LiveRoomUserInfoDoryBean followed) {
        this.followed = followed;
    }
}
