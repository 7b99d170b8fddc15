// Stand-in for Fabric API DynamicRegistrySetupCallback; fire() is the host's way to run the event.
package net.fabricmc.fabric.api.event.registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2378;

@FunctionalInterface
public interface DynamicRegistrySetupCallback {
    Event<DynamicRegistrySetupCallback> EVENT = new Event<>() {
        private final List<DynamicRegistrySetupCallback> all = new CopyOnWriteArrayList<>();

        {
            invoker = view -> all.forEach(c -> c.onRegistrySetup(view));
        }

        @Override
        public void register(DynamicRegistrySetupCallback listener) {
            all.add(listener);
        }
    };

    void onRegistrySetup(DynamicRegistryView registryView);

    /** Host: runs the event with a view over these registries; add entries later through the returned view. */
    static DynamicRegistryView.Host fire(class_2378<?>... registries) {
        DynamicRegistryView.Host view = new DynamicRegistryView.Host(registries);
        EVENT.invoker().onRegistrySetup(view);
        return view;
    }
}
