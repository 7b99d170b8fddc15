// Stand-in for Minecraft 1.21.1 class_7924 (RegistryKeys): keys of the registries the mod names.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_1959>> field_41236 = key("worldgen/biome");
    public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension");
    public static final class_5321<class_2378<class_3611>> field_41270 = key("fluid");
    /**
     * The game keys this registry as creative_mode_tab, not item_group.
     */
    public static final class_5321<class_2378<class_1761>> field_44688 = key("item_group");

    private static <T> class_5321<class_2378<T>> key(String path) { return class_5321.method_29180(class_2960.method_60656(path)); }
}
