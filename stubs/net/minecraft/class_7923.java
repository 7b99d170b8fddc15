// Stand-in for Minecraft 1.21.1 class_7923 (Registries): the static registries the mod uses.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public final class class_7923 {
    public static final class_7922<class_2248> field_41175 = reg("block", "air");
    public static final class_7922<class_1792> field_41178 = reg("item", "air");
    public static final class_7922<class_1299<?>> field_41177 = reg("entity_type", "pig");
    public static final class_2378<class_3414> field_41172 = reg("sound_event", null);
    public static final class_2378<class_1291> field_41174 = reg("mob_effect", null);
    public static final class_2378<class_2591<?>> field_41181 = reg("block_entity_type", null);
    public static final class_2378<class_3917<?>> field_41187 = reg("menu", null);
    /**
     * Named item_group here, while the game registers this registry as creative_mode_tab.
     */
    public static final class_2378<class_1761> field_44687 = reg("item_group", null);
    public static final class_2378<MapCodec<? extends class_1966>> field_41156 = reg("worldgen/biome_source", null);

    private static <T> class_2378.Simple<T> reg(String name, String def) {
        return new class_2378.Simple<>(class_5321.method_29180(class_2960.method_60656(name)), def == null ? null : class_2960.method_60656(def));
    }
}
