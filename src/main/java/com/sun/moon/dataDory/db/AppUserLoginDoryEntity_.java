package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AppUserLoginDoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AppUserLoginDoryEntity_ implements EntityInfo<AppUserLoginDoryEntity> {

    // Leave the next few lines as they are.

    /**
     * The factory to create Cursors for the entity.
     */
    @Internal
    public static final CursorFactory<AppUserLoginDoryEntity> __CURSOR_FACTORY = new AppUserLoginDoryEntityCursor.Factory();

    /**
     * Static fields are set up in the order written. __INSTANCE must stay ahead of the Property
     * constants, which capture it.
     */
    @Internal
    static final AppUserLoginDoryEntityIdGetter __ID_GETTER = new AppUserLoginDoryEntityIdGetter();

    /**
     * Moving this below the properties would hand them null.
     */
    @SuppressWarnings("unchecked")
    public static final AppUserLoginDoryEntity_ __INSTANCE = new AppUserLoginDoryEntity_();

    // Constants for referencing properties (optional, but useful).
    public static final io.objectbox.Property<AppUserLoginDoryEntity> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal 1, property ID 3. The cursor stores userName under 3.
     */
    public static final io.objectbox.Property<AppUserLoginDoryEntity> userName =
            new io.objectbox.Property<>(__INSTANCE, 1, 3, String.class, "userName");
    public static final io.objectbox.Property<AppUserLoginDoryEntity> password =
            new io.objectbox.Property<>(__INSTANCE, 2, 2, String.class, "password");

    /**
     * Same order as the ordinals, 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<AppUserLoginDoryEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            userName,
            password
    };

    public static final io.objectbox.Property<AppUserLoginDoryEntity> __ID_PROPERTY = id;

    /**
     * __DB_NAME is declared further down. Methods only run after class setup, so declaration order
     * does not matter for them.
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * The entity class. It's recommended to keep this around privately.
     */
    @Internal
    public static final Class<AppUserLoginDoryEntity> __ENTITY_CLASS = AppUserLoginDoryEntity.class;

    @Override
    public Class<AppUserLoginDoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * The name of the entity as stored in the ObjectBox model.
     */
    public static final String __DB_NAME = "AppUserLoginDoryEntity";

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * The entity ID for data transfer. Keep this around privately.
     */
    @Internal
    public static final int __ENTITY_ID = 2;

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * The name of the entity.
     */
    public static final String __ENTITY_NAME = "AppUserLoginDoryEntity";

    @Override
    public Property<AppUserLoginDoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppUserLoginDoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppUserLoginDoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppUserLoginDoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field, which stays 0 until the first put.
     */
    @Internal
    public static final class AppUserLoginDoryEntityIdGetter implements IdGetter<AppUserLoginDoryEntity> {
        @Override
        public long getId(AppUserLoginDoryEntity object) {
            return object.id;
        }
    }
}
