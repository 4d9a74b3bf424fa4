/*
 * Stores GiftsDoryEntity objects in ObjectBox. ObjectBox gets this cursor from the nested Factory
 * held in GiftsDoryEntity_, and put() sends each field under the property id read from that class.
 * The write takes two chained native calls: the four strings go first, then every number goes in a
 * second call that finishes the record.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GiftsDoryEntityCursor extends Cursor<GiftsDoryEntity> {
    private final static GiftsDoryEntity_.GiftsDoryEntityIdGetter ID_GETTER = GiftsDoryEntity_.__ID_GETTER;

    /**
     * These are property ids, not ordinals. For example, name gives 3 here because its Property is
     * built with ordinal 1 and id 3.
     */
    private final static int __ID_name = GiftsDoryEntity_.name.id;
    private final static int __ID_type = GiftsDoryEntity_.type.id;
    private final static int __ID_isCache = GiftsDoryEntity_.isCache.id;
    private final static int __ID_diamond = GiftsDoryEntity_.diamond.id;
    private final static int __ID_position = GiftsDoryEntity_.position.id;
    private final static int __ID_giftId = GiftsDoryEntity_.giftId.id;
    private final static int __ID_isShowLoading = GiftsDoryEntity_.isShowLoading.id;
    private final static int __ID_iconUrl = GiftsDoryEntity_.iconUrl.id;
    private final static int __ID_isCheck = GiftsDoryEntity_.isCheck.id;
    private final static int __ID_resUrl = GiftsDoryEntity_.resUrl.id;

    public GiftsDoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GiftsDoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GiftsDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(GiftsDoryEntity entity) {
        String name = entity.getName();
        // A property id of 0 leaves a slot unused, so a null string is not written. The next three
        // strings follow the same rule.
        int __id1 = name != null ? __ID_name : 0;
        String giftId = entity.getGiftId();
        int __id6 = giftId != null ? __ID_giftId : 0;
        String iconUrl = entity.getIconUrl();
        int __id8 = iconUrl != null ? __ID_iconUrl : 0;
        String resUrl = entity.getResUrl();
        int __id11 = resUrl != null ? __ID_resUrl : 0;

        // PUT_FLAG_FIRST opens the record with key 0, because the id is settled only when the put
        // completes.
        collect400000(
                cursor, 0, PUT_FLAG_FIRST,
                __id1, name, __id6, giftId, __id8, iconUrl, __id11, resUrl);

        // The string slots are empty because the strings went out in the call above. The returned
        // id is stored back in the entity, so a later put updates the same record.
        entity.id = collect313311(
                cursor, entity.id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_type, entity.getType(), __ID_isCache, entity.getIsCache(),
                __ID_diamond, entity.getDiamond(), __ID_position, entity.getPosition(),
                __ID_isShowLoading, entity.getIsShowLoading(), __ID_isCheck, entity.getIsCheck(),
                0, 0.0F, 0, 0.0);
        return entity.id;
    }

    /**
     * ObjectBox reaches this through GiftsDoryEntity_.__CURSOR_FACTORY whenever a transaction
     * needs a cursor for this entity.
     */
    public static final class Factory implements CursorFactory<GiftsDoryEntity> {
        @Override
        public Cursor<GiftsDoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GiftsDoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
