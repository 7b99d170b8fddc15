// Stand-in for Minecraft 1.21.1 class_2794 (ChunkGenerator): keeps its biome source; the host has no structures.
package net.minecraft;

public abstract class class_2794 {
    protected final class_1966 field_12761;

    public class_2794(class_1966 biomeSource) {
        field_12761 = biomeSource;
    }

    public class_1966 method_12098() {
        return field_12761;
    }

    public abstract void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk);

    /** The host knows no structures, so no start is placed. */
    public void method_16129(class_5455 registries, class_7869 placement, class_5138 structures, class_2791 chunk, class_3485 templates) {
    }
}
