/*
 * Writes RoomContentControlDbDory objects into an ObjectBox store. The store gets one cursor per
 * transaction and native cursor handle through Factory. put gathers the key, selfId and
 * isShowWarning values into a single native collect call, then stores the returned id back on the
 * entity.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for RoomContentControlDbDory.
 */
public final class RoomContentControlDbDoryCursor extends Cursor<RoomContentControlDbDory> {
    public static final class Factory implements CursorFactory<RoomContentControlDbDory> {
        @Override
        public Cursor<RoomContentControlDbDory> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RoomContentControlDbDoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final RoomContentControlDbDory_.RoomContentControlDbDoryIdGetter ID_GETTER = RoomContentControlDbDory_.__ID_GETTER;

    private final static int __ID_key = RoomContentControlDbDory_.key.id;
    private final static int __ID_selfId = RoomContentControlDbDory_.selfId.id;
    private final static int __ID_isShowWarning = RoomContentControlDbDory_.isShowWarning.id;

    public RoomContentControlDbDoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RoomContentControlDbDory_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RoomContentControlDbDory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(RoomContentControlDbDory entity) {
        String key = entity.getKey();
        // A property id of 0 marks a slot as unused, so a null key is left out of the record
        // rather than written; selfId follows the same rule.
        int __id1 = key != null ? __ID_key : 0;
        String selfId = entity.getSelfId();
        int __id2 = selfId != null ? __ID_selfId : 0;

        // All three values fit in one call, so it carries both the first and the complete flag.
        // isShowWarning travels in a numeric slot as 1 or 0, and every other slot pairs id 0 with
        // an empty value.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, key,
                __id2, selfId,
                0, null,
                0, null,
                __ID_isShowWarning, entity.isShowWarning() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the returned id back lets getId and later puts of the same object see it.
        entity.id = __assignedId;
        return __assignedId;
    }
}
