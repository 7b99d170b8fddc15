// Stand-in for Fabric API FabricBlockEntityTypeBuilder: builds a block entity type for a factory and its blocks.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import net.minecraft.*;

/**
 * Only create and build are present; Fabric's builder also has addBlock and addBlocks.
 */
public final class FabricBlockEntityTypeBuilder<T extends class_2586> {
    private final class_2591.class_2592<T> builder;

    private FabricBlockEntityTypeBuilder(class_2591.class_2592<T> builder) {
        this.builder = builder;
    }

    public static <T extends class_2586> FabricBlockEntityTypeBuilder<T> create(Factory<? extends T> factory, class_2248... blocks) {
        return new FabricBlockEntityTypeBuilder<>(class_2591.class_2592.method_20528(factory::create, blocks));
    }

    public class_2591<T> build() { return builder.method_11034(null); }

    @FunctionalInterface
    public interface Factory<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
