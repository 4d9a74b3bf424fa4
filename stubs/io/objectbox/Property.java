/* Stand-in for ObjectBox (io.objectbox): one stored field of an entity; its id keys the value the Cursor collects. */
package io.objectbox;

public class Property<ENTITY> {
    /** Property id in the model: the generated Cursor.put stores the field's value under it. */
    public final int id;
    /** Name of the entity's field. */
    public final String name;
    public final boolean isId;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.id = id;
        this.name = name;
        this.isId = isId;
    }
}
