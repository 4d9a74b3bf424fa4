/*
 * Describes ProductDoryEntity to ObjectBox. It holds the entity name, entity id 11, one Property
 * per field, the id getter and the cursor factory, all of which MyObjectBox.builder registers
 * through __INSTANCE. The entity id and property ids repeat what MyObjectBox declares for this
 * entity, and ProductDoryEntityCursor reads its property ids from here.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;

/**
 * ObjectBox 资产
 */
public final class ProductDoryEntity_ implements EntityInfo<ProductDoryEntity> {

    public static final String __ENTITY_NAME = "ProductDoryEntity";
    public static final String __DB_NAME = "ProductDoryEntity";
    /**
     * Same id as in buildEntityProductDoryEntity.
     */
    public static final int __ENTITY_ID = 11;

    public static final Class<ProductDoryEntity> __ENTITY_CLASS = ProductDoryEntity.class;

    /**
     * ObjectBox uses this factory to create the ProductDoryEntityCursor that carries out puts.
     */
    public static final io.objectbox.internal.CursorFactory<ProductDoryEntity> __CURSOR_FACTORY = new ProductDoryEntityCursor.Factory();

    static final ProductDoryEntityIdGetter __ID_GETTER = new ProductDoryEntityIdGetter();
    /**
     * Declared before the Property fields, so it is already set when their constructors receive it
     * during static initialization.
     */
    public final static ProductDoryEntity_ __INSTANCE = new ProductDoryEntity_();

    /**
     * Arguments are the entity info, the position in __ALL_PROPERTIES, the model property id, the
     * Java type and the name. For example, product sits at position 1 but has id 3, while id is
     * marked as the id property with true.
     */
    public static final io.objectbox.Property<ProductDoryEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<ProductDoryEntity> product = new io.objectbox.Property<>(__INSTANCE, 1, 3, String.class, "product");
    public static final io.objectbox.Property<ProductDoryEntity> vipMembers = new io.objectbox.Property<>(__INSTANCE, 2, 8, String.class, "vipMembers");
    public static final io.objectbox.Property<ProductDoryEntity> diamonds = new io.objectbox.Property<>(__INSTANCE, 3, 2, String.class, "diamonds");
    public static final io.objectbox.Property<ProductDoryEntity> region = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "region");
    public static final io.objectbox.Property<ProductDoryEntity> serviceId = new io.objectbox.Property<>(__INSTANCE, 5, 4, String.class, "serviceId");
    public static final io.objectbox.Property<ProductDoryEntity> country = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "country");
    public static final io.objectbox.Property<ProductDoryEntity> recmdProductId = new io.objectbox.Property<>(__INSTANCE, 7, 6, String.class, "recmdProductId");
    /**
     * The array order follows the positions given to each Property, 0 to 7.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<ProductDoryEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            product,
            vipMembers,
            diamonds,
            region,
            serviceId,
            country,
            recmdProductId
    };
    public static final io.objectbox.Property<ProductDoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ProductDoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.Property<ProductDoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<ProductDoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<ProductDoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<ProductDoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public final static class ProductDoryEntityIdGetter implements io.objectbox.internal.IdGetter<ProductDoryEntity> {
        @Override
        public long getId(ProductDoryEntity object) {
            return object.id;
        }
    }
}
