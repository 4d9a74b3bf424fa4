/* Stand-in for ObjectBox (io.objectbox): collects the model and the entities (the generated MyObjectBox.builder())
   and builds an in-memory BoxStore. */
package io.objectbox;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoxStoreBuilder {
    final Map<Class<?>, EntityInfo<?>> entityInfos = new LinkedHashMap<>();

    /** The native store opens its schema from the model; in memory, the entities' EntityInfo say all it needs. */
    public BoxStoreBuilder(byte[] model) {
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfos.put(entityInfo.getEntityClass(), entityInfo);
    }

    /** The store lives in memory, so the context gives it no directory to open. */
    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
