/*
 * Wraps a video message tagged YM:VideoMessage for Rong IM: a resource URL, an extra string, an
 * integer type and sender user info. encode and the byte[] constructor share the keys resUrl,
 * extra, type and user. The Parcel pair uses the order resUrl, extra, type, user info. Parse and
 * encoding failures are swallowed without logging, so fields keep their defaults.
 */
package com.sun.moon.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "YM:VideoMessage", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class RobotCallVideoDoryMessage extends MessageContent {

    /**
     * The fields start as empty strings and type 0 rather than null, so JSON lacking these keys
     * still decodes to non-null strings.
     */
    String resUrl = "";
    int type = 0;
    String extra = "";

    public RobotCallVideoDoryMessage() {

    }

    public static final Parcelable.Creator<RobotCallVideoDoryMessage> CREATOR = new Parcelable.Creator<RobotCallVideoDoryMessage>() {

        @Override
        public RobotCallVideoDoryMessage createFromParcel(Parcel source) {
            return new RobotCallVideoDoryMessage(source);
        }

        @Override
        public RobotCallVideoDoryMessage[] newArray(int size) {
            return new RobotCallVideoDoryMessage[size];
        }
    };

    /**
     * Reads resUrl, extra, type, then user info, the same order writeToParcel writes; a change on
     * one side needs the same change on the other.
     */
    public RobotCallVideoDoryMessage(Parcel in) {
        this.resUrl = in.readString();
        this.extra = in.readString();
        this.type = in.readInt();
        setUserInfo((UserInfo) ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resUrl);
        dest.writeString(this.extra);
        dest.writeInt(this.type);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    /**
     * Null data or unparseable JSON returns silently and keeps the initializer defaults.
     */
    public RobotCallVideoDoryMessage(byte[] data) {
        if (data == null) {
            return;
        }
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        if (jsonStr == null) {
            return;
        }

        try {
            // Each key overrides its default only when present; for example, an object carrying
            // only type 2 sets type to 2 and leaves resUrl and extra empty.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("resUrl")) {
                setResUrl(jsonObj.optString("resUrl"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("type")) {
                setType(jsonObj.optInt("type"));
            }
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

        } catch (JSONException e) {

        }
    }

    @Override
    public byte[] encode() {

        // All three fields are always put; with the non-null defaults they appear in the JSON
        // unless a setter stored null, which drops that key.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("resUrl", this.resUrl);
            jsonObj.put("extra", this.extra);
            jsonObj.put("type", this.type);
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

        } catch (JSONException e) {
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Overrides the base setter and stores into this class's own extra field, which encode and
     * writeToParcel read.
     */
    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getResUrl() {
        return resUrl;
    }

    /**
     * Returns this class's own extra field, the one set by setExtra and decoded from JSON.
     */
    @Override
    public String getExtra() {
        return extra;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
