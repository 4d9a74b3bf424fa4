/*
 * Writes FollowAnchorDoryEntity objects into the store with a single native call that both starts
 * and completes the put. It then writes the returned ID back onto the entity. Factory lets the
 * store build this cursor for each transaction.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for FollowAnchorDoryEntity.
 */
public final class FollowAnchorDoryEntityCursor extends Cursor<FollowAnchorDoryEntity> {

    private static final FollowAnchorDoryEntity_.FollowAnchorDoryEntityIdGetter ID_GETTER = FollowAnchorDoryEntity_.__ID_GETTER;

    /**
     * Property ID 2, taken from FollowAnchorDoryEntity_.
     */
    private static final int __ID_anchorId = FollowAnchorDoryEntity_.anchorId.id;

    public FollowAnchorDoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FollowAnchorDoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(FollowAnchorDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(FollowAnchorDoryEntity entity) {
        String anchorId = entity.anchorId;
        // A null anchorId gets ID 0, so no string is written for it.
        int __id1 = anchorId != null ? __ID_anchorId : 0;

        // The native call offers more slots than this entity needs. Only the first string slot is
        // used; every other slot is passed as ID 0 with null or 0, so nothing else is written. An
        // entity.id of 0 asks the store for a new ID.
        long __id = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, anchorId, 0, null,
                0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the ID back lets a later put of the same instance update its record.
        entity.id = __id;

        return __id;
    }

    @Internal
    public static final class Factory implements CursorFactory<FollowAnchorDoryEntity> {
        @Override
        public Cursor<FollowAnchorDoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FollowAnchorDoryEntityCursor(tx, cursor, boxStore);
        }
    }

}
