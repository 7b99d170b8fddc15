// Stand-in for Minecraft 1.21.1 class_2591 (BlockEntityType): a block entity factory and the blocks it serves.
package net.minecraft;

import java.util.Set;

public final class class_2591<T extends class_2586> {
    public static final class_2591<class_2614> field_11888 = class_2378.method_10230(class_7923.field_41181, class_2960.method_60656("hopper"), class_2592.method_20528(class_2614::new, class_2246.field_10312).method_11034(null));
    private final class_5559<? extends T> factory;

    /**
     * The block set is dropped, so this type cannot say which blocks it serves, unlike Minecraft,
     * which keeps them for its support checks.
     */
    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) { this.factory = factory; }

    public T method_11032(class_2338 pos, class_2680 state) { return factory.method_32296(pos, state); }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T method_32296(class_2338 pos, class_2680 state);
    }

    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_5559<? extends T> factory, Set<class_2248> blocks) { this.factory = factory; this.blocks = blocks; }

        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) { return new class_2592<>(factory, Set.of(blocks)); }

        public class_2591<T> method_11034(Object type) { return new class_2591<>(factory, blocks); }
    }
}
