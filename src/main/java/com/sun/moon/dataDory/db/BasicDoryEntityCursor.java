/*
 * Writes BasicDoryEntity objects into an ObjectBox store through a native cursor. put reads every
 * property from the entity and pairs each value with its property ID from BasicDoryEntity_. It
 * sends the twelve strings in three batches of four, then sends uId and the boolean in a final
 * call that completes the object and returns its ID. ObjectBox gets instances through Factory,
 * passing the open transaction and the native cursor handle.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for BasicDoryEntity.
 */
public final class BasicDoryEntityCursor extends Cursor<BasicDoryEntity> {

    /**
     * Shared with BasicDoryEntity_; it reads the entity's public id field, which stays 0 until put
     * has stored the object once.
     */
    private static final BasicDoryEntity_.BasicDoryEntityIdGetter ID_GETTER = BasicDoryEntity_.__ID_GETTER;

    /**
     * Each constant caches the property ID given as the third Property constructor argument in
     * BasicDoryEntity_ (for example, uId is 3 and ossBucketName is 15). Each value is tagged by
     * its ID, so the order of the native calls does not have to follow the property order.
     */
    private static final int __ID_uId = BasicDoryEntity_.uId.id;
    private static final int __ID_ossBucketName = BasicDoryEntity_.ossBucketName.id;
    private static final int __ID_versionName = BasicDoryEntity_.versionName.id;
    private static final int __ID_strBanner = BasicDoryEntity_.strBanner.id;
    private static final int __ID_rongAppKey = BasicDoryEntity_.rongAppKey.id;
    private static final int __ID_imageDomain = BasicDoryEntity_.imageDomain.id;
    private static final int __ID_adjustAppId = BasicDoryEntity_.adjustAppId.id;
    private static final int __ID_agoraAppId = BasicDoryEntity_.agoraAppId.id;
    private static final int __ID_ossEndpoint = BasicDoryEntity_.ossEndpoint.id;
    private static final int __ID_helpInfoGo888 = BasicDoryEntity_.helpInfoGo888.id;
    private static final int __ID_agoraRtmToken = BasicDoryEntity_.agoraRtmToken.id;
    private static final int __ID_rongCloudToken = BasicDoryEntity_.rongCloudToken.id;
    private static final int __ID_aiHelpInfo = BasicDoryEntity_.aiHelpInfo.id;
    private static final int __ID_dontDisturbMode = BasicDoryEntity_.dontDisturbMode.id;

    public BasicDoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BasicDoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BasicDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(BasicDoryEntity entity) {
        String ossBucketName = entity.getOssBucketName();
        // A null string gets property ID 0 instead of its real ID, and a slot with ID 0 is not
        // written, so null fields are left out of the stored object. The same pattern repeats for
        // every string below.
        int __id2 = ossBucketName != null ? __ID_ossBucketName : 0;
        String versionName = entity.getVersionName();
        int __id3 = versionName != null ? __ID_versionName : 0;
        String strBanner = entity.getStrBanner();
        int __id4 = strBanner != null ? __ID_strBanner : 0;
        String rongAppKey = entity.getRongAppKey();
        int __id5 = rongAppKey != null ? __ID_rongAppKey : 0;

        // PUT_FLAG_FIRST starts a new multi-call put. The key is passed as 0 here and in the next
        // two calls, because only the final call carries entity.id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, ossBucketName, __id3, versionName, __id4,
                strBanner, __id5, rongAppKey);

        String imageDomain = entity.getImageDomain();
        int __id6 = imageDomain != null ? __ID_imageDomain : 0;
        String adjustAppId = entity.getAdjustAppId();
        int __id7 = adjustAppId != null ? __ID_adjustAppId : 0;
        String agoraAppId = entity.getAgoraAppId();
        int __id8 = agoraAppId != null ? __ID_agoraAppId : 0;
        String ossEndpoint = entity.getOssEndpoint();
        int __id9 = ossEndpoint != null ? __ID_ossEndpoint : 0;

        // Flags of 0 mark a middle batch: it neither starts nor finishes the put.
        collect400000(cursor, 0, 0, __id6, imageDomain, __id7, adjustAppId, __id8, agoraAppId,
                __id9, ossEndpoint);

        String agoraRtmToken = entity.getAgoraRtmToken();
        // The local names are numbered out of order (__id12 before __id11, __id14 before __id13).
        // Each ID is still passed right beside its own value, so the stored data is unaffected.
        int __id12 = agoraRtmToken != null ? __ID_agoraRtmToken : 0;
        String rongCloudToken = entity.getRongCloudToken();
        int __id11 = rongCloudToken != null ? __ID_rongCloudToken : 0;
        String aiHelpInfo = entity.getAiHelpInfo();
        int __id14 = aiHelpInfo != null ? __ID_aiHelpInfo : 0;
        String dontDisturbMode = entity.getDontDisturbMode();
        int __id13 = dontDisturbMode != null ? __ID_dontDisturbMode : 0;

        collect400000(cursor, 0, 0, __id12, agoraRtmToken, __id11, rongCloudToken, __id14,
                aiHelpInfo, __id13, dontDisturbMode);

        // PUT_FLAG_COMPLETE finishes the object and returns its ID. An entity.id of 0 makes the
        // store assign a new ID; otherwise the existing object is overwritten. The boolean is
        // stored as a long, 1 for true and 0 for false, and the two unused long slots are passed
        // as ID 0 with value 0.
        long __id1 = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE, __ID_uId, entity.uId,
                __ID_helpInfoGo888, (long) (entity.isHelpInfoGo888() ? 1: 0), 0, 0, 0, 0);
        // Writing the ID back means a later put of the same instance updates this record instead
        // of inserting a second one.
        entity.id = __id1;

        return __id1;
    }

    @Internal
    public static final class Factory implements CursorFactory<BasicDoryEntity> {
        @Override
        public Cursor<BasicDoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BasicDoryEntityCursor(tx, cursor, boxStore);
        }
    }

}
