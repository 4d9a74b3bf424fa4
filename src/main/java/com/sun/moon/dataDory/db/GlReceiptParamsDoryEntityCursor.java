/*
 * Writes GlReceiptParamsDoryEntity objects to ObjectBox in one native call, mapping each field to
 * its property id from GlReceiptParamsDoryEntity_. ObjectBox builds this cursor through the nested
 * Factory. put() stores the record, puts the resulting id back into the entity and returns it.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GlReceiptParamsDoryEntityCursor extends Cursor<GlReceiptParamsDoryEntity> {
    private final static GlReceiptParamsDoryEntity_.GlReceiptParamsDoryEntityIdGetter ID_GETTER = GlReceiptParamsDoryEntity_.__ID_GETTER;

    /**
     * These ids come from the metadata class: receipt is 3, sign 2, tradeOrderNo 5 and orderId 4.
     */
    private final static int __ID_receipt = GlReceiptParamsDoryEntity_.receipt.id;
    private final static int __ID_sign = GlReceiptParamsDoryEntity_.sign.id;
    private final static int __ID_tradeOrderNo = GlReceiptParamsDoryEntity_.tradeOrderNo.id;
    private final static int __ID_orderId = GlReceiptParamsDoryEntity_.orderId.id;

    public GlReceiptParamsDoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GlReceiptParamsDoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GlReceiptParamsDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(GlReceiptParamsDoryEntity entity) {
        String receipt = entity.getReceipt();
        // A property id of 0 leaves a string slot unused, so a null field is not written.
        int __id1 = receipt != null ? __ID_receipt : 0;
        String sign = entity.getSign();
        int __id2 = sign != null ? __ID_sign : 0;
        String tradeOrderNo = entity.getTradeOrderNo();
        int __id3 = tradeOrderNo != null ? __ID_tradeOrderNo : 0;

        // FIRST and COMPLETE together make this a single-call put, since all three strings fit
        // into one call. orderId takes the first long slot, and the unused slots carry id 0. If
        // entity.id is 0, the store gives a new id; otherwise it replaces the record with that id.
        entity.id = collect313311(
                cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, receipt, __id2, sign, __id3, tradeOrderNo, 0, null,
                __ID_orderId, entity.orderId, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        return entity.id;
    }

    public static final class Factory implements CursorFactory<GlReceiptParamsDoryEntity> {
        @Override
        public Cursor<GlReceiptParamsDoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GlReceiptParamsDoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
