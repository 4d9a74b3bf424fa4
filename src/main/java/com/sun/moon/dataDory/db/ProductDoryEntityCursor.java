/*
 * Writes ProductDoryEntity objects to the store. put reads the seven String properties through the
 * entity's getters and sends them in two collect calls: the first opens the write and the second
 * finishes it and returns the row id. That id is then stored back on the entity.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox 资产
 */
public final class ProductDoryEntityCursor extends Cursor<ProductDoryEntity> {
    /**
     * Reads the entity's public id field for getId.
     */
    private final static ProductDoryEntity_.ProductDoryEntityIdGetter ID_GETTER = ProductDoryEntity_.__ID_GETTER;
    public ProductDoryEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ProductDoryEntity_.__INSTANCE, boxStore);
    }
    public static final class Factory implements CursorFactory<ProductDoryEntity> {
        @Override
        public Cursor<ProductDoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductDoryEntityCursor(tx, cursor, boxStore);
        }
    }
    @Override
    public long getId(ProductDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }
    /**
     * Property ids come from ProductDoryEntity_, so product resolves to 3, the same id the model
     * declares for it.
     */
    private final static int __ID_product = ProductDoryEntity_.product.id;
    private final static int __ID_vipMembers = ProductDoryEntity_.vipMembers.id;
    private final static int __ID_diamonds = ProductDoryEntity_.diamonds.id;
    private final static int __ID_region = ProductDoryEntity_.region.id;
    private final static int __ID_serviceId = ProductDoryEntity_.serviceId.id;
    private final static int __ID_country = ProductDoryEntity_.country.id;
    private final static int __ID_recmdProductId = ProductDoryEntity_.recmdProductId.id;
    @Override
    public long put(ProductDoryEntity entity) {
        String product = entity.getProduct();
        // A null string is sent with 0 in place of its property id, so no value is written for
        // that property.
        int __id1 = product != null ? __ID_product : 0;
        String vipMembers = entity.getVipMembers();
        int __id2 = vipMembers != null ? __ID_vipMembers : 0;
        String diamonds = entity.getDiamonds();
        int __id3 = diamonds != null ? __ID_diamonds : 0;
        String region = entity.getRegion();
        int __id5 = region != null ? __ID_region : 0;
        // PUT_FLAG_FIRST opens the write with key 0 and carries four strings. The remaining three
        // strings go in the next call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, product, __id2, vipMembers, __id3, diamonds, __id5, region);

        String serviceId = entity.getServiceId();
        int __id4 = serviceId != null ? __ID_serviceId : 0;
        String country = entity.getCountry();
        int __id6 = country != null ? __ID_country : 0;
        String recmdProductId = entity.getRecmdProductId();
        int __id7 = recmdProductId != null ? __ID_recmdProductId : 0;
        // This call passes entity.id and PUT_FLAG_COMPLETE, ending the write begun above. The
        // trailing 0 and null arguments fill slots this entity has no values for.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id4, serviceId, __id6, country, __id7, recmdProductId, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back means a later put of the same object updates that row.
        entity.id = __assignedId;
        return __assignedId;
    }
}
