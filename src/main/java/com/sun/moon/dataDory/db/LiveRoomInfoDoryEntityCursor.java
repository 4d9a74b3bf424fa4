/*
 * Writes LiveRoomInfoDoryEntity objects to ObjectBox in one native call, using property ids taken
 * from LiveRoomInfoDoryEntity_. ObjectBox makes this cursor through the nested Factory. put()
 * returns the id it writes back into the entity.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LiveRoomInfoDoryEntityCursor extends Cursor<LiveRoomInfoDoryEntity> {
    private final static LiveRoomInfoDoryEntity_.LiveRoomInfoDoryEntityIdGetter ID_GETTER = LiveRoomInfoDoryEntity_.__ID_GETTER;

    private final static int __ID_isShowCallee = LiveRoomInfoDoryEntity_.isShowCallee.id;
    private final static int __ID_likedTimes = LiveRoomInfoDoryEntity_.likedTimes.id;
    private final static int __ID_keyId = LiveRoomInfoDoryEntity_.keyId.id;

    public LiveRoomInfoDoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LiveRoomInfoDoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LiveRoomInfoDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LiveRoomInfoDoryEntity entity) {
        String keyId = entity.getKeyId();
        // A property id of 0 leaves the slot unused, so a null keyId is not written.
        int __id3 = keyId != null ? __ID_keyId : 0;

        // keyId is the only string, so FIRST and COMPLETE go together. likedTimes takes the first
        // long slot, and the boolean is stored as 1 for true or 0 for false in the second. If
        // entity.id is 0, the store gives a new id.
        entity.id = collect313311(
                cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, keyId, 0, null, 0, null, 0, null,
                __ID_likedTimes, entity.getLikedTimes(),
                __ID_isShowCallee, entity.isShowCallee() ? 1L : 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        return entity.id;
    }

    public static final class Factory implements CursorFactory<LiveRoomInfoDoryEntity> {
        @Override
        public Cursor<LiveRoomInfoDoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LiveRoomInfoDoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
