package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AnchorDoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AnchorDoryEntity_ implements EntityInfo<AnchorDoryEntity> {
    
    // Leave the next few lines as they are.
    
    @SuppressWarnings("unchecked")
    public static final AnchorDoryEntity_ __INSTANCE = new AnchorDoryEntity_();
    /**
     * Static fields are set up top to bottom. __INSTANCE sits above the properties, which take it
     * as their first argument; below them, they would receive null.
     */
    @Internal
    static final AnchorDoryEntityIdGetter __ID_GETTER = new AnchorDoryEntityIdGetter();
    /**
     * The entity class. It's recommended to keep this around privately.
     */
    @Internal
    public static final Class<AnchorDoryEntity> __ENTITY_CLASS = AnchorDoryEntity.class;
    /**
     * The factory to create Cursors for the entity.
     */
    @Internal
    public static final CursorFactory<AnchorDoryEntity> __CURSOR_FACTORY = new AnchorDoryEntityCursor.Factory();
    /**
     * The name of the entity.
     */
    public static final String __ENTITY_NAME = "AnchorDoryEntity";
    /**
     * The entity ID for data transfer. Keep this around privately.
     */
    @Internal
    public static final int __ENTITY_ID = 1;
    /**
     * The name of the entity as stored in the ObjectBox model.
     */
    public static final String __DB_NAME = "AnchorDoryEntity";
    
    // Constants for referencing properties (optional, but useful).
    public static final Property<AnchorDoryEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The arguments are ordinal, property ID, type and name. The cursor tags values with the ID (4
     * here), so changing it makes name be stored under a different ID.
     */
    public static final Property<AnchorDoryEntity> name =
            new Property<>(__INSTANCE, 1, 4, String.class, "name");
    public static final Property<AnchorDoryEntity> region =
            new Property<>(__INSTANCE, 2, 7, String.class, "region");
    public static final Property<AnchorDoryEntity> anchorId =
            new Property<>(__INSTANCE, 3, 3, long.class, "anchorId");
    /**
     * intro has ordinal 4 but ID 2. The two numbers are independent.
     */
    public static final Property<AnchorDoryEntity> intro =
            new Property<>(__INSTANCE, 4, 2, String.class, "intro");
    public static final Property<AnchorDoryEntity> portrait =
            new Property<>(__INSTANCE, 5, 6, String.class, "portrait");
    public static final Property<AnchorDoryEntity> age =
            new Property<>(__INSTANCE, 6, 5, int.class, "age");

    /**
     * Kept in ordinal order, 0 to 6.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AnchorDoryEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            region,
            anchorId,
            intro,
            portrait,
            age
    };
    /**
     * id is the only property built with the ID flag set.
     */
    public static final Property<AnchorDoryEntity> __ID_PROPERTY = id;
    
    @Override
    public String getDbName() {
        return __DB_NAME;
    }
    
    @Override
    public Class<AnchorDoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }
    
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
    
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
    
    @Override
    public Property<AnchorDoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public Property<AnchorDoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public IdGetter<AnchorDoryEntity> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public CursorFactory<AnchorDoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    /**
     * Reads the public id field directly. A value of 0 means the object has never been put.
     */
    @Internal
    public static final class AnchorDoryEntityIdGetter implements IdGetter<AnchorDoryEntity> {
        @Override
        public long getId(AnchorDoryEntity object) {
            return object.id;
        }
    }
}
