// Stand-in for Minecraft 1.21.1 MinecraftServer: holds its server worlds by key.
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();

    /** Host: creates (or returns) the world with this key. */
    public class_3218 addWorld(class_5321<class_1937> key) { return worlds.computeIfAbsent(key, k -> new class_3218(this, k)); }

    /** Host: creates the world of the dimension file data/<ns>/dimension/<path>.json on the classpath (no generator is run). */
    public class_3218 loadDimension(class_2960 id) {
        String file = "/data/" + id.method_12836() + "/dimension/" + id.method_12832() + ".json";
        try (Reader r = new InputStreamReader(Objects.requireNonNull(MinecraftServer.class.getResourceAsStream(file), file), StandardCharsets.UTF_8)) {
            if (!JsonParser.parseReader(r).getAsJsonObject().has("generator")) throw new IllegalArgumentException(file + " names no generator");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return addWorld(class_5321.method_29179(class_7924.field_41223, id));
    }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    /** Host: one tick of every world. */
    public void tickWorlds() { List.copyOf(worlds.values()).forEach(class_3218::tickWorld); }
}
