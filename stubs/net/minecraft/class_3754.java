// Stand-in for Minecraft 1.21.1 class_3754 (NoiseChunkGenerator): the host builds no terrain or surface itself.
package net.minecraft;

public final class class_3754 extends class_2794 {
    public class_3754(class_1966 biomeSource) {
        super(biomeSource);
    }

    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
    }
}
