// Stand-in for Minecraft 1.21.1 MinecraftServer: holds its server worlds by key.
package net.minecraft.server;

import java.util.*;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();

    /** Host: creates (or returns) the world with this key. */
    public class_3218 addWorld(class_5321<class_1937> key) { return worlds.computeIfAbsent(key, k -> new class_3218(this, k)); }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    /** Host: one tick of every world. */
    public void tickWorlds() { List.copyOf(worlds.values()).forEach(class_3218::tickWorld); }
}
