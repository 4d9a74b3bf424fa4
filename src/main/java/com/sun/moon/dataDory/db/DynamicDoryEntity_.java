/*
 * Describes DynamicDoryEntity to ObjectBox: entity ID 5, four properties, the ID getter and the
 * cursor factory, all returned through the EntityInfo getters. DynamicDoryEntityCursor reads its
 * property IDs from the constants here.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DynamicDoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DynamicDoryEntity_ implements EntityInfo<DynamicDoryEntity> {

    public static final String __DB_NAME = "DynamicDoryEntity";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "DynamicDoryEntity";

    public static final Class<DynamicDoryEntity> __ENTITY_CLASS = DynamicDoryEntity.class;

    /**
     * Must stay above __INSTANCE and the Property constants because static fields are initialized
     * top to bottom. Each Property takes __INSTANCE, which is still null until its own line runs.
     */
    public static final CursorFactory<DynamicDoryEntity> __CURSOR_FACTORY = new DynamicDoryEntityCursor.Factory();

    @Internal
    static final DynamicDoryEntityIdGetter __ID_GETTER = new DynamicDoryEntityIdGetter();

    public final static DynamicDoryEntity_ __INSTANCE = new DynamicDoryEntity_();

    /**
     * Position 0 with property ID 1; the true flag marks it as the ID property and "id" is its
     * database name.
     */
    public final static Property<DynamicDoryEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DynamicDoryEntity> uId = new Property<>(__INSTANCE, 1, 4, long.class, "uId");

    /**
     * praise is at position 2 with ID 3, and dynamicId is at position 3 with ID 2, so position and
     * ID differ here. The cursor writes by ID only.
     */
    public final static Property<DynamicDoryEntity> praise = new Property<>(__INSTANCE, 2, 3, boolean.class, "praise");

    public final static Property<DynamicDoryEntity> dynamicId = new Property<>(__INSTANCE, 3, 2, long.class, "dynamicId");

    /**
     * Array order follows each Property's position argument from 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DynamicDoryEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            uId,
            praise,
            dynamicId
    };

    public final static Property<DynamicDoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DynamicDoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Hands out the shared static array directly, not a copy.
     */
    @Override
    public Property<DynamicDoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DynamicDoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DynamicDoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DynamicDoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the public id field, which is 0 until the first put.
     */
    @Internal
    public static final class DynamicDoryEntityIdGetter implements IdGetter<DynamicDoryEntity> {
        @Override
        public long getId(DynamicDoryEntity object) {
            return object.id;
        }
    }

}
