/* Stand-in for ObjectBox (io.objectbox): in-memory store. Each BoxStore keeps one Box per entity of its model, and
   the objects in them, until it is closed; nothing is written to disk (the native library is not loaded). */
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entityInfos;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private long cursorHandles;
    private boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        entityInfos = new HashMap<>(builder.entityInfos);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> entityInfo = (EntityInfo<T>) entityInfos.get(entityClass);
            if (entityInfo == null) {
                throw new IllegalArgumentException(entityClass + " is not an entity of this store");
            }
            box = new Box<>(this, entityInfo);
            boxes.put(entityClass, box);
        }
        return box;
    }

    /** Closes the store: its objects are dropped and boxFor refuses. */
    public synchronized void close() {
        closed = true;
        // Boxes handed out earlier keep their objects and keep working here; ObjectBox refuses
        // them once the store is closed.
        boxes.clear();
    }

    synchronized long nextCursorHandle() {
        return ++cursorHandles;
    }
}
