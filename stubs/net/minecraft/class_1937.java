// Stand-in for Minecraft 1.21.1 class_1937 (World): block states, block entities, tickers and entities in maps;
// records sounds and comparator updates; the host sets redstone power.
package net.minecraft;

import java.util.*;

public class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<class_2338, Runnable> tickers = new LinkedHashMap<>();
    final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private long time;
    /** Host: the random (replaceable), played sounds, comparator updates, powered positions. */
    public class_5819 random = class_5819.method_43047();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<class_2338> comparatorUpdates = new ArrayList<>();
    public final Set<class_2338> powered = new HashSet<>();

    public record Sound(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}

    public class_1937(class_5321<class_1937> key, boolean isClient) { this.key = key; field_9236 = isClient; }

    public class_5321<class_1937> method_27983() { return key; }

    /**
     * Bottom and height are fixed at -64 and 384 for every world in this stub, while Minecraft
     * takes both from the dimension type.
     */
    public int method_31607() { return -64; }

    public int method_31605() { return 384; }

    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return set(pos.method_10062(), state, flags, 512); }

    private boolean set(class_2338 pos, class_2680 state, int flags, int depth) {
        class_2680 old = method_8320(pos);
        if (pos.y < method_31607() || pos.y >= method_31607() + method_31605() || old.equals(state)) return false;
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, false);
        if (state.method_26215()) states.remove(pos); else states.put(pos, state);
        class_2586 be = blockEntities.get(pos);
        if (state.method_26204() instanceof class_2343 p) {
            if (be == null && (be = p.method_10123(pos, state)) != null) {
                be.method_31662(this);
                blockEntities.put(pos, be);
            }
            if (be != null) {
                be.state = state;
                ticker(p, state, be);
            }
        }
        // Only shape updates reach neighbours here, and flag 1 is ignored, so the
        // neighbour-changed hooks Minecraft runs for it never fire.
        if ((flags & 16) == 0 && depth > 0) {
            for (class_2350 d : class_2350.values()) {
                class_2338 np = pos.method_10093(d);
                class_2680 ns = method_8320(np);
                class_2680 nn = ns.method_26204().method_9559(ns, d.method_10153(), state, this, np, pos);
                if (!nn.equals(ns)) set(np, nn, flags & ~32, depth - 1);
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    <T extends class_2586> void ticker(class_2343 p, class_2680 state, T be) {
        class_2338 pos = be.field_11867;
        class_5558<T> t = p.method_31645(this, state, (class_2591<T>) be.method_11017());
        if (t == null) tickers.remove(pos);
        else tickers.put(pos, () -> {
            if (!be.method_11015()) t.method_31662(this, pos, method_8320(pos), be);
        });
    }

    public void method_8544(class_2338 pos) {
        class_2586 be = blockEntities.remove(pos);
        tickers.remove(pos);
        if (be != null) be.method_11012();
    }

    /**
     * This stub only records the position, while Minecraft updates the comparators around it.
     */
    public void method_8455(class_2338 pos, class_2248 block) { comparatorUpdates.add(pos); }

    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(player, pos.x + 0.5, pos.y + 0.5, pos.z + 0.5, sound, category, volume, pitch));
    }

    public void method_60511(class_1657 player, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(player, x, y, z, sound.comp_349(), category, volume, pitch));
    }

    public class_5819 method_8409() { return random; }

    public long method_8510() { return time; }

    public boolean method_8649(class_1297 entity) { return entities.putIfAbsent(entity.method_5667(), entity) == null; }

    public boolean method_17892(class_1297 entity) {
        class_243 p = entity.method_19538();
        class_2338 b = new class_2338((int) Math.floor(p.field_1352), (int) Math.floor(p.field_1351), (int) Math.floor(p.field_1350));
        return !method_8320(b).method_26212(this, b) && !method_8320(b = b.method_10084()).method_26212(this, b);
    }

    public class_1266 method_8404(class_2338 pos) { return new class_1266(); }

    /**
     * This stub reads the host's set, while Minecraft computes power from the six neighbouring
     * blocks.
     */
    public boolean method_49803(class_2338 pos) { return powered.contains(pos); }

    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = method_31607() + method_31605() - 1; y >= method_31607(); y--) {
            if (type.method_16402().test(method_8320(new class_2338(x, y, z)))) return y + 1;
        }
        return method_31607();
    }

    /** Host: one tick: time, entities (dropping removed or departed ones), block entity tickers. */
    public void tickWorld() {
        time++;
        for (class_1297 e : List.copyOf(entities.values())) {
            if (e.method_37908() == this && !e.method_31481()) e.method_5773();
        }
        entities.values().removeIf(e -> e.method_31481() || e.method_37908() != this);
        List.copyOf(tickers.values()).forEach(Runnable::run);
    }
}
