/*
 * Describes GlReceiptParamsDoryEntity to ObjectBox: its name, entity id 8, five Property objects,
 * the id property, an id getter and the cursor factory. The static fields are filled when the
 * class loads. The cursor looks up property ids here, so both must agree on the ids.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GlReceiptParamsDoryEntity_ implements EntityInfo<GlReceiptParamsDoryEntity> {
    public static final Property<GlReceiptParamsDoryEntity> id;
    public static final Property<GlReceiptParamsDoryEntity> receipt;
    public static final Property<GlReceiptParamsDoryEntity> sign;
    public static final Property<GlReceiptParamsDoryEntity> tradeOrderNo;
    public static final Property<GlReceiptParamsDoryEntity> orderId;
    public static final Property<GlReceiptParamsDoryEntity>[] __ALL_PROPERTIES;
    public static final Property<GlReceiptParamsDoryEntity> __ID_PROPERTY;
    public static final String __DB_NAME = "GlReceiptParamsDoryEntity";
    /**
     * getEntityId repeats this number as a literal.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "GlReceiptParamsDoryEntity";
    public static final Class<GlReceiptParamsDoryEntity> __ENTITY_CLASS = GlReceiptParamsDoryEntity.class;
    public static final CursorFactory<GlReceiptParamsDoryEntity> __CURSOR_FACTORY = new GlReceiptParamsDoryEntityCursor.Factory();
    static final GlReceiptParamsDoryEntityIdGetter __ID_GETTER = new GlReceiptParamsDoryEntityIdGetter();
    /**
     * This must stay above the static block, because Java runs static initializers in file order
     * and each Property is built with this instance.
     */
    public static final GlReceiptParamsDoryEntity_ __INSTANCE = new GlReceiptParamsDoryEntity_();

    public GlReceiptParamsDoryEntity_() {
    }

    public String getEntityName() {
        return "GlReceiptParamsDoryEntity";
    }

    public int getEntityId() {
        return 8;
    }

    public Class<GlReceiptParamsDoryEntity> getEntityClass() {
        return GlReceiptParamsDoryEntity.class;
    }

    public String getDbName() {
        return "GlReceiptParamsDoryEntity";
    }

    public Property<GlReceiptParamsDoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<GlReceiptParamsDoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<GlReceiptParamsDoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<GlReceiptParamsDoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static {
        // The arguments are the owner, the ordinal, the property id, the Java type and the name.
        // true and "id" mark the id property. Ordinal and id can differ: receipt has ordinal 1 but
        // id 3, and the cursor writes under 3.
        id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        receipt = new Property(__INSTANCE, 1, 3, String.class, "receipt");
        sign = new Property(__INSTANCE, 2, 2, String.class, "sign");
        tradeOrderNo = new Property(__INSTANCE, 3, 5, String.class, "tradeOrderNo");
        orderId = new Property(__INSTANCE, 4, 4, Long.TYPE, "orderId");
        // The array follows the ordinals 0 to 4.
        __ALL_PROPERTIES = new Property[]{id, receipt, sign, tradeOrderNo, orderId};
        __ID_PROPERTY = id;
    }

    public static final class GlReceiptParamsDoryEntityIdGetter implements IdGetter<GlReceiptParamsDoryEntity> {
        public long getId(GlReceiptParamsDoryEntity object) {
            // This returns the public field, which is 0 before a put.
            return object.id;
        }
    }
}
