/*
 * Describes the UserDoryEntity type to ObjectBox: its names, model entity id 12, seventeen
 * properties, id property, id getter and cursor factory. Each EntityInfo method returns one of
 * these static constants. UserDoryEntityCursor copies the property ids from the Property fields
 * when it writes a user, so changing an id here changes where put stores that value.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserDoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserDoryEntity_ implements EntityInfo<UserDoryEntity> {

    // 实体标识符、名称和类
    public static final String __ENTITY_NAME = "UserDoryEntity";
    public static final String __DB_NAME = "UserDoryEntity";
    public static final int __ENTITY_ID = 12;
    public static final Class<UserDoryEntity> __ENTITY_CLASS = UserDoryEntity.class;
    public static final CursorFactory<UserDoryEntity> __CURSOR_FACTORY = new UserDoryEntityCursor.Factory();
    static final UserDoryEntityIdGetter __ID_GETTER = new UserDoryEntityIdGetter();
    /**
     * Must be declared before the Property fields, which receive it in their constructors. Static
     * fields initialise in textual order, so placing it later would give them null.
     */
    public static final UserDoryEntity_ __INSTANCE = new UserDoryEntity_();

    /**
     * After the entity info come the ordinal, the property id, the Java type and the name; the
     * extra arguments on id mark it as the id property and give its database name.
     */
    public static final Property<UserDoryEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<UserDoryEntity> nickName = new Property<>(__INSTANCE, 1, 3, String.class, "nickName");
    /**
     * Declaration order differs from ordinal order: age is declared before country yet has ordinal
     * 3 against country's 2. Property ids follow neither order, so age is stored under id 2 and
     * country under 15.
     */
    public static final Property<UserDoryEntity> age = new Property<>(__INSTANCE, 3, 2, Integer.class, "age");
    public static final Property<UserDoryEntity> country = new Property<>(__INSTANCE, 2, 15, String.class, "country");
    /**
     * Properties typed Long or Integer are the nullable ones the cursor may skip; long, int and
     * boolean ones are always written.
     */
    public static final Property<UserDoryEntity> totalCost = new Property<>(__INSTANCE, 4, 5, Long.class, "totalCost");
    public static final Property<UserDoryEntity> vipStrExpiredDate = new Property<>(__INSTANCE, 6, 6, String.class, "vipStrExpiredDate");
    public static final Property<UserDoryEntity> uid = new Property<>(__INSTANCE, 5, 4, long.class, "uid");
    public static final Property<UserDoryEntity> gender = new Property<>(__INSTANCE, 7, 14, Integer.class, "gender");
    public static final Property<UserDoryEntity> totalDiamonds = new Property<>(__INSTANCE, 8, 17, Long.class, "totalDiamonds");
    public static final Property<UserDoryEntity> online = new Property<>(__INSTANCE, 9, 8, Integer.class, "online");
    public static final Property<UserDoryEntity> balance = new Property<>(__INSTANCE, 10, 7, Long.class, "balance");
    public static final Property<UserDoryEntity> userLevel = new Property<>(__INSTANCE, 11, 16, int.class, "userLevel");
    public static final Property<UserDoryEntity> vipExpiredDate = new Property<>(__INSTANCE, 12, 10, long.class, "vipExpiredDate");
    public static final Property<UserDoryEntity> vipMember = new Property<>(__INSTANCE, 13, 13, boolean.class, "vipMember");
    public static final Property<UserDoryEntity> role = new Property<>(__INSTANCE, 14, 9, Integer.class, "role");
    public static final Property<UserDoryEntity> loginToken = new Property<>(__INSTANCE, 15, 12, String.class, "loginToken");
    public static final Property<UserDoryEntity> avatar = new Property<>(__INSTANCE, 16, 11, String.class, "avatar");

    /**
     * Listed by ordinal, from id at 0 through avatar at 16, rather than in the order the fields
     * are declared.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserDoryEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            nickName,
            country,
            age,
            totalCost,
            uid,
            vipStrExpiredDate,
            gender,
            totalDiamonds,
            online,
            balance,
            userLevel,
            vipExpiredDate,
            vipMember,
            role,
            loginToken,
            avatar
    };

    public static final Property<UserDoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<UserDoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<UserDoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserDoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserDoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserDoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the public id field directly; the cursor's put sets that field to the assigned id.
     */
    public static final class UserDoryEntityIdGetter implements IdGetter<UserDoryEntity> {
        @Override
        public long getId(UserDoryEntity object) {
            return object.id;
        }
    }
}
