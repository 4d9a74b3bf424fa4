/* Stand-in for ObjectBox (io.objectbox): a built query over an in-memory Box; results come in id order. */
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

public class Query<T> {
    private final Box<T> box;
    private final BiPredicate<Long, Map<Integer, Object>> condition;

    Query(Box<T> box, BiPredicate<Long, Map<Integer, Object>> condition) {
        this.box = box;
        this.condition = condition;
    }

    public List<T> find() {
        return box.internalFind(condition, Integer.MAX_VALUE);
    }

    public T findFirst() {
        List<T> found = box.internalFind(condition, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Removes the matching objects; returns how many. */
    public long remove() {
        return box.internalRemove(condition);
    }
}
