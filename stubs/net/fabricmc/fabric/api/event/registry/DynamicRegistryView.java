// Stand-in for Fabric API DynamicRegistryView: the registries being loaded, with entry-added callbacks.
package net.fabricmc.fabric.api.event.registry;

import java.util.*;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * Only getOptional and registerEntryAdded are declared here; Fabric's view also has stream() and
 * asDynamicRegistryManager(), and Host exists only in this stub.
 */
public interface DynamicRegistryView {
    <T> Optional<class_2378<T>> getOptional(class_5321<? extends class_2378<? extends T>> registryRef);

    <T> void registerEntryAdded(class_5321<? extends class_2378<? extends T>> registryRef, RegistryEntryAddedCallback<T> callback);

    /** Host view; add() registers an entry and reports it to the callbacks as the game's registry would. */
    @SuppressWarnings("unchecked")
    final class Host implements DynamicRegistryView {
        private final Map<Object, class_2378<?>> registries = new HashMap<>();
        private final Map<Object, List<RegistryEntryAddedCallback<?>>> callbacks = new HashMap<>();

        Host(class_2378<?>... list) {
            for (class_2378<?> r : list) registries.put(r.method_30517(), r);
        }

        public <T> Optional<class_2378<T>> getOptional(class_5321<? extends class_2378<? extends T>> key) {
            return Optional.ofNullable((class_2378<T>) registries.get(key));
        }

        public <T> void registerEntryAdded(class_5321<? extends class_2378<? extends T>> key, RegistryEntryAddedCallback<T> callback) {
            callbacks.computeIfAbsent(key, k -> new ArrayList<>()).add(callback);
        }

        public <T> void add(class_2378<T> registry, class_2960 id, T value) {
            class_2378.method_10230(registry, id, value);
            int rawId = registry.method_10206(value);
            for (RegistryEntryAddedCallback<?> c : callbacks.getOrDefault(registry.method_30517(), List.of())) {
                ((RegistryEntryAddedCallback<T>) c).onEntryAdded(rawId, id, value);
            }
        }
    }
}
