/*
 * Defines a chat message carrying a voice clip's local path, remote URL, duration in an int, a
 * free-text extra and optional sender info. It can be rebuilt two ways: from a UTF-8 JSON payload
 * through the byte[] constructor, which encode() produces, or from an Android Parcel through
 * CREATOR, which writeToParcel() fills. Each pair must agree on keys or on field order for a round
 * trip to restore the same values.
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

@MessageTag(value = "YM:VoiceMessage", flag = 3)
public class SystemVoiceDoryMessage extends MessageContent {
    /**
     * All three strings start empty and duration at zero, so any key missing from a decoded
     * payload keeps these defaults rather than null.
     */
    String remoteUrl = "";
    String localPath = "";
    String extra = "";
    int duration = 0;

    public SystemVoiceDoryMessage() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: localPath, remoteUrl, duration, extra, then
     * user info. Changing either side alone shifts every later value.
     */
    public SystemVoiceDoryMessage(Parcel in) {
        localPath = in.readString();
        remoteUrl = in.readString();
        duration = in.readInt();
        extra = in.readString();
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }


    /**
     * A null array or undecodable bytes leave every field at its default. Malformed JSON is
     * swallowed, so the result is a message with empty or partly filled fields, never an
     * exception.
     */
    public SystemVoiceDoryMessage(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        if (jsonStr == null) {
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each key is checked with has() first, so an absent key does not overwrite the field
            // default.
            if (jsonObj.has("localPath")) {
                this.localPath = jsonObj.optString("localPath");
            }

            if (jsonObj.has("remoteUrl")) {
                this.remoteUrl = jsonObj.optString("remoteUrl");
            }

            if (jsonObj.has("duration")) {
                this.duration = jsonObj.optInt("duration");
            }

            if (jsonObj.has("extra")) {
                this.extra = jsonObj.optString("extra");
            }
            // If "user" is present but is not a JSON object, getJSONObject throws. The catch below
            // keeps the fields already assigned above and skips only the user info.
            if (jsonObj.has("user")) {
                this.setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

        } catch (JSONException e1) {
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format read back by the Parcel constructor.
        dest.writeString(this.localPath);
        dest.writeString(this.remoteUrl);
        dest.writeInt(this.duration);
        dest.writeString(this.extra);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    public static final Parcelable.Creator<SystemVoiceDoryMessage> CREATOR =
            new Parcelable.Creator<SystemVoiceDoryMessage>() {


                @Override
                public SystemVoiceDoryMessage createFromParcel(Parcel source) {
                    return new SystemVoiceDoryMessage(source);
                }

                @Override
                public SystemVoiceDoryMessage[] newArray(int size) {
                    return new SystemVoiceDoryMessage[size];
                }
            };

    @Override
    public byte[] encode() {
        // Writes the same four keys the byte[] constructor reads. A "user" key is added only when
        // sender info is set, so decoding such a payload leaves user info unset.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("localPath", localPath);
            jsonObj.put("remoteUrl", remoteUrl);
            jsonObj.put("duration", duration);
            jsonObj.put("extra", extra);
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {

        }

        try {
            // The return is null only if UTF-8 conversion throws; the payload is otherwise always
            // a JSON object with at least four keys.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getDuration() {
        return duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
