/*
 * Holds the arguments of one gift send to several receivers: channel, room owner, receiver ids,
 * gift id, count, type and sign, all set by the constructor. There are no getters, so other code
 * can read the fields only by reflection. The receiver list is kept by reference, so later changes
 * by the caller show through.
 */
package com.sun.moon.dataDory.bean;

import java.util.List;

/*直播间送礼参数（/gift/send-multi）*/
public class GiftLiveDoryBeanParams extends BaseDoryBean {
    private long channelId;
    private long roomOwnerUid;
    private List<Long> recvIds;
    private String giftId;
    private int count;
    private int type;
    private String sign;

    public GiftLiveDoryBeanParams(long channelId, long roomOwnerUid, List<Long> recvIds, String giftId, int count, int type, String sign) {
        this.channelId = channelId;
        this.roomOwnerUid = roomOwnerUid;
        this.recvIds = recvIds;
        this.giftId = giftId;
        this.count = count;
        this.type = type;
        this.sign = sign;
    }
}
