/*
 * Describes GiftsDoryEntity to ObjectBox: its name, entity id 7, its eleven Property objects,
 * which property is the id, how to read an object's id, and which factory makes its cursor.
 * Everything is set once when the class loads. GiftsDoryEntityCursor reads its property ids from
 * these Property objects, so the cursor's put and this table must agree.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GiftsDoryEntity_ implements EntityInfo<GiftsDoryEntity> {
    public static final Property<GiftsDoryEntity> id;
    public static final Property<GiftsDoryEntity> name;
    public static final Property<GiftsDoryEntity> type;
    public static final Property<GiftsDoryEntity> isCache;
    public static final Property<GiftsDoryEntity> diamond;
    public static final Property<GiftsDoryEntity> position;
    public static final Property<GiftsDoryEntity> giftId;
    public static final Property<GiftsDoryEntity> isShowLoading;
    public static final Property<GiftsDoryEntity> iconUrl;
    public static final Property<GiftsDoryEntity> isCheck;
    public static final Property<GiftsDoryEntity> resUrl;
    public static final Property<GiftsDoryEntity>[] __ALL_PROPERTIES;
    public static final Property<GiftsDoryEntity> __ID_PROPERTY;
    public static final String __DB_NAME = "GiftsDoryEntity";
    /**
     * getEntityId returns the same number as a literal, so change the two together.
     */
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "GiftsDoryEntity";
    public static final Class<GiftsDoryEntity> __ENTITY_CLASS = GiftsDoryEntity.class;
    public static final CursorFactory<GiftsDoryEntity> __CURSOR_FACTORY = new GiftsDoryEntityCursor.Factory();
    /**
     * GiftsDoryEntityCursor copies this getter into its own ID_GETTER field.
     */
    static final GiftsDoryEntityIdGetter __ID_GETTER = new GiftsDoryEntityIdGetter();
    /**
     * This must come before the static block, because Java runs static initializers in file order
     * and every Property below is built with this instance.
     */
    public static final GiftsDoryEntity_ __INSTANCE = new GiftsDoryEntity_();

    public GiftsDoryEntity_() {
    }

    public String getEntityName() {
        // This duplicates __ENTITY_NAME and __DB_NAME as a literal.
        return "GiftsDoryEntity";
    }

    public int getEntityId() {
        return 7;
    }

    public Class<GiftsDoryEntity> getEntityClass() {
        return GiftsDoryEntity.class;
    }

    public String getDbName() {
        return "GiftsDoryEntity";
    }

    public Property<GiftsDoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<GiftsDoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<GiftsDoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<GiftsDoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static {
        // The arguments are the owner, the ordinal (the position in __ALL_PROPERTIES), the
        // property id, the Java type and the name. The extra true and "id" mark this as the id
        // property and give its database name. Ordinal and id differ elsewhere: type has ordinal 2
        // but id 11, and the cursor stores it under 11.
        id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        name = new Property(__INSTANCE, 1, 3, String.class, "name");
        type = new Property(__INSTANCE, 2, 11, Integer.TYPE, "type");
        isCache = new Property(__INSTANCE, 3, 6, Integer.TYPE, "isCache");
        diamond = new Property(__INSTANCE, 4, 2, Integer.TYPE, "diamond");
        position = new Property(__INSTANCE, 5, 5, Integer.TYPE, "position");
        giftId = new Property(__INSTANCE, 6, 4, String.class, "giftId");
        isShowLoading = new Property(__INSTANCE, 7, 8, Integer.TYPE, "isShowLoading");
        iconUrl = new Property(__INSTANCE, 8, 7, String.class, "iconUrl");
        isCheck = new Property(__INSTANCE, 9, 10, Integer.TYPE, "isCheck");
        resUrl = new Property(__INSTANCE, 10, 9, String.class, "resUrl");
        // The array order follows the ordinals 0 to 10 given above.
        __ALL_PROPERTIES = new Property[]{id, name, type, isCache, diamond, position, giftId, isShowLoading, iconUrl, isCheck, resUrl};
        __ID_PROPERTY = id;
    }

    public static final class GiftsDoryEntityIdGetter implements IdGetter<GiftsDoryEntity> {
        public long getId(GiftsDoryEntity object) {
            // This reads the public field directly, which is 0 until a put sets it.
            return object.id;
        }
    }
}
