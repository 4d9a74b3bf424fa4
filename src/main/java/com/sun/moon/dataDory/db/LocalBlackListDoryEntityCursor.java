/*
 * Writes LocalBlackListDoryEntity objects into ObjectBox. The metadata class builds instances
 * through Factory. put copies the entity's fields into one native collect call, keyed by property
 * ids cached when the class loads, then writes the returned id back into the entity.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link LocalBlackListDoryEntity}.
 */
public final class LocalBlackListDoryEntityCursor extends Cursor<LocalBlackListDoryEntity> {


    private static final LocalBlackListDoryEntity_.LocalBlackListDoryEntityIdGetter ID_GETTER = LocalBlackListDoryEntity_.__ID_GETTER;

    /**
     * These are property ids taken from the metadata class, not positions, so userName is written
     * under id 5 and userId under id 2.
     */
    private final static int __ID_userName = LocalBlackListDoryEntity_.userName.id;
    private final static int __ID_source = LocalBlackListDoryEntity_.source.id;
    private final static int __ID_uId = LocalBlackListDoryEntity_.uId.id;
    private final static int __ID_userId = LocalBlackListDoryEntity_.userId.id;

    public LocalBlackListDoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LocalBlackListDoryEntity_.__INSTANCE, boxStore);
    }

    public static final class Factory implements CursorFactory<LocalBlackListDoryEntity> {
        @Override
        public Cursor<LocalBlackListDoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LocalBlackListDoryEntityCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public long getId(LocalBlackListDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID, which is the input ID unless 0 was input, in which case it is an assigned ID.
     */
    @Override
    public long put(LocalBlackListDoryEntity entity) {
        String userName = entity.getUserName();
        // A null name gets property id 0, which leaves that slot unused, so nothing is written for
        // userName.
        int __id1 = userName != null ? __ID_userName : 0;

        // Values go in as id/value pairs in a fixed type order. Four object slots come first, and
        // only the first is used. Then come three long slots holding uId, userId and the int
        // source widened to long. The int, float and double slots stay at id 0.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, userName,
                0, null,
                0, null,
                0, null,
                __ID_uId, entity.getUId(),
                __ID_userId, entity.getUserId(),
                __ID_source, entity.getSource(),
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Keeping the returned id means a second put of the same object, say with id 7 instead of
        // 0, updates that row rather than adding a new one.
        entity.id = __assignedId;
        return entity.id;


    }
}
