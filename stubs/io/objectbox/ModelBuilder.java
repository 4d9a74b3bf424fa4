/* Stand-in for ObjectBox (io.objectbox): writes down the data model that the generated MyObjectBox declares
   (entities, their properties, ids and flags) as text, one line each, instead of the native flat buffer. */
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) {
        return line("lastEntityId " + id + ":" + uid);
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return line("lastIndexId " + id + ":" + uid);
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return line("lastRelationId " + id + ":" + uid);
    }

    public EntityBuilder entity(String name) {
        line("entity " + name);
        return new EntityBuilder();
    }

    /**
     * The returned bytes configure nothing here: this stub's BoxStoreBuilder ignores the model it
     * is given. In ObjectBox the native store opens its schema from the model bytes that build()
     * returns.
     */
    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    private ModelBuilder line(String text) {
        model.append(text).append('\n');
        return this;
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            line(" id " + id + ":" + uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            line(" lastPropertyId " + id + ":" + uid);
            return this;
        }

        public EntityBuilder flags(int flags) {
            line(" flags " + flags);
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            line(" property " + name + " type " + type);
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            return line("end");
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            line("  id " + id + ":" + uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            line("  flags " + flags);
            return this;
        }
    }
}
