/*
 * Writes LocalBlackListPkDoryEntity objects into ObjectBox. Factory builds the cursor for the
 * metadata class. put sends the name, uId and userId in one native collect call, keyed by property
 * ids cached at class load, then stores the returned id on the entity.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link LocalBlackListPkDoryEntity}.
 */
public final class LocalBlackListPkDoryEntityCursor extends Cursor<LocalBlackListPkDoryEntity> {


    private static final LocalBlackListPkDoryEntity_.LocalBlackListPkDoryEntityIdGetter ID_GETTER = LocalBlackListPkDoryEntity_.__ID_GETTER;

    /**
     * These ids come from the metadata class. Here each id is one more than its position, so uId
     * is 2, userId 3 and userName 4.
     */
    private final static int __ID_uId = LocalBlackListPkDoryEntity_.uId.id;
    private final static int __ID_userId = LocalBlackListPkDoryEntity_.userId.id;
    private final static int __ID_userName = LocalBlackListPkDoryEntity_.userName.id;

    public LocalBlackListPkDoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LocalBlackListPkDoryEntity_.__INSTANCE, boxStore);
    }

    public static final class Factory implements CursorFactory<LocalBlackListPkDoryEntity> {
        @Override
        public Cursor<LocalBlackListPkDoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LocalBlackListPkDoryEntityCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public long getId(LocalBlackListPkDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID, which is the input ID unless 0 was input, in which case it is an assigned ID.
     */
    @Override
    public long put(LocalBlackListPkDoryEntity entity) {
        String userName = entity.getUserName();
        // A null name maps to property id 0, which marks the slot unused, so userName is not
        // written.
        int __id1 = userName != null ? __ID_userName : 0;

        // Values are passed as id/value pairs in fixed type order. The first object slot carries
        // the name, and the first two long slots carry uId and userId. The third long slot and the
        // int, float and double slots are zeroed, since this entity has no source.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, userName,
                0, null,
                0, null,
                0, null,
                __ID_uId, entity.getUId(),
                __ID_userId, entity.getUserId(),
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // With the assigned id written back, say 12 replacing 0, a later put of the same object
        // updates that row instead of adding another.
        entity.id = __assignedId;
        return entity.id;


    }
}
