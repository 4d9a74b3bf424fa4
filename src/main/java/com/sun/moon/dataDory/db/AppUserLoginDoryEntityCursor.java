package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for {@link AppUserLoginDoryEntity}.
 * Obtain instances using the corresponding {@link io.objectbox.EntityInfo} instance.
 * <p>
 * Also contains static members holding the property IDs and a CursorFactory.
 */
public final class AppUserLoginDoryEntityCursor extends Cursor<AppUserLoginDoryEntity> {

    /**
     * Cached once so getId does not look up AppUserLoginDoryEntity_ on every call.
     */
    private static final AppUserLoginDoryEntity_.AppUserLoginDoryEntityIdGetter ID_GETTER = AppUserLoginDoryEntity_.__ID_GETTER;

    /**
     * Model property IDs: userName is 3 and password is 2.
     */
    private final static int __ID_userName = AppUserLoginDoryEntity_.userName.id;
    private final static int __ID_password = AppUserLoginDoryEntity_.password.id;


    public AppUserLoginDoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppUserLoginDoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AppUserLoginDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(AppUserLoginDoryEntity entity) {
        // Read as fields, not through getters, so userName and password must stay visible to this
        // package. A null value gets slot ID 0 and is not stored.
        String userName = entity.userName;
        int __id1 = userName != null ? __ID_userName : 0;
        String password = entity.password;
        int __id2 = password != null ? __ID_password : 0;

        // With only two strings, a single call both starts and completes the put. The unused
        // string and scalar slots are passed as 0 or null.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, userName, __id2, password, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The assigned ID is written back so the next put updates the same object.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<AppUserLoginDoryEntity> {
        @Override
        public Cursor<AppUserLoginDoryEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AppUserLoginDoryEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
