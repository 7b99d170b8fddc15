// Stand-in for Fabric API ColorProviderRegistry: colour providers kept by block.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2248;
import net.minecraft.class_322;

public interface ColorProviderRegistry<T, P> {
    ColorProviderRegistry<class_2248, class_322> BLOCK = new ColorProviderRegistry<>() {
        private final Map<class_2248, class_322> map = new HashMap<>();

        @Override
        public void register(class_322 provider, class_2248... blocks) {
            // Registering only fills this map for get; unlike Fabric API, nothing reaches the
            // game's block colours.
            for (class_2248 b : blocks) map.put(b, provider);
        }

        @Override
        public class_322 get(class_2248 block) {
            return map.get(block);
        }
    };

    void register(P provider, T... objects);

    P get(T object);
}
