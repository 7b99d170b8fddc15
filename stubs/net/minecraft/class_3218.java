// Stand-in for Minecraft 1.21.1 class_3218 (ServerWorld): records particles, keeps persistent states, can save+restart.
package net.minecraft;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_26 persistent = new class_26();
    private final class_3215 chunkManager = new class_3215();
    /** Host: particles spawned, in order. */
    public final List<Particle> particles = new ArrayList<>();

    public record Particle(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    public class_3218(MinecraftServer server, class_5321<class_1937> key) { super(key, false); this.server = server; }

    public MinecraftServer method_8503() { return server; }

    public class_26 method_17983() { return persistent; }

    public class_3215 method_14178() { return chunkManager; }

    public <T extends class_2394> int method_14199(T effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(effect, x, y, z, count, dx, dy, dz, speed));
        // Nothing is sent, and every player in this world is counted with no distance check,
        // unlike Minecraft, which counts only the players near enough to receive the particles.
        return method_18456().size();
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities.values()) if (e instanceof class_3222 p && !p.method_31481() && p.method_37908() == this) players.add(p);
        return players;
    }

    public Iterable<class_1297> method_27909() { return List.copyOf(entities.values()); }

    public class_1297 method_14190(UUID uuid) {
        class_1297 e = entities.get(uuid);
        return e == null || e.method_31481() || e.method_37908() != this ? null : e;
    }

    /** Host: save and restart: persistent states and block entities go through NBT. */
    public void saveAndReload() {
        persistent.saveAndReload();
        for (class_2586 old : List.copyOf(blockEntities.values())) {
            class_2487 nbt = old.method_38244(class_7225.class_7874.EMPTY);
            old.method_11012();
            class_2343 p = (class_2343) old.state.method_26204();
            class_2586 be = p.method_10123(old.field_11867, old.state);
            be.method_31662(this);
            be.method_58690(nbt, class_7225.class_7874.EMPTY);
            blockEntities.put(be.field_11867, be);
            ticker(p, be.state, be);
        }
    }
}
