// Stand-in for Fabric API RegistryEntryAddedCallback: told of an entry added to a registry.
package net.fabricmc.fabric.api.event.registry;

import net.minecraft.class_2960;

@FunctionalInterface
public interface RegistryEntryAddedCallback<T> {
    void onEntryAdded(int rawId, class_2960 id, T object);
}
