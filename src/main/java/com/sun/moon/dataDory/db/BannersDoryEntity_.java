package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BannersDoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BannersDoryEntity_ implements EntityInfo<BannersDoryEntity> {

    // Leave the next few lines as they are.

    /**
     * The factory to create Cursors for the entity.
     */
    @Internal
    public static final CursorFactory<BannersDoryEntity> __CURSOR_FACTORY = new BannersDoryEntityCursor.Factory();

    /**
     * Static fields are set up top to bottom. __INSTANCE below must stay ahead of the properties,
     * which take it as their first argument.
     */
    @Internal
    static final BannersDoryEntityIdGetter __ID_GETTER = new BannersDoryEntityIdGetter();

    /**
     * Placed under the properties, this would give them null.
     */
    @SuppressWarnings("unchecked")
    public static final BannersDoryEntity_ __INSTANCE = new BannersDoryEntity_();

    // Constants for referencing properties (optional, but useful).
    public static final io.objectbox.Property<BannersDoryEntity> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal 1, property ID 6. The cursor stores content under 6.
     */
    public static final io.objectbox.Property<BannersDoryEntity> content =
            new io.objectbox.Property<>(__INSTANCE, 1, 6, String.class, "content");
    public static final io.objectbox.Property<BannersDoryEntity> pageUrl =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "pageUrl");
    /**
     * title has ordinal 3 but ID 2. The two numbers are independent.
     */
    public static final io.objectbox.Property<BannersDoryEntity> title =
            new io.objectbox.Property<>(__INSTANCE, 3, 2, String.class, "title");
    public static final io.objectbox.Property<BannersDoryEntity> resUrl =
            new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "resUrl");
    /**
     * The only scalar property. The cursor passes it in the completing call.
     */
    public static final io.objectbox.Property<BannersDoryEntity> type =
            new io.objectbox.Property<>(__INSTANCE, 5, 4, int.class, "type");

    /**
     * Kept in ordinal order, 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<BannersDoryEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            content,
            pageUrl,
            title,
            resUrl,
            type
    };

    /**
     * id is the only property built with the ID flag set.
     */
    public static final io.objectbox.Property<BannersDoryEntity> __ID_PROPERTY = id;

    /**
     * __DB_NAME is declared below. Methods run only after class setup, so this order does not
     * matter.
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * The entity class. It's recommended to keep this around privately.
     */
    @Internal
    public static final Class<BannersDoryEntity> __ENTITY_CLASS = BannersDoryEntity.class;

    @Override
    public Class<BannersDoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * The name of the entity as stored in the ObjectBox model.
     */
    public static final String __DB_NAME = "BannersDoryEntity";

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * The entity ID for data transfer. Keep this around privately.
     */
    @Internal
    public static final int __ENTITY_ID = 3;

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * The name of the entity.
     */
    public static final String __ENTITY_NAME = "BannersDoryEntity";

    @Override
    public Property<BannersDoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BannersDoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BannersDoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BannersDoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field, which stays 0 until the first put.
     */
    @Internal
    public static final class BannersDoryEntityIdGetter implements IdGetter<BannersDoryEntity> {
        @Override
        public long getId(BannersDoryEntity object) {
            return object.id;
        }
    }
}
