// Stand-in for Minecraft 1.21.1 class_5558 (BlockEntityTicker).
package net.minecraft;

@FunctionalInterface
public interface class_5558<T extends class_2586> {
    void method_31662(class_1937 world, class_2338 pos, class_2680 state, T blockEntity);
}
