/*
 * Stores BannersDoryEntity objects in an ObjectBox box. The Factory creates a cursor bound to a
 * transaction, getId reads the key through BannersDoryEntity_'s id getter, and put sends the four
 * strings and then the type in two chained calls. The key returned by those calls is then written
 * back to entity.id.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for {@link BannersDoryEntity}.
 * Obtain instances using the corresponding {@link io.objectbox.EntityInfo} instance.
 * <p>
 * Also contains static members holding the property IDs and a CursorFactory.
 */
public final class BannersDoryEntityCursor extends Cursor<BannersDoryEntity> {

    private static final BannersDoryEntity_.BannersDoryEntityIdGetter ID_GETTER = BannersDoryEntity_.__ID_GETTER;

    /**
     * Column ids are taken once from BannersDoryEntity_ at class load, so changing a property
     * there changes what put writes.
     */
    private final static int __ID_content = BannersDoryEntity_.content.id;
    private final static int __ID_pageUrl = BannersDoryEntity_.pageUrl.id;
    private final static int __ID_title = BannersDoryEntity_.title.id;
    private final static int __ID_resUrl = BannersDoryEntity_.resUrl.id;
    private final static int __ID_type = BannersDoryEntity_.type.id;

    public BannersDoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BannersDoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BannersDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(BannersDoryEntity entity) {
        String content = entity.getContent();
        // Each null string swaps its property id for 0, so that slot is left out of the write.
        int __id1 = content != null ? __ID_content : 0;
        String pageUrl = entity.getPageUrl();
        int __id2 = pageUrl != null ? __ID_pageUrl : 0;
        String title = entity.getTitle();
        int __id3 = title != null ? __ID_title : 0;
        String resUrl = entity.getResUrl();
        int __id4 = resUrl != null ? __ID_resUrl : 0;

        // Opens the put with PUT_FLAG_FIRST and the string slots only. The key goes with the later
        // PUT_FLAG_COMPLETE call, so the two calls must stay in this order.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, content, __id2, pageUrl, __id3, title, __id4, resUrl);
        // Sends entity.id and type, fills three spare slots with id 0, and gets back the stored
        // key, which is new when entity.id was 0.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_type, entity.getType(), 0, 0, 0, 0, 0, 0);
        // Writes the key back so a later put of the same object updates it rather than adding
        // another row.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<BannersDoryEntity> {
        @Override
        public Cursor<BannersDoryEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BannersDoryEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
