// Stand-in for Minecraft 1.21.1 class_7869 (StructurePlacementCalculator): holds the biome source.
package net.minecraft;

public class class_7869 {
    private final class_1966 field_40901;

    public class_7869(class_1966 biomeSource) {
        field_40901 = biomeSource;
    }
}
