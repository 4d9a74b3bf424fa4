/*
 * Writes AnchorDoryEntity objects into an ObjectBox store. The Factory builds a cursor for a
 * transaction, getId reads the key through the shared id getter, and put packs the entity's
 * properties into two native collect calls. The key returned by those calls is then copied back
 * onto the entity. Property ids are read once from AnchorDoryEntity_ when the class loads.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for {@link AnchorDoryEntity}.
 * Obtain instances using the corresponding {@link io.objectbox.EntityInfo} instance.
 * <p>
 * Also contains static members holding the property IDs and a CursorFactory.
 */
public final class AnchorDoryEntityCursor extends Cursor<AnchorDoryEntity> {
    
    private static final AnchorDoryEntity_.AnchorDoryEntityIdGetter ID_GETTER = AnchorDoryEntity_.__ID_GETTER;
    
    /**
     * Property ids are resolved once from AnchorDoryEntity_, and put sends them so the store knows
     * which column each value belongs to.
     */
    private final static int __ID_name =
            AnchorDoryEntity_.name.id;
    private final static int __ID_region =
            AnchorDoryEntity_.region.id;
    private final static int __ID_anchorId =
            AnchorDoryEntity_.anchorId.id;
    private final static int __ID_intro =
            AnchorDoryEntity_.intro.id;
    private final static int __ID_portrait =
            AnchorDoryEntity_.portrait.id;
    private final static int __ID_age =
            AnchorDoryEntity_.age.id;
    
    public AnchorDoryEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, AnchorDoryEntity_.__INSTANCE, boxStore);
    }
    
    @Override
    public long getId(AnchorDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }
    
    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(AnchorDoryEntity entity) {
        String name = entity.getName();
        // A null string is sent with property id 0, so that slot carries no property and nothing
        // is written for it.
        int __id1 = name != null ? __ID_name : 0;
        String region = entity.getRegion();
        int __id2 = region != null ? __ID_region : 0;
        String intro = entity.getIntro();
        int __id3 = intro != null ? __ID_intro : 0;
        String portrait = entity.getPortrait();
        int __id5 = portrait != null ? __ID_portrait : 0;
        
        // First call of the put (PUT_FLAG_FIRST) carries only the four string slots and no key,
        // and it must come before the completing call below.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, name, __id2, region, __id3, intro, __id5, portrait);
        // Completing call: passes entity.id as the key along with anchorId and age, fills the
        // unused slots with id 0, and returns the key the store used, which is a fresh one when
        // entity.id is 0.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_anchorId, entity.anchorId,
                __ID_age, entity.getAge(),
                0, 0,
                0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }
    
    @Internal
    public static final class Factory implements CursorFactory<AnchorDoryEntity> {
        @Override
        public Cursor<AnchorDoryEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AnchorDoryEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
