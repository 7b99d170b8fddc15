// Stand-in for Minecraft 1.21.1 class_2378 (Registry): maps kept in registration order.
package net.minecraft;

import java.util.*;
import net.minecraft.class_6880.class_6883;
import java.util.stream.Stream;

public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517();

    class_2960 method_10221(T value);

    T method_10223(class_2960 id);

    Stream<class_6883<T>> method_40270();

    Optional<class_6883<T>> method_40265(int rawId);

    int method_10206(T value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((Simple<V>) registry).add(id, value);
        return value;
    }

    static <T> class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return ((Simple<T>) registry).add(id, value);
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.method_29177(), value);
    }

    /** Host: map registry; a default id answers unknown ids/values. */
    class Simple<T> implements class_7922<T> {
        private final class_5321<? extends class_2378<T>> key;
        private final class_2960 defaultId;
        private final List<class_6883<T>> list = new ArrayList<>();
        private final Map<class_2960, class_6883<T>> byId = new HashMap<>();
        private final Map<T, class_6883<T>> byValue = new IdentityHashMap<>();

        public Simple(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
            this.key = key;
            this.defaultId = defaultId;
        }

        /**
         * This stub accepts additions at any time, unlike Minecraft's registries, which refuse
         * registration once frozen.
         */
        public synchronized class_6883<T> add(class_2960 id, T value) {
            if (byId.containsKey(id) || byValue.containsKey(value)) throw new IllegalStateException("Already registered: " + id);
            class_6883<T> ref = new class_6883<>(class_5321.method_29179(key, id), value);
            list.add(ref);
            byId.put(id, ref);
            byValue.put(value, ref);
            return ref;
        }

        public class_5321<? extends class_2378<T>> method_30517() { return key; }

        public synchronized class_2960 method_10221(T value) {
            class_6883<T> ref = byValue.get(value);
            return ref != null ? ref.method_40237().method_29177() : defaultId;
        }

        public synchronized T method_10223(class_2960 id) {
            class_6883<T> ref = byId.getOrDefault(id, defaultId == null ? null : byId.get(defaultId));
            return ref == null ? null : ref.comp_349();
        }

        public synchronized Stream<class_6883<T>> method_40270() { return List.copyOf(list).stream(); }

        public synchronized Optional<class_6883<T>> method_40265(int rawId) {
            return rawId >= 0 && rawId < list.size() ? Optional.of(list.get(rawId)) : Optional.empty();
        }

        /**
         * An unknown value gives -1 here even when a default id is set, unlike Minecraft's
         * defaulted registries, which answer with the default entry's raw id.
         */
        public synchronized int method_10206(T value) { return list.indexOf(byValue.get(value)); }

        public Iterator<T> iterator() { return method_40270().map(class_6880::comp_349).iterator(); }
    }
}
