/* Stand-in for ObjectBox (io.objectbox): builds a query over an in-memory Box from "equal" conditions on
   properties; all conditions must hold (AND), as in ObjectBox. */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import java.util.Map;
import java.util.function.BiPredicate;

public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private BiPredicate<Long, Map<Integer, Object>> condition = (id, values) -> true;

    @Internal
    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        condition = condition.and((id, values) -> {
            Object stored = property.isId ? id : values.get(property.id);
            return stored instanceof Number && ((Number) stored).longValue() == value;
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        condition = condition.and((id, values) -> value != null && value.equals(values.get(property.id)));
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition);
    }
}
