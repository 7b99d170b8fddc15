// Stand-in for Minecraft 1.21.1 class_1299 (EntityType): the mob types the mod spawns, registered under their ids.
package net.minecraft;

import java.util.function.BiFunction;
import org.jetbrains.annotations.Nullable;

/**
 * Only fifteen of the game's entity types are registered here, each without size, spawn group or
 * other settings.
 */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1308> field_6051 = mob("zombie");
    public static final class_1299<class_1308> field_6137 = mob("skeleton");
    public static final class_1299<class_1308> field_6079 = mob("spider");
    public static final class_1299<class_1308> field_6071 = mob("husk");
    public static final class_1299<class_1308> field_6098 = mob("stray");
    public static final class_1299<class_1308> field_6084 = mob("cave_spider");
    public static final class_1299<class_1308> field_6046 = mob("creeper");
    public static final class_1299<class_1308> field_6123 = mob("drowned");
    public static final class_1299<class_1308> field_6105 = mob("pillager");
    public static final class_1299<class_1308> field_6145 = mob("witch");
    public static final class_1299<class_1308> field_6117 = mob("vindicator");
    public static final class_1299<class_1308> field_6091 = mob("enderman");
    public static final class_1299<class_1308> field_47244 = mob("breeze");
    public static final class_1299<class_1308> field_6090 = mob("evoker");
    public static final class_1299<class_1308> field_6134 = mob("ravager");

    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(BiFunction<class_1299<T>, class_1937, T> factory) { this.factory = factory; }

    // Every mob type makes a plain mob that carries its type.
    private static class_1299<class_1308> mob(String id) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id),
            new class_1299<class_1308>((type, world) -> new class_1308(type, world) { }));
    }

    @Nullable
    public T method_5883(class_1937 world) { return factory.apply(this, world); }
}
