/*
 * Describes BasicDoryEntity to ObjectBox: its name, class, entity ID, one Property per stored
 * field, the ID accessor and the cursor factory. The store reads all of this through the
 * EntityInfo getters. The Property constants can also be used to build queries.
 * BasicDoryEntityCursor reads its property IDs from these constants, so both classes always agree
 * on which ID belongs to which field.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BasicDoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BasicDoryEntity_ implements EntityInfo<BasicDoryEntity> {

    /**
     * __DB_NAME and __ENTITY_NAME hold the same text; getDbName and getEntityName return them
     * separately.
     */
    public static final String __DB_NAME = "BasicDoryEntity";

    /**
     * Numeric ID of this type in the store's model. The other entity info classes use 5 and 6, so
     * each type has a distinct ID.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "BasicDoryEntity";

    public static final Class<BasicDoryEntity> __ENTITY_CLASS = BasicDoryEntity.class;

    /**
     * Java runs static initializers in declaration order, so __INSTANCE has to be created before
     * the Property constants below, which take it as their first argument. Declared after them,
     * those properties would receive null.
     */
    public static final CursorFactory<BasicDoryEntity> __CURSOR_FACTORY = new BasicDoryEntityCursor.Factory();

    @Internal
    static final BasicDoryEntityIdGetter __ID_GETTER = new BasicDoryEntityIdGetter();

    public final static BasicDoryEntity_ __INSTANCE = new BasicDoryEntity_();

    /**
     * Arguments are the owner, the position in __ALL_PROPERTIES, the property ID, the Java type
     * and the name. The true flag marks the ID property, and the last argument is its database
     * name.
     */
    public final static Property<BasicDoryEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<BasicDoryEntity> uId = new Property<>(__INSTANCE, 1, 3, long.class, "uId");

    /**
     * Position and ID are independent: ossBucketName sits at position 2 but has property ID 15.
     * The cursor uses the ID, not the position.
     */
    public final static Property<BasicDoryEntity> ossBucketName = new Property<>(__INSTANCE, 2, 15, String.class, "ossBucketName");

    public final static Property<BasicDoryEntity> versionName = new Property<>(__INSTANCE, 3, 2, String.class, "versionName");

    public final static Property<BasicDoryEntity> strBanner = new Property<>(__INSTANCE, 4, 5, String.class, "strBanner");

    public final static Property<BasicDoryEntity> rongAppKey = new Property<>(__INSTANCE, 5, 10, String.class, "rongAppKey");

    public final static Property<BasicDoryEntity> imageDomain = new Property<>(__INSTANCE, 6, 4, String.class, "imageDomain");

    public final static Property<BasicDoryEntity> adjustAppId = new Property<>(__INSTANCE, 7, 7, String.class, "adjustAppId");

    public final static Property<BasicDoryEntity> agoraAppId = new Property<>(__INSTANCE, 8, 6, String.class, "agoraAppId");

    public final static Property<BasicDoryEntity> ossEndpoint = new Property<>(__INSTANCE, 9, 9, String.class, "ossEndpoint");

    /**
     * The only boolean property; the cursor writes it as a long, 1 for true and 0 for false.
     */
    public final static Property<BasicDoryEntity> helpInfoGo888 = new Property<>(__INSTANCE, 10, 8, boolean.class, "helpInfoGo888");

    public final static Property<BasicDoryEntity> agoraRtmToken = new Property<>(__INSTANCE, 11, 12, String.class, "agoraRtmToken");

    public final static Property<BasicDoryEntity> rongCloudToken = new Property<>(__INSTANCE, 12, 11, String.class, "rongCloudToken");

    public final static Property<BasicDoryEntity> aiHelpInfo = new Property<>(__INSTANCE, 13, 14, String.class, "aiHelpInfo");

    public final static Property<BasicDoryEntity> dontDisturbMode = new Property<>(__INSTANCE, 14, 13, String.class, "dontDisturbMode");

    /**
     * Array order must match each Property's second constructor argument: id is at 0 and
     * dontDisturbMode at 14.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BasicDoryEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            uId,
            ossBucketName,
            versionName,
            strBanner,
            rongAppKey,
            imageDomain,
            adjustAppId,
            agoraAppId,
            ossEndpoint,
            helpInfoGo888,
            agoraRtmToken,
            rongCloudToken,
            aiHelpInfo,
            dontDisturbMode
    };

    /**
     * Points to the same object as id, the one property built with the ID flag set.
     */
    public final static Property<BasicDoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BasicDoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared static array itself, so anything a caller writes into it is seen by every
     * other user.
     */
    @Override
    public Property<BasicDoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BasicDoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BasicDoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BasicDoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    public static final class BasicDoryEntityIdGetter implements IdGetter<BasicDoryEntity> {
        @Override
        public long getId(BasicDoryEntity object) {
            return object.id;
        }
    }

}
