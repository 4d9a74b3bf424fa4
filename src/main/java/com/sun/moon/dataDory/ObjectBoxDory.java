/*
 * Keeps one process-wide ObjectBox store and exposes static helpers that save, look up and delete
 * the app's locally cached records: the basic config, gifts, user, product, followed anchors, two
 * kinds of blacklist, room info, anchors, payment orders, receipt params, saved logins, liked
 * dynamics and room content-warning flags. Every helper reaches the store through getBoxStore,
 * which opens it on first use, so callers need not call init first. Most put helpers swallow
 * exceptions, while the query and delete helpers let them propagate. Two Gson helpers decode JSON
 * held inside stored records, and the content-control helpers build composite keys and turn stored
 * flags into View visibility values.
 */
package com.sun.moon.dataDory;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.bean.EnumContentControlDory;
import com.sun.moon.dataDory.db.AnchorDoryEntity;
import com.sun.moon.dataDory.db.AnchorDoryEntity_;
import com.sun.moon.dataDory.db.AppUserLoginDoryEntity;
import com.sun.moon.dataDory.db.AppUserLoginDoryEntity_;
import com.sun.moon.dataDory.db.BannersDoryEntity;
import com.sun.moon.dataDory.db.BasicDoryEntity;
import com.sun.moon.dataDory.db.DynamicDoryEntity;
import com.sun.moon.dataDory.db.DynamicDoryEntity_;
import com.sun.moon.dataDory.db.FollowAnchorDoryEntity;
import com.sun.moon.dataDory.db.FollowAnchorDoryEntity_;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.dataDory.db.GiftsDoryEntity_;
import com.sun.moon.dataDory.db.GlReceiptParamsDoryEntity;
import com.sun.moon.dataDory.db.GooglePaymentOrderDoryEntity;
import com.sun.moon.dataDory.db.GooglePaymentOrderDoryEntity_;
import com.sun.moon.dataDory.db.LiveRoomInfoDoryEntity;
import com.sun.moon.dataDory.db.LiveRoomInfoDoryEntity_;
import com.sun.moon.dataDory.db.LocalBlackListDoryEntity;
import com.sun.moon.dataDory.db.LocalBlackListDoryEntity_;
import com.sun.moon.dataDory.db.LocalBlackListPkDoryEntity;
import com.sun.moon.dataDory.db.LocalBlackListPkDoryEntity_;
import com.sun.moon.dataDory.db.MyObjectBox;
import com.sun.moon.dataDory.db.ProductDoryEntity;
import com.sun.moon.dataDory.db.RoomContentControlDbDory;
import com.sun.moon.dataDory.db.RoomContentControlDbDory_;
import com.sun.moon.dataDory.db.UserDoryEntity;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ObjectBoxDory {

    /**
     * Shared by every helper below. It is null until getBoxStore or init runs, and it is public,
     * so other code can read or replace it directly.
     */
    public static BoxStore boxStore;
    /**
     * Opens the store lazily with the context from ContextDoryUtils, then returns the same
     * instance on every later call until init replaces it.
     */
    public static BoxStore getBoxStore(){
        if (boxStore==null){
            init(ContextDoryUtils.getAppContext());
        }
        return boxStore;
    }

    /**
     * Calling init again discards the current store and builds a fresh one. The application
     * context is used so the store never keeps a shorter-lived context such as an Activity.
     */
    public static void init(Context context) {
        // The old store is closed before a new one is built, so two stores are never open over the
        // same database files at once.
        if (boxStore!=null){
            boxStore.close();
            boxStore = null;
        }
        boxStore = MyObjectBox.builder()
                .androidContext(context.getApplicationContext())
                .build();
    }

    /**
     * put inserts a new object or overwrites the stored one with the same id. Any exception is
     * dropped, so the caller cannot tell whether the write happened; the other put helpers wrapped
     * in try/catch behave the same way.
     */
    public static void putBasicDory(BasicDoryEntity basicDoryEntity) {
        try {
            getBoxStore().boxFor(BasicDoryEntity.class).put(basicDoryEntity);
        } catch (Exception ignored) { }
    }

    /**
     * Clears every BasicDoryEntity. Together with queryBasicDory, this treats the box as holding a
     * single current record.
     */
    public static void deleteBasicDory() {
        getBoxStore().boxFor(BasicDoryEntity.class).removeAll();
    }

    /**
     * Returns the first stored record, or null when the box is empty.
     */
    public static BasicDoryEntity queryBasicDory() {
        return getBoxStore().boxFor(BasicDoryEntity.class).query().build().findFirst();
    }

    /**
     * Returns every stored gift regardless of type. This is an empty list, not null, when there
     * are none.
     */
    public static List<GiftsDoryEntity> queryGiftListDory() {
        return getBoxStore().boxFor(GiftsDoryEntity.class).query().build().find();
    }

    public static void putGiftDory(GiftsDoryEntity giftsDoryEntity) {
        try {
            getBoxStore().boxFor(GiftsDoryEntity.class).put(giftsDoryEntity);
        } catch (Exception ignored) {
        }
    }

    /**
     * Filters on the type field. For example, paramType 2 returns only gifts whose type is 2.
     */
    public static List<GiftsDoryEntity> queryGiftListDory(int paramType) {
        return getBoxStore().boxFor(GiftsDoryEntity.class).query().equal(GiftsDoryEntity_.type, paramType).build().find();
    }

    public static void removeAllGiftDory() {
        getBoxStore().boxFor(GiftsDoryEntity.class).removeAll();
    }

    /**
     * Banners are not stored in their own box. They are read from the JSON string kept in the
     * basic record. With no basic record the result is an empty list, but a null or unparsable
     * string yields null through parseJsonToList, so callers may still get null.
     */
    public static List<BannersDoryEntity> queryBannerListDory() {
        BasicDoryEntity basicDoryEntity = queryBasicDory();
        if (basicDoryEntity != null) {
            return parseJsonToList(basicDoryEntity.getStrBanner(), new TypeToken<List<BannersDoryEntity>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    public static void putUserInfoDory(UserDoryEntity userDoryEntity) {
        try {
            getBoxStore().boxFor(UserDoryEntity.class).put(userDoryEntity);
        } catch (Exception ignored) {
        }
    }

    /**
     * Single-row read like queryBasicDory. It returns null when no user has been stored.
     */
    public static UserDoryEntity queryUserInfoDory() {
        return getBoxStore().boxFor(UserDoryEntity.class).query().build().findFirst();
    }

    public static void deleteUserInfoDory() {
        getBoxStore().boxFor(UserDoryEntity.class).removeAll();
    }

    public static void putProductDory(ProductDoryEntity productDoryEntity) {
        try {
            getBoxStore().boxFor(ProductDoryEntity.class).put(productDoryEntity);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the first product, or null when none is stored.
     */
    public static ProductDoryEntity queryProductDory() {
        return getBoxStore().boxFor(ProductDoryEntity.class).query().build().findFirst();
    }

    public static void deleteProductDory() {
        getBoxStore().boxFor(ProductDoryEntity.class).removeAll();
    }

    public static void putFollowAnchorDory(FollowAnchorDoryEntity dory) {
        try {
            getBoxStore().boxFor(FollowAnchorDoryEntity.class).put(dory);
        } catch (Exception ignored) {
        }
    }

    /**
     * Exact, case-sensitive match of anchorId against strUserId. Returns null if no entry matches.
     */
    public static FollowAnchorDoryEntity queryFollowAnchorDory(String strUserId) {
        return getBoxStore().boxFor(FollowAnchorDoryEntity.class).query().equal(FollowAnchorDoryEntity_.anchorId, strUserId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    /**
     * Removes only the first matching entry. Any duplicates with the same anchorId stay in the
     * box.
     */
    public static void deleteFollowAnchorDory(String strUserId) {
        FollowAnchorDoryEntity dory = queryFollowAnchorDory(strUserId);
        if (dory != null) {
            getBoxStore().boxFor(FollowAnchorDoryEntity.class).remove(dory);
        }
    }

    public static void deleteAllFollowAnchorDory() {
        getBoxStore().boxFor(FollowAnchorDoryEntity.class).removeAll();
    }

    /**
     * A row matches only when both uId equals anchorId and userId equals userId. The boxed userId
     * is unboxed for the query, so passing null throws NullPointerException.
     */
    public static LocalBlackListDoryEntity queryBlackListDory(long anchorId, Long userId) {
        return getBoxStore().boxFor(LocalBlackListDoryEntity.class)
                .query()
                .equal(LocalBlackListDoryEntity_.uId, anchorId)
                .equal(LocalBlackListDoryEntity_.userId, userId)
                .build().findFirst();
    }

    /**
     * Both boxed arguments are unboxed on the way into queryBlackListDory, so neither may be null.
     */
    public static void deleteBlackListDory(Long anchorId,Long userId) {
        LocalBlackListDoryEntity blackListEntity = queryBlackListDory(anchorId,userId);
        if (blackListEntity != null) {
            getBoxStore().boxFor(LocalBlackListDoryEntity.class).remove(blackListEntity);
        }
    }

    /**
     * Returns every blacklist entry stored under the given userId, or an empty list.
     */
    public static List<LocalBlackListDoryEntity> queryAllBlackListDory(long userId) {
        return getBoxStore().boxFor(LocalBlackListDoryEntity.class).query().equal(LocalBlackListDoryEntity_.userId, userId).build().find();
    }

    /**
     * Inserts only when no row already exists for the same (uId, userId) pair. An existing row is
     * left unchanged, not updated with the new object's fields.
     */
    public static void putLocalBlackListDory(LocalBlackListDoryEntity localBlackListEntity) {
        if(queryBlackListDory(localBlackListEntity.getUId(),localBlackListEntity.getUserId())==null){
            try {
                getBoxStore().boxFor(LocalBlackListDoryEntity.class).put(localBlackListEntity);
            } catch (Exception ignored) { }
        }
    }

    /**
     * Same two-field lookup as queryBlackListDory, but against the separate PK blacklist box.
     */
    public static LocalBlackListPkDoryEntity queryPKBlackListDory(long mUId, Long userId) {
        return getBoxStore().boxFor(LocalBlackListPkDoryEntity.class)
                .query()
                .equal(LocalBlackListPkDoryEntity_.uId, mUId)
                .equal(LocalBlackListPkDoryEntity_.userId, userId)
                .build()
                .findFirst();
    }


    public static void deletePKBlackListDory(Long mUId,  Long userId) {
        LocalBlackListPkDoryEntity pkBlackListEntity = queryPKBlackListDory(mUId, userId);
        if (pkBlackListEntity != null) {
            getBoxStore().boxFor(LocalBlackListPkDoryEntity.class).remove(pkBlackListEntity);
        }
    }

    /**
     * Same insert-if-absent rule as putLocalBlackListDory, applied to the PK blacklist.
     */
    public static void putPKLocalBlackListDory(LocalBlackListPkDoryEntity localBlackListEntity) {
        if(queryPKBlackListDory(localBlackListEntity.getUId(),localBlackListEntity.getUserId())==null){
            try {
                getBoxStore().boxFor(LocalBlackListPkDoryEntity.class).put(localBlackListEntity);
            } catch (Exception ignored) { }
        }
    }

    /**
     * Looks up room info by an exact, case-sensitive keyId.
     */
    public static LiveRoomInfoDoryEntity queryRoomInfoDory(String key) {
        return getBoxStore().boxFor(LiveRoomInfoDoryEntity.class).query().equal(LiveRoomInfoDoryEntity_.keyId, key, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    /**
     * Merges into an existing row instead of adding a second one with the same keyId. When a row
     * exists, only likedTimes is copied from the incoming entity and all its other fields are
     * ignored. The stored row keeps its id, so put updates it in place. For example, a stored row
     * with likedTimes 3 and an incoming one with 5 leaves a single row with 5.
     */
    public static void putRoomInfoDory(LiveRoomInfoDoryEntity entity) {
        LiveRoomInfoDoryEntity dory = queryRoomInfoDory(entity.getKeyId());
        try {
            if(dory == null) {
                getBoxStore().boxFor(LiveRoomInfoDoryEntity.class).put(entity);
            } else {
                dory.setLikedTimes(entity.getLikedTimes());
                getBoxStore().boxFor(LiveRoomInfoDoryEntity.class).put(dory);
            }
        } catch (Exception ignored) {
        }
    }

    public static void putAnchorDory(AnchorDoryEntity entity) {
        try {
            getBoxStore().boxFor(AnchorDoryEntity.class).put(entity);
        } catch (Exception ignored) { }
    }

    public static List<AnchorDoryEntity> queryAllAnchorListDory(){
        return getBoxStore().boxFor(AnchorDoryEntity.class).query().build().find();
    }

    /**
     * Exact match on anchorId. Returns null when the anchor has not been stored.
     */
    public static AnchorDoryEntity queryAnchorDory(long anchorId) {
        return getBoxStore().boxFor(AnchorDoryEntity.class).query().equal(AnchorDoryEntity_.anchorId, anchorId).build().findFirst();
    }

    public static List<GooglePaymentOrderDoryEntity> queryAllGooglePaymentOrderDory(){
        return getBoxStore().boxFor(GooglePaymentOrderDoryEntity.class).query().build().find();
    }

    /**
     * Looks up a payment order by an exact, case-sensitive orderId, returning null if it is
     * absent.
     */
    public static GooglePaymentOrderDoryEntity queryGooglePaymentOrderDory(String orderId) {
        return getBoxStore().boxFor(GooglePaymentOrderDoryEntity.class).query().equal(GooglePaymentOrderDoryEntity_.orderId, orderId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    /**
     * Removes by the entity's id and has no try/catch, so errors reach the caller.
     */
    public static void deleteGooglePaymentOrderDory(GooglePaymentOrderDoryEntity entity) {
        getBoxStore().boxFor(GooglePaymentOrderDoryEntity.class).remove(entity);
    }

    public static void putGooglePaymentOrderDory(GooglePaymentOrderDoryEntity entity) {
        try {
            getBoxStore().boxFor(GooglePaymentOrderDoryEntity.class).put(entity);
        } catch (Exception ignored) { }
    }

    /**
     * Returns every stored receipt-params record, or an empty list.
     */
    public static List<GlReceiptParamsDoryEntity> queryAllGlReceiptParamsDory(){
        return getBoxStore().boxFor(GlReceiptParamsDoryEntity.class).query().build().find();
    }

    /**
     * Removes by the entity's id. Exceptions propagate.
     */
    public static void deleteGlReceiptParamsDory(GlReceiptParamsDoryEntity entity) {
        getBoxStore().boxFor(GlReceiptParamsDoryEntity.class).remove(entity);
    }

    public static void putGlReceiptParamsDory(GlReceiptParamsDoryEntity entity) {
        try {
            getBoxStore().boxFor(GlReceiptParamsDoryEntity.class).put(entity);
        } catch (Exception ignored) { }
    }

    public static List<AppUserLoginDoryEntity> queryAllLoginUserDory(){
        return getBoxStore().boxFor(AppUserLoginDoryEntity.class).query().build().find();
    }

    /**
     * Case-sensitive match on userName, so differently cased names count as different logins.
     */
    public static AppUserLoginDoryEntity queryUserLoginDory(String userName) {
        return getBoxStore().boxFor(AppUserLoginDoryEntity.class)
                .query()
                .equal(AppUserLoginDoryEntity_.userName, userName, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst();
    }

    /**
     * Removes the given saved login by its id.
     */
    public static void deleteLoginUserDory(AppUserLoginDoryEntity entity) {
        getBoxStore().boxFor(AppUserLoginDoryEntity.class).remove(entity);
    }

    public static void putLoginUserDory(AppUserLoginDoryEntity entity) {
        try {
            getBoxStore().boxFor(AppUserLoginDoryEntity.class).put(entity);
        } catch (Exception ignored) { }
    }

    public static void putLikeDynamicDory(DynamicDoryEntity dynamicDoryEntity) {
        try {
            getBoxStore().boxFor(DynamicDoryEntity.class).put(dynamicDoryEntity);
        } catch (Exception ignored) { }
    }

    /**
     * Finds the liked-dynamic record by its numeric dynamicId, or returns null.
     */
    public static DynamicDoryEntity queryLikeDynamicDory(int dynamicId) {
        return getBoxStore().boxFor(DynamicDoryEntity.class).query().equal(DynamicDoryEntity_.dynamicId, dynamicId).build().findFirst();
    }

    /**
     * Takes a reflective Type so callers can decode generic collections such as
     * List<BannersDoryEntity>. The result is cast unchecked to whatever T the caller expects.
     * Parse errors are swallowed and give null, and a null input string also gives null.
     */
    public static <T> T parseJsonToList(String response, Type type) {
        Gson gson = new Gson();
        T t = null;
        try {
            t = gson.fromJson(response, type);
        } catch (Exception ignored) {
        }
        return t;
    }

    /**
     * Class-based counterpart for plain, non-generic beans. It returns null on malformed or null
     * input.
     */
    public static <T> T parseJsonToBean(String response, Class<T> type) {
        Gson gson = new Gson();
        T object = null;
        try {
            object = gson.fromJson(response, type);
        } catch (Exception ignored) {
        }
        return object;
    }

    /**
     * Joins the parts with underscores in the order allocate, userId, keyId. For example, ("k",
     * 7L, "a") gives "a_7_k"; a null userId becomes the text "null".
     */
    public static String contentControlKey(String keyId, Long userId, String allocate) {
        return allocate + "_" + userId + "_" + keyId;
    }

    /**
     * Returns an android.view.View visibility constant. A stored record for the key always decides
     * the result: VISIBLE if its flag is true, GONE otherwise. Only when nothing is stored does
     * showWarning choose the default: GONE if it equals the NOT_MARK value and VISIBLE for any
     * other value. For example, with no stored row, a non-NOT_MARK showWarning gives VISIBLE.
     */
    public static int isShowWarningContentControlDory(int showWarning, String roomContentKey) {
        RoomContentControlDbDory masterShowWarning1 = getBoxStore().boxFor(RoomContentControlDbDory.class)
                .query()
                .equal(RoomContentControlDbDory_.key, roomContentKey, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst();
        int masterShowWarning =EnumContentControlDory.NOT_MARK.getValue();
        if(showWarning == masterShowWarning) {
            return masterShowWarning1==null? View.GONE :(masterShowWarning1.isShowWarning()? View.VISIBLE:View.GONE);
        } else {
            return masterShowWarning1==null?View.VISIBLE: (masterShowWarning1.isShowWarning()? View.VISIBLE:View.GONE);
        }
    }

    /**
     * Replaces rather than edits the row: the first row with this key is removed and a new one is
     * inserted. The remove and the put are separate operations.
     */
    public static void updateRoomContentControlDbDory(boolean showWarning,String roomContentKey, Long userId) {
        BoxStore boxStore = getBoxStore();
        RoomContentControlDbDory masterShowWarning = boxStore.boxFor(RoomContentControlDbDory.class)
                .query()
                .equal(RoomContentControlDbDory_.key,roomContentKey, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst();
        if (masterShowWarning!=null)
            boxStore.boxFor(RoomContentControlDbDory.class).remove(masterShowWarning);
        RoomContentControlDbDory comparisonShowWarning  = new RoomContentControlDbDory();
        comparisonShowWarning.setKey(roomContentKey);
        comparisonShowWarning.setShowWarning(showWarning);
        // The user id is stored as text, so clearRoomContentControlDbDory can later find all of
        // this user's rows; a null userId is stored as "null".
        comparisonShowWarning.setSelfId(String.valueOf(userId));
        boxStore.boxFor(RoomContentControlDbDory.class).put(comparisonShowWarning);
    }

    /**
     * Deletes every content-control row whose selfId equals the user id's string form, for example
     * 42 becomes "42". This must match the conversion used in updateRoomContentControlDbDory.
     */
    public static void clearRoomContentControlDbDory(Long userId) {
        getBoxStore().boxFor(RoomContentControlDbDory.class).query()
                .equal(RoomContentControlDbDory_.selfId, String.valueOf(userId), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .remove();
    }

}
