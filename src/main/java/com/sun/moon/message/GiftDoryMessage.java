/*
 * Carries a gift event as a Rong IM message payload and converts it between three forms: the
 * object, UTF-8 JSON bytes and an Android Parcel. encode writes the gift fields plus sender user
 * info as JSON, and the byte[] constructor reads the same keys back. writeToParcel and the Parcel
 * constructor must keep one shared field order, and CREATOR lets the platform rebuild instances
 * from a Parcel.
 */
package com.sun.moon.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the type under the tag FD:GiftMsg, which both ends must use to decode the same type;
 * the flags have the message stored and counted as unread.
 */
@MessageTag(value = "FD:GiftMsg", flag = MessageTag.ISPERSISTED |
        MessageTag.ISCOUNTED  )
public class GiftDoryMessage extends MessageContent {
    private String content;
    private String extra;
    /**
     * These ints default to 0, so a decoded message lacking quantity, touid or diamond reads 0
     * instead of failing.
     */
    private int quantity;
    private int touid;
    private int diamond;
    private String giftId;
    private String sendTime;
    private String giftName;
    private String imageUrl;

    // 将我们的消息类转成json字符串
    @Override
    public byte[] encode() {
        // Every field is put even when unset: ints go in as 0, and a null string drops its key,
        // because JSONObject.put removes the mapping for null. If a put throws, the exception is
        // swallowed and the keys added so far are still encoded.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", this.content);
            jsonObject.put("quantity", this.quantity);
            jsonObject.put("touid", this.touid);
            jsonObject.put("diamond", this.diamond);
            jsonObject.put("giftId", this.giftId);
            jsonObject.put("sendTime", this.sendTime);
            jsonObject.put("giftName", this.giftName);
            jsonObject.put("imageUrl", this.imageUrl);
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
        }
        // UTF-8 matches the charset the byte[] constructor decodes with, so non-ASCII text such as
        // a localized giftName survives the round trip.
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getGiftId() {
        return giftId;
    }

    public String getContent() {
        return content;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }


    public String getGiftName() {
        return giftName;
    }

    /**
     * 从json字符串解析出消息对象
     */
    public GiftDoryMessage(byte[] data) {
        // Mirrors encode: each key is read only when present, so absent keys leave the field null
        // or 0. If the bytes are not valid JSON, the constructor below throws into the empty catch
        // and every field stays unset.
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                this.content = jsonObject.optString("content");
            }

            if (jsonObject.has("quantity")) {
                this.quantity = jsonObject.optInt("quantity");
            }
            if (jsonObject.has("giftId")) {
                this.giftId = jsonObject.optString("giftId");
            }
            if (jsonObject.has("touid")) {
                this.touid = jsonObject.optInt("touid");
            }
            if (jsonObject.has("diamond")) {
                this.diamond = jsonObject.optInt("diamond");
            }

            if (jsonObject.has("sendTime")) {
                this.sendTime = jsonObject.optString("sendTime");
            }

            if (jsonObject.has("giftName")) {
                this.giftName = jsonObject.optString("giftName");
            }
            // This field is read without a has check, so once the JSON parses, imageUrl is never
            // null; optString yields an empty string when the key is missing.
            this.imageUrl = jsonObject.optString("imageUrl");

            // getJSONObject throws when user is not an object; the catch then leaves user info
            // unset, but the fields above are already assigned.
            if (jsonObject.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
        }
    }


    /**
     * Creates an empty message whose fields are filled through the setters.
     */
    public GiftDoryMessage() {

    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getTouid() {
        return touid;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setTouid(int touid) {
        this.touid = touid;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Lists the gift fields but leaves out extra and the user info.
     */
    @Override
    public String toString() {
        return "GiftMessage{" +
                "content='" + content + '\'' +
                ", quantity=" + quantity +
                ", giftId=" + giftId +
                ", touid=" + touid +
                ", diamond=" + diamond +
                ", sendTime='" + sendTime + '\'' +
                ", giftName='" + giftName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order exactly: content,
        // quantity, touid, diamond, giftId, sendTime, giftName, imageUrl, then user info. Swapping
        // two entries would misread every later value.
        dest.writeString(this.content);
        dest.writeInt(this.quantity);
        dest.writeInt(this.touid);
        dest.writeInt(this.diamond);
        dest.writeString(this.giftId);
        dest.writeString(this.sendTime);
        dest.writeString(this.giftName);
        dest.writeString(this.imageUrl);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    /**
     * Reads in the order writeToParcel wrote; user info comes last through ParcelUtils.
     */
    public GiftDoryMessage(Parcel in) {
        this.content = in.readString();
        this.quantity = in.readInt();
        this.touid = in.readInt();
        this.diamond = in.readInt();
        this.giftId = in.readString();
        this.sendTime = in.readString();
        this.giftName = in.readString();
        this.imageUrl = in.readString();
        this.setUserInfo((UserInfo) ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Android uses this to rebuild messages from a Parcel; newArray only allocates an empty array
     * of the given size.
     */
    public static final Parcelable.Creator<GiftDoryMessage> CREATOR = new Parcelable.Creator<GiftDoryMessage>() {
        @Override
        public GiftDoryMessage createFromParcel(Parcel source) {
            return new GiftDoryMessage(source);
        }

        @Override
        public GiftDoryMessage[] newArray(int size) {
            return new GiftDoryMessage[size];
        }
    };
}
