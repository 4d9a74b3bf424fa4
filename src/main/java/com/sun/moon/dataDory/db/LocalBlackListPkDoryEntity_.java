/*
 * Describes how LocalBlackListPkDoryEntity is stored in ObjectBox: store name, entity id 14, four
 * properties and the cursor and id hooks. All fields are static and initialized top to bottom, so
 * __INSTANCE exists before the Property objects that reference it.
 * LocalBlackListPkDoryEntityCursor reads the property ids and __ID_GETTER from these constants,
 * and the EntityInfo methods return them unchanged.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity metadata for {@link LocalBlackListPkDoryEntity}.
 */
public final class LocalBlackListPkDoryEntity_ implements EntityInfo<LocalBlackListPkDoryEntity> {

    public static final String __DB_NAME = "LocalBlackListPkDoryEntity";

    public static final String __ENTITY_NAME = __DB_NAME;

    public static final int __ENTITY_ID = 14;

    public static final Class<LocalBlackListPkDoryEntity> __ENTITY_CLASS = LocalBlackListPkDoryEntity.class;

    public static final CursorFactory<LocalBlackListPkDoryEntity> __CURSOR_FACTORY = new LocalBlackListPkDoryEntityCursor.Factory();

    static final LocalBlackListPkDoryEntityIdGetter __ID_GETTER = new LocalBlackListPkDoryEntityIdGetter();

    /**
     * Has to precede the Property fields, which capture it as their owner while the class
     * initializes.
     */
    public static final LocalBlackListPkDoryEntity_ __INSTANCE = new LocalBlackListPkDoryEntity_();

    /**
     * The arguments are owner, position, property id, type and name. The true flag makes id the
     * key property, at position 0 with property id 1.
     */
    public static final io.objectbox.Property<LocalBlackListPkDoryEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<LocalBlackListPkDoryEntity> uId = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "uId");

    public static final io.objectbox.Property<LocalBlackListPkDoryEntity> userId = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "userId");

    /**
     * Each property's id is its position plus one, so userName at position 3 is written by the
     * cursor under id 4.
     */
    public static final io.objectbox.Property<LocalBlackListPkDoryEntity> userName = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "userName");

    /**
     * The order must match the positions given to each Property: id 0, uId 1, userId 2, userName
     * 3.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<LocalBlackListPkDoryEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        uId,
        userId,
        userName,
    };

    public static final io.objectbox.Property<LocalBlackListPkDoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() { return __ENTITY_NAME;}

    @Override
    public Class<LocalBlackListPkDoryEntity> getEntityClass() { return __ENTITY_CLASS;}

    @Override
    public String getDbName() {return __DB_NAME;}

    @Override
    public io.objectbox.Property<LocalBlackListPkDoryEntity>[] getAllProperties() {return __ALL_PROPERTIES;}

    @Override
    public io.objectbox.Property<LocalBlackListPkDoryEntity> getIdProperty() {return __ID_PROPERTY;}

    public IdGetter<LocalBlackListPkDoryEntity> getIdGetter() {return __ID_GETTER;}

    public CursorFactory<LocalBlackListPkDoryEntity> getCursorFactory() {return __CURSOR_FACTORY;}

    @Override
    public int getEntityId() {return __ENTITY_ID;}

    public static final class LocalBlackListPkDoryEntityIdGetter implements IdGetter<LocalBlackListPkDoryEntity> {
        @Override
        public long getId(LocalBlackListPkDoryEntity object) {
            // Returns the public id field. It reads 0 before the first put, and a null object
            // throws NullPointerException.
            return object.id;
        }
    }

}
