/*
 * Carries a persisted, counted system notification through two encodings: encode() and the
 * byte-array constructor convert it to and from UTF-8 JSON, while writeToParcel(), the Parcel
 * constructor and CREATOR move it between Android components. Both paths cover the same fields,
 * with user info last. The boxed Integer and Long fields stay null when unset, and null ones are
 * left out of the JSON. The primitive ints default to 0 and are always written. Parcel reads must
 * follow exactly the order in which writeToParcel writes.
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
 * 系统通知消息的消息类。
 */
@MessageTag(value = "RC:SystemMessage", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class SystemDoryMessage extends MessageContent {
    /**
     * Instance-level log tag, shared by the JSON encode and decode error logs.
     */
    private final String TAG = "SystemMessage";

    /**
     * Boxed so that "not sent" (null) differs from 0; the decoder sets it only when the key
     * exists.
     */
    private Integer type;
    private Integer bonus;
    /**
     * Primitive, so it is always encoded and decodes to 0 when the key is missing.
     */
    private int matchCallCard;

    public int getMatchCallCard() {
        return matchCallCard;
    }

    public void setMatchCallCard(int matchCallCard) {
        this.matchCallCard = matchCallCard;
    }

    private int userLevel;

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTradeId(Long tradeId) {
        this.tradeId = tradeId;
    }

    public void setFbAmount(Long fbAmount) {
        this.fbAmount = fbAmount;
    }

    public Long getFbAmount() {
        return fbAmount;
    }

    public Long getTradeId() {
        return tradeId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Long getAmount() {
        return amount;
    }

    public String getRegion() {
        return region;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Nullable amounts and ids; putOpt in encode() drops a key whose value is null, so a round
     * trip keeps them null.
     */
    private Long amount;
    private Long tradeId;
    private Long orderId;
    private Long fbAmount;
    private String region;
    private String channelName;

    public String getSendTime() {
        return sendTime;
    }

    public Integer getBonus() {
        return bonus;
    }

    private String sendTime;

    private String content;
    private String productId;
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getContent() {
        return content;
    }

    public SystemDoryMessage() {
    }

    /**
     * Unboxes type, so call it only after type is set; a null type throws NullPointerException
     * here.
     */
    public int getType() {
        return type;
    }

    public void setBonus(Integer bonus) {
        this.bonus = bonus;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns an empty instance with every boxed field null and both ints 0.
     */
    public static SystemDoryMessage obtain() {
        SystemDoryMessage model = new SystemDoryMessage();
        return model;
    }

    /**
     * Used by Android to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<SystemDoryMessage> CREATOR = new Parcelable.Creator<SystemDoryMessage>() {

        @Override
        public SystemDoryMessage createFromParcel(Parcel source) {
            return new SystemDoryMessage(source);
        }

        @Override
        public SystemDoryMessage[] newArray(int size) {
            return new SystemDoryMessage[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes; reordering either side shifts every later
     * field into the wrong slot.
     */
    public SystemDoryMessage(Parcel in) {
        setContent(in.readString());
        setSendTime(in.readString());
        // readValue with a null class loader returns the boxed value or null, matching what
        // writeValue stored.
        setType((Integer) in.readValue(null));
        setBonus((Integer) in.readValue(null));
        setMatchCallCard(in.readInt());
        setUserLevel(in.readInt());
        setAmount((Long) in.readValue(null));
        setTradeId((Long) in.readValue(null));
        setOrderId((Long) in.readValue(null));
        setFbAmount((Long) in.readValue(null));
        setRegion(in.readString());
        setChannelName(in.readString());
        setProductId(in.readString());
        setCurrency(in.readString());
        // User info is read last, mirroring the final ParcelUtils write.
        setUserInfo((UserInfo) ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.sendTime);
        // writeValue stores a type tag with the value, so a null type or bonus survives the parcel
        // round trip.
        dest.writeValue(this.type);
        dest.writeValue(this.bonus);
        // Written with writeInt, so the Parcel constructor must read these two with readInt in
        // this position.
        dest.writeInt(this.matchCallCard);
        dest.writeInt(this.userLevel);
        dest.writeValue(this.amount);
        dest.writeValue(this.tradeId);
        dest.writeValue(this.orderId);
        dest.writeValue(this.fbAmount);
        dest.writeString(this.region);
        dest.writeString(this.channelName);
        dest.writeString(this.productId);
        dest.writeString(this.currency);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // In Android's org.json, put with a null value removes the key, so a null content or
            // sendTime is simply absent.
            jsonObj.put("content", this.content);
            jsonObj.put("sendTime", this.sendTime);
            jsonObj.putOpt("type", this.type);
            jsonObj.putOpt("bonus", this.bonus);
            // Both ints are always present, even when 0.
            jsonObj.put("matchCallCard", this.matchCallCard);
            jsonObj.put("userLevel", this.userLevel);
            jsonObj.putOpt("amount", this.amount);
            jsonObj.putOpt("tradeId", this.tradeId);
            jsonObj.putOpt("orderId", this.orderId);
            jsonObj.putOpt("fbAmount", this.fbAmount);
            jsonObj.putOpt("region", this.region);
            jsonObj.putOpt("channelName", this.channelName);
            jsonObj.putOpt("productId", this.productId);
            jsonObj.putOpt("currency", this.currency);
            // The "user" key is added only when user info converts to JSON.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            // On failure the object keeps the keys added so far, and those are still encoded
            // below.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
        try {
            // Returns null only if UTF-8 is unsupported, so callers may receive null bytes.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 描述了包含在这个Parcelable对象的编码中的特殊对象的Mask
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 从json数据构造通知消息。
     *
     * @param data 消息的内容
     */
    public SystemDoryMessage(byte[] data) {
        String jsonStr = null;

        // With null data every field keeps its default: boxed fields null, ints 0.
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException ", e);
        }

        // jsonStr stays null only when the UTF-8 decode above failed.
        if (jsonStr == null) {
            Log.e(TAG, "jsonStr is null ");
            return;
        }
        try {
            // A malformed string throws here, so no field is set before the catch.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("sendTime")) {
                setSendTime(jsonObject.optString("sendTime"));
            }
            // has() guards keep type and bonus null when absent; optInt coerces numeric strings,
            // so {"type":"3"} sets type to 3.
            if (jsonObject.has("type")) {
                // The int argument selects the setType(int) overload, which autoboxes into the
                // field.
                setType(jsonObject.optInt("type"));
            }
            if (jsonObject.has("bonus")) {
                setBonus(jsonObject.optInt("bonus"));
            }
            // No has() guard: a missing key yields 0, matching the primitive default.
            setMatchCallCard(jsonObject.optInt("matchCallCard"));
            setUserLevel(jsonObject.optInt("userLevel"));
            if (jsonObject.has("amount")) {
                setAmount(jsonObject.optLong("amount"));
            }
            if (jsonObject.has("tradeId")) {
                setTradeId(jsonObject.optLong("tradeId"));
            }
            if (jsonObject.has("orderId")) {
                setOrderId(jsonObject.optLong("orderId"));
            }
            if (jsonObject.has("fbAmount")) {
                setFbAmount(jsonObject.optLong("fbAmount"));
            }
            // The null fallback keeps these strings null when the key is absent, so encode() omits
            // them again.
            setRegion(jsonObject.optString("region", null));
            setChannelName(jsonObject.optString("channelName", null));
            setProductId(jsonObject.optString("productId", null));
            setCurrency(jsonObject.optString("currency", null));
            if (jsonObject.has("user")) {
                // getJSONObject throws if "user" is not an object; the catch then leaves the
                // fields set before it in place.
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

        } catch (JSONException e) {
            // Partial parse: fields assigned before the exception keep their values.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Overload for primitive callers; the boxed setType(Integer) remains for null-capable values
     * such as Parcel reads.
     */
    public void setType(int type) {
        this.type = type;
    }
}
