// Stand-in for Fabric API ConventionalBiomeTags (v2): the "c:" biome tag keys the mod reads.
package net.fabricmc.fabric.api.tag.convention.v2;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Only eight of Fabric's conventional biome tags are declared; the library defines many more under
 * the same c namespace.
 */
public final class ConventionalBiomeTags {
    public static final class_6862<class_1959> IS_OVERWORLD = t("is_overworld");
    public static final class_6862<class_1959> IS_NETHER = t("is_nether");
    public static final class_6862<class_1959> IS_END = t("is_end");
    public static final class_6862<class_1959> IS_CAVE = t("is_cave");
    public static final class_6862<class_1959> IS_OCEAN = t("is_ocean");
    public static final class_6862<class_1959> IS_DEEP_OCEAN = t("is_deep_ocean");
    public static final class_6862<class_1959> IS_RIVER = t("is_river");
    public static final class_6862<class_1959> IS_BEACH = t("is_beach");

    private static class_6862<class_1959> t(String id) {
        return class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("c", id));
    }
}
