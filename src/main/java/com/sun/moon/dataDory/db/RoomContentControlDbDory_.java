/*
 * Describes the RoomContentControlDbDory entity to ObjectBox: its names, model entity id, four
 * properties, id property, id getter and cursor factory. The EntityInfo methods hand back these
 * static constants, and RoomContentControlDbDoryCursor reads the property ids and the id getter
 * from here when it writes objects.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "RoomContentControlDbDory". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RoomContentControlDbDory_ implements EntityInfo<RoomContentControlDbDory> {

    // 实体标识符、名称和类
    public static final String __ENTITY_NAME = "RoomContentControlDbDory";
    public static final String __DB_NAME = "RoomContentControlDbDory";
    /**
     * Returned by getEntityId to identify this type in the store model.
     */
    public static final int __ENTITY_ID = 16;
    public static final Class<RoomContentControlDbDory> __ENTITY_CLASS = RoomContentControlDbDory.class;
    public static final CursorFactory<RoomContentControlDbDory> __CURSOR_FACTORY = new RoomContentControlDbDoryCursor.Factory();
    static final RoomContentControlDbDoryIdGetter __ID_GETTER = new RoomContentControlDbDoryIdGetter();
    /**
     * Declared before the Property fields because each of them is built with __INSTANCE. Static
     * fields initialise in textual order, so moving this below them would hand those constructors
     * null.
     */
    public static final RoomContentControlDbDory_ __INSTANCE = new RoomContentControlDbDory_();

    /**
     * After the entity info come the ordinal, the property id, the Java type and the name; for id,
     * true marks it as the id property and the last argument is its database name.
     */
    public static final Property<RoomContentControlDbDory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The cursor tags values with the second number, so key is written under property id 2.
     */
    public static final Property<RoomContentControlDbDory> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");
    public static final Property<RoomContentControlDbDory> selfId = new Property<>(__INSTANCE, 2, 3, String.class, "selfId");
    public static final Property<RoomContentControlDbDory> isShowWarning = new Property<>(__INSTANCE, 3, 4, boolean.class, "isShowWarning");

    /**
     * Listed in ordinal order, from id at 0 through isShowWarning at 3.
     */
    @SuppressWarnings("unchecked")
    public static final Property<RoomContentControlDbDory>[] __ALL_PROPERTIES = new Property[]{
            id,
            key,
            selfId,
            isShowWarning
    };

    public static final Property<RoomContentControlDbDory> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<RoomContentControlDbDory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<RoomContentControlDbDory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RoomContentControlDbDory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RoomContentControlDbDory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RoomContentControlDbDory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the public id field directly; the cursor's put overwrites that field with the assigned
     * id.
     */
    public static final class RoomContentControlDbDoryIdGetter implements IdGetter<RoomContentControlDbDory> {
        @Override
        public long getId(RoomContentControlDbDory object) {
            return object.id;
        }
    }
}
