// Stand-in for Minecraft 1.21.1 class_6908 (BiomeTags): the vanilla biome tag keys the mod reads.
package net.minecraft;

/**
 * Holds only seven biome tag keys, while Minecraft's BiomeTags defines many more.
 */
public final class class_6908 {
    public static final class_6862<class_1959> field_37393 = t("is_overworld");
    public static final class_6862<class_1959> field_36518 = t("is_nether");
    public static final class_6862<class_1959> field_37394 = t("is_end");
    public static final class_6862<class_1959> field_36509 = t("is_ocean");
    public static final class_6862<class_1959> field_36508 = t("is_deep_ocean");
    public static final class_6862<class_1959> field_36511 = t("is_river");
    public static final class_6862<class_1959> field_36510 = t("is_beach");

    private static class_6862<class_1959> t(String id) {
        return class_6862.method_40092(class_7924.field_41236, class_2960.method_60656(id));
    }
}
