/*
 * Writes DynamicDoryEntity objects into the store. All three fields are numeric, so put sends them
 * in one native call flagged as both the first and the complete call, then copies the returned ID
 * back onto the entity. Factory gives the store a way to build this cursor for each transaction.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for DynamicDoryEntity.
 */
public final class DynamicDoryEntityCursor extends Cursor<DynamicDoryEntity> {

    private static final DynamicDoryEntity_.DynamicDoryEntityIdGetter ID_GETTER = DynamicDoryEntity_.__ID_GETTER;

    /**
     * Property IDs taken from DynamicDoryEntity_: uId is 4, praise is 3 and dynamicId is 2.
     */
    private static final int __ID_uId = DynamicDoryEntity_.uId.id;
    private static final int __ID_praise = DynamicDoryEntity_.praise.id;
    private static final int __ID_dynamicId = DynamicDoryEntity_.dynamicId.id;

    public DynamicDoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DynamicDoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DynamicDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(DynamicDoryEntity entity) {
        // The call has four long slots. Three carry uId, dynamicId and praise (1 or 0); the fourth
        // is passed as ID 0 with value 0 and is not written. An entity.id of 0 makes the store
        // assign a new ID, while any other value overwrites that record.
        long __id1 = collect004000(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __ID_uId, entity.getUId(),
                __ID_dynamicId, entity.getDynamicId(), __ID_praise, entity.isPraise() ? 1 : 0,
                0, 0);
        // Keeps the instance bound to its record, so a later put updates it instead of inserting a
        // duplicate.
        entity.id = __id1;

        return __id1;
    }

    @Internal
    public static final class Factory implements CursorFactory<DynamicDoryEntity> {
        @Override
        public Cursor<DynamicDoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DynamicDoryEntityCursor(tx, cursor, boxStore);
        }
    }

}
