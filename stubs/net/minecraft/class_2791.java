// Stand-in for Minecraft 1.21.1 class_2791 (Chunk): a proto chunk keeping block states, 4x4x4 biome cells,
// heightmaps computed from its blocks, the needs-saving flag and structure starts.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2791 {
    private final class_1923 pos;
    private final int bottomY;
    private final int topY;
    private final class_6880<class_1959> defaultBiome;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<Long, class_6880<class_1959>> biomes = new HashMap<>();
    private boolean needsSaving;
    private Map<?, ?> structureStarts = Map.of();

    /** Host: an empty chunk from bottomY (inclusive) up to bottomY + height, all of one biome. */
    public class_2791(class_1923 pos, int bottomY, int height, class_6880<class_1959> biome) {
        this.pos = pos;
        this.bottomY = bottomY;
        this.topY = bottomY + height;
        this.defaultBiome = biome;
    }

    /** Host: sets the biome of one 4x4x4 cell (biome coordinates). */
    public void setBiome(int bx, int by, int bz, class_6880<class_1959> biome) {
        biomes.put(key(bx, by, bz), biome);
    }

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFF) << 42 | ((long) z & 0x3FFFFF) << 20 | (y & 0xFFFFF);
    }

    public class_1923 method_12004() {
        return pos;
    }

    public int method_12005(class_2902.class_2903 type, int x, int z) {
        for (int y = topY - 1; y >= bottomY; y--) {
            if (type.method_16402().test(method_8320(new class_2338(pos.method_8326() + (x & 15), y, pos.method_8328() + (z & 15))))) {
                return y + 1;
            }
        }
        return bottomY;
    }

    public class_6880<class_1959> method_16359(int bx, int by, int bz) {
        return biomes.getOrDefault(key(bx, by, bz), defaultBiome);
    }

    public class_2680 method_8320(class_2338 p) {
        return states.getOrDefault(p, class_2246.field_10124.method_9564());
    }

    public class_2680 method_12010(class_2338 p, class_2680 state, boolean moved) {
        class_2680 old = states.put(p.method_10062(), state);
        return old == null ? class_2246.field_10124.method_9564() : old;
    }

    public void method_12008(boolean value) {
        needsSaving = value;
    }

    public boolean method_12044() {
        return needsSaving;
    }

    public void method_12034(Map<?, ?> starts) {
        structureStarts = starts;
    }

    /** Host: the structure starts last stored by method_12034. */
    public Map<?, ?> structureStarts() {
        return structureStarts;
    }
}
