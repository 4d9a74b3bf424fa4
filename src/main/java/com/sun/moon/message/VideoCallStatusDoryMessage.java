/*
 * Defines a chat message reporting the state of a video call as an int code, a duration string and
 * an extra string, plus optional sender info. Like other message types it round-trips through JSON
 * bytes (encode() and the byte[] constructor) and through a Parcel (writeToParcel() and CREATOR),
 * and each pair must keep the same keys or field order. The nested enum pairs named states with
 * their int codes, but the message itself stores and transmits only the raw int.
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

@MessageTag(value = "FD:VideoCallStateMsg", flag = 3)
public class VideoCallStatusDoryMessage extends MessageContent {
    /**
     * Holds a raw code; nothing here checks that it matches one of the Status values, so any int
     * survives encoding and decoding.
     */
    private int callStatus=0;
    private String duration;
    private String extra;

    /**
     * Each constant carries an int code from 1 to 7 via getStatus(). For example, a receiver would
     * compare getCallStatus() to REMOTE_HANG_UP.getStatus(), which is 7. Declaration order does
     * not follow the codes, so ordinal() is not the code.
     */
    public enum Status {
        REMOTE_CANCEL(6),
        REMOTE_HANG_UP(7),
        OFF_LINE(5) ,
        MY_HANG_UP(1),
        CIT_PICK_UP(4),
        OTHER_HANG_UP(2),
        CIT_NOT_PICK_UP(3);
        private int status;

        public int getStatus() {
            return status;
        }

        Status(int status) {
            this.status=status;
        }
    }

    /**
     * The defaults give a zero-length duration of "00:00:00" and an empty extra. The byte[]
     * constructor relies on them through this().
     */
    public VideoCallStatusDoryMessage() {
        duration = "00:00:00";
        extra = "";
    }

    /**
     * Does not call this(), so duration and extra come straight from the parcel. The read order
     * must match writeToParcel: status, duration, extra, user info.
     */
    public VideoCallStatusDoryMessage(Parcel in) {
        callStatus = in.readInt();
        duration = in.readString();
        extra = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(int status) {
        this.callStatus = status;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 给消息赋值的构造方法。
     *
     * @param data 消息的内容。
     */
    public VideoCallStatusDoryMessage(byte[] data) {
        // Calling this() first means keys absent from the payload keep the no-arg defaults instead
        // of null.
        this();
        String jsonStr = null;
        try {
            // A null array throws here. The broad catch absorbs it and leaves jsonStr null.
            jsonStr = new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // getInt and getString throw on a wrong type, for example a non-numeric "callStatus".
            // The catch then keeps whatever was assigned before the failing key.
            if (jsonObj.has("callStatus"))
                this.callStatus = jsonObj.getInt("callStatus");

            if (jsonObj.has("duration"))
                this.duration = jsonObj.getString("duration");

            if (jsonObj.has("extra"))
                this.extra = jsonObj.getString("extra");

            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {

        // Always writes callStatus, duration and extra. "user" is written only when sender info
        // exists, which matches the has() checks in the byte[] constructor.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("callStatus", callStatus);
            jsonObj.put("duration", duration);
            jsonObj.put("extra", extra);

            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only if building the byte array throws; callers then get null instead of a
        // payload.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the Parcel constructor reads back.
        dest.writeInt(callStatus);
        dest.writeString(this.duration);
        dest.writeString(this.extra);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    public static final Parcelable.Creator<VideoCallStatusDoryMessage> CREATOR = new Creator<VideoCallStatusDoryMessage>() {

        @Override
        public VideoCallStatusDoryMessage createFromParcel(Parcel source) {
            return new VideoCallStatusDoryMessage(source);
        }

        @Override
        public VideoCallStatusDoryMessage[] newArray(int size) {
            return new VideoCallStatusDoryMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
