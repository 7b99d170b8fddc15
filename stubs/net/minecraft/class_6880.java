// Stand-in for Minecraft 1.21.1 class_6880 (RegistryEntry): a registered value with its key and tags.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_6880<T> {
    T comp_349();

    Optional<class_5321<T>> method_40230();

    boolean method_40220(class_6862<T> tag);

    static <T> class_6880<T> method_40223(T value) { return new class_6881<>(value); }

    record class_6881<T>(T comp_349) implements class_6880<T> {
        public Optional<class_5321<T>> method_40230() { return Optional.empty(); }

        public boolean method_40220(class_6862<T> tag) { return false; }
    }

    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        private Set<class_6862<T>> tags = Set.of();

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        // Host: tags given directly.
        public void setTags(Set<class_6862<T>> tags) { this.tags = Set.copyOf(tags); }

        public class_5321<T> method_40237() { return key; }

        public T comp_349() { return value; }

        public Optional<class_5321<T>> method_40230() { return Optional.of(key); }

        /**
         * Also reads the tag's JSON; the game's reference entry checks only bound tags and throws
         * if none are bound.
         */
        public boolean method_40220(class_6862<T> tag) { return tags.contains(tag) || tag.contains(key.method_29177()); }
    }
}
