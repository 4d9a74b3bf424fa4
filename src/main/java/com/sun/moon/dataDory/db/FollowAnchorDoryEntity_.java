/*
 * Describes FollowAnchorDoryEntity to ObjectBox: entity ID 6, two properties, the ID getter and
 * the cursor factory, all returned through the EntityInfo getters. FollowAnchorDoryEntityCursor
 * reads anchorId's property ID from here.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FollowAnchorDoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FollowAnchorDoryEntity_ implements EntityInfo<FollowAnchorDoryEntity> {

    public static final String __DB_NAME = "FollowAnchorDoryEntity";

    /**
     * Distinct from the IDs 4 and 5 used by the other entity info classes.
     */
    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "FollowAnchorDoryEntity";

    public static final Class<FollowAnchorDoryEntity> __ENTITY_CLASS = FollowAnchorDoryEntity.class;

    /**
     * Static fields initialize in declaration order, so the factory, getter and __INSTANCE come
     * before the Property constants. Those constants take __INSTANCE as their owner and would see
     * null if it were declared later.
     */
    public static final CursorFactory<FollowAnchorDoryEntity> __CURSOR_FACTORY = new FollowAnchorDoryEntityCursor.Factory();

    @Internal
    static final FollowAnchorDoryEntityIdGetter __ID_GETTER = new FollowAnchorDoryEntityIdGetter();

    public final static FollowAnchorDoryEntity_ __INSTANCE = new FollowAnchorDoryEntity_();

    /**
     * Position 0 with property ID 1; the true flag marks it as the ID property.
     */
    public final static Property<FollowAnchorDoryEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position 1 in __ALL_PROPERTIES, property ID 2; the cursor writes the value by this ID.
     */
    public final static Property<FollowAnchorDoryEntity> anchorId = new Property<>(__INSTANCE, 1, 2, String.class, "anchorId");

    /**
     * Array order matches each Property's position argument: id at 0, anchorId at 1.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FollowAnchorDoryEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            anchorId
    };

    public final static Property<FollowAnchorDoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<FollowAnchorDoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared static array itself, so a caller's writes to it are seen by every other
     * user.
     */
    @Override
    public Property<FollowAnchorDoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FollowAnchorDoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FollowAnchorDoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FollowAnchorDoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the public id field directly; it is 0 until the first put.
     */
    @Internal
    public static final class FollowAnchorDoryEntityIdGetter implements IdGetter<FollowAnchorDoryEntity> {
        @Override
        public long getId(FollowAnchorDoryEntity object) {
            return object.id;
        }
    }

}
