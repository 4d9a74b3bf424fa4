/*
 * Describes how LiveRoomInfoDoryEntity is stored in ObjectBox: a store name, entity id 13, four
 * properties with their positions and ids, and hooks that create cursors and read ids. All state
 * is static and built once, in declaration order. The single __INSTANCE is passed into every
 * Property, so each one points back at this description. The EntityInfo methods only return these
 * constants.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity metadata for {@link LiveRoomInfoDoryEntity}.
 */
public final class LiveRoomInfoDoryEntity_ implements EntityInfo<LiveRoomInfoDoryEntity> {

    public static final String __DB_NAME = "LiveRoomInfoDoryEntity";

    public static final String __ENTITY_NAME = __DB_NAME;

    public static final int __ENTITY_ID = 13;

    public static final Class<LiveRoomInfoDoryEntity> __ENTITY_CLASS = LiveRoomInfoDoryEntity.class;

    public static final CursorFactory<LiveRoomInfoDoryEntity> __CURSOR_FACTORY = new LiveRoomInfoDoryEntityCursor.Factory();

    static final LiveRoomInfoDoryEntityIdGetter __ID_GETTER = new LiveRoomInfoDoryEntityIdGetter();

    /**
     * Must stay declared above the Property fields. Static fields initialize top to bottom, so
     * moving it lower would give each Property a null owner.
     */
    public static final LiveRoomInfoDoryEntity_ __INSTANCE = new LiveRoomInfoDoryEntity_();

    /**
     * The arguments are owner, position in __ALL_PROPERTIES, property id, Java type and name. Here
     * id is at position 0 with property id 1, and the true flag marks it as the id property.
     */
    public static final io.objectbox.Property<LiveRoomInfoDoryEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<LiveRoomInfoDoryEntity> isShowCallee = new io.objectbox.Property<>(__INSTANCE, 1, 4, boolean.class, "isShowCallee");

    public static final io.objectbox.Property<LiveRoomInfoDoryEntity> likedTimes = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "likedTimes");

    /**
     * Position and property id need not match: keyId sits at position 3 but carries property id 2.
     */
    public static final io.objectbox.Property<LiveRoomInfoDoryEntity> keyId = new io.objectbox.Property<>(__INSTANCE, 3, 2, String.class, "keyId");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<LiveRoomInfoDoryEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        isShowCallee,
        likedTimes,
        keyId,
    };

    public static final io.objectbox.Property<LiveRoomInfoDoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() { return __ENTITY_NAME;}

    @Override
    public Class<LiveRoomInfoDoryEntity> getEntityClass() { return __ENTITY_CLASS;}

    @Override
    public String getDbName() {return __DB_NAME;}

    @Override
    public io.objectbox.Property<LiveRoomInfoDoryEntity>[] getAllProperties() {return __ALL_PROPERTIES;}

    @Override
    public io.objectbox.Property<LiveRoomInfoDoryEntity> getIdProperty() {return __ID_PROPERTY;}

    public IdGetter<LiveRoomInfoDoryEntity> getIdGetter() {return __ID_GETTER;}

    public CursorFactory<LiveRoomInfoDoryEntity> getCursorFactory() {return __CURSOR_FACTORY;}

    @Override
    public int getEntityId() {return __ENTITY_ID;}

    public static final class LiveRoomInfoDoryEntityIdGetter implements IdGetter<LiveRoomInfoDoryEntity> {
        @Override
        public long getId(LiveRoomInfoDoryEntity object) {
            // Reads the public id field directly, so a null object throws NullPointerException.
            return object.id;
        }
    }

}
