// Stand-in for Minecraft 1.21.1 class_3754 (NoiseChunkGenerator): the host builds no terrain or surface itself.
package net.minecraft;

public final class class_3754 extends class_2794 {
    public class_3754(class_1966 biomeSource) {
        super(biomeSource);
    }

    /** Host: the generator of data/<ns>/dimension/<path>.json, its biome source decoded by the codec its type names. */
    public static class_3754 forDimension(class_2960 id) {
        String type = class_2966.json("data/" + id.method_12836() + "/dimension/" + id.method_12832() + ".json").getFirst()
                .getAsJsonObject("generator").getAsJsonObject("biome_source").get("type").getAsString();
        return new class_3754(class_7923.field_41156.method_10223(class_2960.method_12829(type)).decodeUnit());
    }

    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
    }
}
