/*
 * Describes GooglePaymentOrderDoryEntity to ObjectBox: its name, entity id 9, six Property
 * objects, the id property, an id getter and the cursor factory. Unlike the receipt entity, id is
 * not the first property here. It has ordinal 3 and id 4. The cursor takes its property ids from
 * this class, so the two must stay in step.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GooglePaymentOrderDoryEntity_ implements EntityInfo<GooglePaymentOrderDoryEntity> {
    public static final Property<GooglePaymentOrderDoryEntity> createdTime;
    public static final Property<GooglePaymentOrderDoryEntity> orderId;
    public static final Property<GooglePaymentOrderDoryEntity> reported;
    public static final Property<GooglePaymentOrderDoryEntity> id;
    public static final Property<GooglePaymentOrderDoryEntity> sign;
    public static final Property<GooglePaymentOrderDoryEntity> content;
    public static final Property<GooglePaymentOrderDoryEntity>[] __ALL_PROPERTIES;
    public static final Property<GooglePaymentOrderDoryEntity> __ID_PROPERTY;
    public static final String __DB_NAME = "GooglePaymentOrderDoryEntity";
    /**
     * getEntityId returns the same 9 as a literal.
     */
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "GooglePaymentOrderDoryEntity";
    public static final Class<GooglePaymentOrderDoryEntity> __ENTITY_CLASS = GooglePaymentOrderDoryEntity.class;
    public static final CursorFactory<GooglePaymentOrderDoryEntity> __CURSOR_FACTORY = new GooglePaymentOrderDoryEntityCursor.Factory();
    static final GooglePaymentOrderDoryEntityIdGetter __ID_GETTER = new GooglePaymentOrderDoryEntityIdGetter();
    /**
     * This must come before the static block, because Java runs static initializers in file order
     * and each Property is built with this instance.
     */
    public static final GooglePaymentOrderDoryEntity_ __INSTANCE = new GooglePaymentOrderDoryEntity_();

    public GooglePaymentOrderDoryEntity_() {
    }

    public String getEntityName() {
        return "GooglePaymentOrderDoryEntity";
    }

    public int getEntityId() {
        return 9;
    }

    public Class<GooglePaymentOrderDoryEntity> getEntityClass() {
        return GooglePaymentOrderDoryEntity.class;
    }

    public String getDbName() {
        return "GooglePaymentOrderDoryEntity";
    }

    public Property<GooglePaymentOrderDoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<GooglePaymentOrderDoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<GooglePaymentOrderDoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<GooglePaymentOrderDoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static {
        // The arguments are the owner, the ordinal, the property id, the Java type and the name.
        // For example, createdTime has ordinal 0, and the cursor writes it under id 3.
        createdTime = new Property(__INSTANCE, 0, 3, Long.TYPE, "createdTime");
        orderId = new Property(__INSTANCE, 1, 2, String.class, "orderId");
        reported = new Property(__INSTANCE, 2, 1, Integer.TYPE, "reported");
        // true and "id" flag this as the id property, even though it sits at ordinal 3.
        id = new Property(__INSTANCE, 3, 4, Long.TYPE, "id", true, "id");
        sign = new Property(__INSTANCE, 4, 6, String.class, "sign");
        content = new Property(__INSTANCE, 5, 5, String.class, "content");
        // The array follows the ordinals, so id is the fourth entry.
        __ALL_PROPERTIES = new Property[]{createdTime, orderId, reported, id, sign, content};
        __ID_PROPERTY = id;
    }

    public static final class GooglePaymentOrderDoryEntityIdGetter implements IdGetter<GooglePaymentOrderDoryEntity> {
        public long getId(GooglePaymentOrderDoryEntity object) {
            // This returns the public field, which is 0 until put sets it.
            return object.id;
        }
    }
}
