/*
 * Describes how LocalBlackListDoryEntity is stored in ObjectBox: store name, entity id 10, five
 * properties and the hooks for cursors and ids. Everything is static and initialized in
 * declaration order, so the cursor factory, id getter and __INSTANCE exist before any Property is
 * built. LocalBlackListDoryEntityCursor reads the property ids and __ID_GETTER from here, and the
 * EntityInfo methods return the same constants.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity metadata for {@link LocalBlackListDoryEntity}.
 */
public final class LocalBlackListDoryEntity_ implements EntityInfo<LocalBlackListDoryEntity> {

    public static final String __DB_NAME = "LocalBlackListDoryEntity";

    public static final String __ENTITY_NAME = __DB_NAME;

    public static final int __ENTITY_ID = 10;

    public static final Class<LocalBlackListDoryEntity> __ENTITY_CLASS = LocalBlackListDoryEntity.class;

    public static final CursorFactory<LocalBlackListDoryEntity> __CURSOR_FACTORY = new LocalBlackListDoryEntityCursor.Factory();

    static final LocalBlackListDoryEntityIdGetter __ID_GETTER = new LocalBlackListDoryEntityIdGetter();

    /**
     * Must come before the Property fields, since each Property takes this instance as its owner
     * when it is built.
     */
    public static final LocalBlackListDoryEntity_ __INSTANCE = new LocalBlackListDoryEntity_();

    /**
     * The arguments are owner, position, property id, type and name. The true flag marks id as the
     * key property, at position 0 with property id 1.
     */
    public static final io.objectbox.Property<LocalBlackListDoryEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position and id differ here: userName is at position 1 in __ALL_PROPERTIES, but the cursor
     * writes it under property id 5.
     */
    public static final io.objectbox.Property<LocalBlackListDoryEntity> userName = new io.objectbox.Property<>(__INSTANCE, 1, 5, String.class, "userName");

    public static final io.objectbox.Property<LocalBlackListDoryEntity> source = new io.objectbox.Property<>(__INSTANCE, 2, 4, int.class, "source");

    public static final io.objectbox.Property<LocalBlackListDoryEntity> uId = new io.objectbox.Property<>(__INSTANCE, 3, 3, long.class, "uId");

    /**
     * Likewise, userId is at position 4 but has property id 2, so ordering the array does not
     * change what the cursor writes.
     */
    public static final io.objectbox.Property<LocalBlackListDoryEntity> userId = new io.objectbox.Property<>(__INSTANCE, 4, 2, long.class, "userId");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<LocalBlackListDoryEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        userName,
        source,
        uId,
        userId,
    };

    public static final io.objectbox.Property<LocalBlackListDoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() { return __ENTITY_NAME;}

    @Override
    public Class<LocalBlackListDoryEntity> getEntityClass() { return __ENTITY_CLASS;}

    @Override
    public String getDbName() {return __DB_NAME;}

    @Override
    public io.objectbox.Property<LocalBlackListDoryEntity>[] getAllProperties() {return __ALL_PROPERTIES;}

    @Override
    public io.objectbox.Property<LocalBlackListDoryEntity> getIdProperty() {return __ID_PROPERTY;}

    public IdGetter<LocalBlackListDoryEntity> getIdGetter() {return __ID_GETTER;}

    public CursorFactory<LocalBlackListDoryEntity> getCursorFactory() {return __CURSOR_FACTORY;}

    @Override
    public int getEntityId() {return __ENTITY_ID;}

    public static final class LocalBlackListDoryEntityIdGetter implements IdGetter<LocalBlackListDoryEntity> {
        @Override
        public long getId(LocalBlackListDoryEntity object) {
            // Reads the public id field directly. An entity that was never put reads 0, and a null
            // object throws NullPointerException.
            return object.id;
        }
    }

}
