// Stand-in for Fabric API BlockRenderLayerMap: remembers the render layer put for each block.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1921;
import net.minecraft.class_2248;

public interface BlockRenderLayerMap {
    BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap() {
    };
    // Host: layers by block.
    Map<class_2248, class_1921> BLOCKS = new HashMap<>();

    default void putBlock(class_2248 block, class_1921 layer) {
        BLOCKS.put(block, layer);
    }
}
