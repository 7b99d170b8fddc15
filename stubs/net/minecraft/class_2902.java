// Stand-in for Minecraft 1.21.1 class_2902 (Heightmap): the heightmap types with their block tests.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    public enum class_2903 {
        // OCEAN_FLOOR_WG: solid, fluid-free blocks (host: any non-air block without fluid).
        field_13195(s -> !s.method_26215() && s.method_26227().method_15769()),
        // MOTION_BLOCKING_NO_LEAVES (host: any non-air block but leaves, told by id).
        field_13203(s -> !s.method_26215() && !class_7923.field_41175.method_10221(s.method_26204()).method_12832().endsWith("leaves"));

        private final Predicate<class_2680> test;

        class_2903(Predicate<class_2680> test) {
            this.test = test;
        }

        public Predicate<class_2680> method_16402() {
            return test;
        }
    }
}
