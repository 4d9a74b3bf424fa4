/*
 * Writes GooglePaymentOrderDoryEntity objects to ObjectBox in one native call, sending each field
 * under its property id from GooglePaymentOrderDoryEntity_. ObjectBox creates this cursor through
 * the nested Factory. put() returns the stored id after writing it back into the entity.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GooglePaymentOrderDoryEntityCursor extends Cursor<GooglePaymentOrderDoryEntity> {
    private final static GooglePaymentOrderDoryEntity_.GooglePaymentOrderDoryEntityIdGetter ID_GETTER = GooglePaymentOrderDoryEntity_.__ID_GETTER;

    /**
     * These are property ids, not ordinals: createdTime is 3, orderId 2, reported 1, sign 6 and
     * content 5.
     */
    private final static int __ID_createdTime = GooglePaymentOrderDoryEntity_.createdTime.id;
    private final static int __ID_orderId = GooglePaymentOrderDoryEntity_.orderId.id;
    private final static int __ID_reported = GooglePaymentOrderDoryEntity_.reported.id;
    private final static int __ID_sign = GooglePaymentOrderDoryEntity_.sign.id;
    private final static int __ID_content = GooglePaymentOrderDoryEntity_.content.id;

    public GooglePaymentOrderDoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GooglePaymentOrderDoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GooglePaymentOrderDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(GooglePaymentOrderDoryEntity entity) {
        String orderId = entity.getOrderId();
        // A property id of 0 leaves a string slot unused, so a null string is skipped.
        int __id2 = orderId != null ? __ID_orderId : 0;
        String sign = entity.getSign();
        int __id5 = sign != null ? __ID_sign : 0;
        String content = entity.getContent();
        int __id6 = content != null ? __ID_content : 0;


        // Three strings fit into one call, so FIRST and COMPLETE go together. createdTime takes
        // the first long slot, and the int reported widens into the second. If entity.id is 0, the
        // store gives a new id; otherwise it overwrites that record.
        entity.id = collect313311(
                cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, orderId, __id5, sign, __id6, content, 0, null,
                __ID_createdTime, entity.getCreatedTime(), __ID_reported, entity.getReported(), 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        return entity.id;
    }

    public static final class Factory implements CursorFactory<GooglePaymentOrderDoryEntity> {
        @Override
        public Cursor<GooglePaymentOrderDoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GooglePaymentOrderDoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
