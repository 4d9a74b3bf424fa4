/*
 * Holds a gift image notice as a Rong IM message: content, send time, diamond count, gift name,
 * image URL and sender user info. encode builds UTF-8 JSON, and the byte[] constructor parses it,
 * logging each failure under TAG. writeToParcel and the Parcel constructor copy the fields in one
 * fixed order. obtain returns an empty instance to fill through the setters.
 */
package com.sun.moon.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag FD:GiftImageMessage identifies this type on the wire; the flags have it stored and
 * counted as unread.
 */
@MessageTag(value = "FD:GiftImageMessage", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class GiftImageDoryMessage extends MessageContent {
    /**
     * An instance field that serves only as the log tag on the decode and encode error paths.
     */
    private final String TAG = "GiftImageMessage";
    private String content;
    private String sendTime;
    /**
     * diamond defaults to 0 when the key is absent from decoded JSON.
     */
    private int diamond;
    private String giftName;
    private String imageUrl;


    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public GiftImageDoryMessage() {
    }

    /**
     * Null data returns early with every field unset. The UTF-8 catch exists because
     * String(byte[], String) declares UnsupportedEncodingException, but UTF-8 is always supported.
     */
    public GiftImageDoryMessage(byte[] data) {
        String jsonStr = null;
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException ", e);
        }
        if (jsonStr == null) {
            Log.e(TAG, "jsonStr is null ");
            return;
        }
        try {
            // Each key goes through its setter only when present, and absent keys leave null or 0.
            // A JSON syntax error is logged and leaves all fields unset; a non-object user value
            // is logged after the earlier fields are assigned.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("sendTime")) {
                setSendTime(jsonObject.optString("sendTime"));
            }
            if (jsonObject.has("diamond")) {
                setDiamond(jsonObject.optInt("diamond"));

            }
            if (jsonObject.has("giftName")) {
                setGiftName(jsonObject.optString("giftName"));
            }
            if (jsonObject.has("imageUrl")) {
                setImageUrl(jsonObject.optString("imageUrl"));
            }
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Factory equivalent to the no-arg constructor; each call returns a new empty instance.
     */
    public static GiftImageDoryMessage obtain() {
        GiftImageDoryMessage model = new GiftImageDoryMessage();
        return model;
    }

    public static final Parcelable.Creator<GiftImageDoryMessage> CREATOR = new Parcelable.Creator<GiftImageDoryMessage>() {

        @Override
        public GiftImageDoryMessage createFromParcel(Parcel source) {
            return new GiftImageDoryMessage(source);
        }

        @Override
        public GiftImageDoryMessage[] newArray(int size) {
            return new GiftImageDoryMessage[size];
        }
    };

    /**
     * Reads content, sendTime, diamond, giftName, imageUrl, then user info, the same order
     * writeToParcel writes.
     */
    public GiftImageDoryMessage(Parcel in) {
        setContent(in.readString());
        setSendTime(in.readString());
        setDiamond(in.readInt());
        setGiftName(in.readString());
        setImageUrl(in.readString());
        setUserInfo((UserInfo) ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; inserting a field here means inserting its
        // read at the same position there.
        dest.writeString(content);
        dest.writeString(sendTime);
        dest.writeInt(diamond);
        dest.writeString(giftName);
        dest.writeString(imageUrl);
        ParcelUtils.writeToParcel(dest, getUserInfo());

    }


    @Override
    public byte[] encode() {
        // Key names match those the byte[] constructor reads, so encoding then decoding restores
        // every field; a null string drops its key.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", this.content);
            jsonObj.put("sendTime", this.sendTime);
            jsonObj.put("giftName", this.giftName);
            jsonObj.put("diamond", this.diamond);
            jsonObj.put("imageUrl", this.imageUrl);
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
        // Returns null only if UTF-8 were unsupported, which the Java platform rules out.
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
