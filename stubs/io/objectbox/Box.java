/* Stand-in for ObjectBox (io.objectbox): in-memory box of one entity class. It keeps each object as the values its
   generated Cursor collected, by property id, and reads objects back as new entities whose fields (named by the
   EntityInfo's properties) are set by reflection. Ids: 0 means new and gets the box's next id; a non-zero id
   replaces that object; a non-zero id the box never handed out is refused, as ObjectBox refuses it. */
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiPredicate;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    /** Stored objects by id, in id order: property id -> value. */
    private final TreeMap<Long, Map<Integer, Object>> objects = new TreeMap<>();
    /** Highest id handed out; removing objects does not lower it. */
    private long lastId;
    private Field[] fields;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    /** Stores the entity through its generated Cursor and returns its id (also set on the entity). */
    public long put(T entity) {
        synchronized (store) {
            return entityInfo.getCursorFactory()
                    .createCursor(new Transaction(), store.nextCursorHandle(), store)
                    .put(entity);
        }
    }

    public void remove(T entity) {
        synchronized (store) {
            objects.remove(entityInfo.getIdGetter().getId(entity));
        }
    }

    public void removeAll() {
        synchronized (store) {
            objects.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Called by Cursor when an object is complete. */
    long store(long id, Map<Integer, Object> values) {
        if (id == 0) {
            id = ++lastId;
        } else if (id > lastId) {
            throw new IllegalArgumentException("id " + id + " was never given out by the box of "
                    + entityInfo.getEntityName() + " (highest: " + lastId + "); put new objects with id 0");
        }
        objects.put(id, values);
        return id;
    }

    /** For Query: the objects that meet the condition, in id order, at most {@code limit}. */
    @Internal
    public List<T> internalFind(BiPredicate<Long, Map<Integer, Object>> condition, int limit) {
        synchronized (store) {
            List<T> found = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> object : objects.entrySet()) {
                if (found.size() == limit) {
                    break;
                }
                if (condition.test(object.getKey(), object.getValue())) {
                    found.add(read(object.getKey(), object.getValue()));
                }
            }
            return found;
        }
    }

    /** For Query: removes the objects that meet the condition and returns how many. */
    @Internal
    public long internalRemove(BiPredicate<Long, Map<Integer, Object>> condition) {
        synchronized (store) {
            long count = 0;
            for (Iterator<Map.Entry<Long, Map<Integer, Object>>> it = objects.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Long, Map<Integer, Object>> object = it.next();
                if (condition.test(object.getKey(), object.getValue())) {
                    it.remove();
                    count++;
                }
            }
            return count;
        }
    }

    private T read(long id, Map<Integer, Object> values) {
        Property<T>[] properties = entityInfo.getAllProperties();
        try {
            if (fields == null) {
                Field[] found = new Field[properties.length];
                for (int i = 0; i < properties.length; i++) {
                    found[i] = entityInfo.getEntityClass().getDeclaredField(properties[i].name);
                    found[i].setAccessible(true);
                }
                fields = found;
            }
            Constructor<T> constructor = entityInfo.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (int i = 0; i < properties.length; i++) {
                Object value = properties[i].isId ? (Object) id : values.get(properties[i].id);
                Class<?> type = fields[i].getType();
                if (value != null || !type.isPrimitive()) {
                    fields[i].set(entity, fieldValue(value, type));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read back " + entityInfo.getEntityName(), e);
        }
    }

    /** Collected values are strings, byte arrays and numbers (booleans as 1/0): turn them into the field's type. */
    private static Object fieldValue(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == boolean.class || type == Boolean.class) {
            return number.longValue() != 0;
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        // Fields of short, byte, char or Date, which ObjectBox stores, end here, so this stub
        // cannot read such entities back.
        throw new IllegalArgumentException("no stored number fits a field of " + type);
    }
}
