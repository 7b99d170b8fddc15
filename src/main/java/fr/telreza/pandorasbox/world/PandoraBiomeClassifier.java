/*
 * Answers yes-or-no questions about a biome holder. Each check reads tags first and, where tags
 * are missing or not decisive, falls back to the lowercased namespace or to whole-word matches on
 * the path through hasAnyWord. The checks build on each other: isCave excludes Nether and End
 * biomes, and the ocean, river and shore checks also exclude caves. protectsAquifers combines
 * those three with marsh-like path words. isAllowed filters out identifiers that mark placeholder,
 * debug or test content.
 */
package fr.telreza.pandorasbox.world;

import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBiomeTags;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_6908;

/**
 * Classifies biomes by vanilla and conventional tags, falling back to hints
 * taken from the biome identifier.
 */
public final class PandoraBiomeClassifier {
    /**
     * Consulted by isOcean, isRiver and isShore only for water-tagged biomes that lack the
     * overworld tag; names are compared exactly, without lowercasing.
     */
    private static final Set<String> TRUSTED_OVERWORLD_AQUATIC_NAMESPACES = Set.of(
            "minecraft", "biomesoplenty", "biomeswevegone"
    );

    private PandoraBiomeClassifier() {
    }

    public static Optional<class_2960> id(class_6880<class_1959> biome) {
        // Empty when the holder carries no registry key, which makes every id-based fallback
        // below, and isAllowed, answer false.
        return biome.method_40230().map(key -> key.method_29177());
    }

    public static class_2960 idOrPlains(class_6880<class_1959> biome) {
        return id(biome).orElse(class_2960.method_60656("plains"));
    }

    public static boolean isOverworld(class_6880<class_1959> biome) {
        return biome.method_40220(class_6908.field_37393) || biome.method_40220(ConventionalBiomeTags.IS_OVERWORLD);
    }

    public static boolean isNether(class_6880<class_1959> biome) {
        if (biome.method_40220(class_6908.field_36518) || biome.method_40220(ConventionalBiomeTags.IS_NETHER)) {
            return true;
        }
        return id(biome).map(identifier -> {
            String namespace = identifier.method_12836().toLowerCase();
            // The namespace test is a substring match, so any namespace containing betternether
            // counts, while netherexp must match exactly.
            return namespace.contains("betternether")
                    || namespace.equals("netherexp")
                    || hasAnyWord(identifier.method_12832(), "nether_wastes", "crimson_forest", "warped_forest", "soul_sand_valley", "basalt_deltas");
        }).orElse(false);
    }

    public static boolean isEnd(class_6880<class_1959> biome) {
        if (biome.method_40220(class_6908.field_37394) || biome.method_40220(ConventionalBiomeTags.IS_END)) {
            return true;
        }
        return id(biome).map(identifier -> {
            String namespace = identifier.method_12836().toLowerCase();
            return namespace.contains("betterend")
                    || hasAnyWord(identifier.method_12832(), "the_end", "end_highlands", "end_midlands", "end_barrens", "small_end_islands");
        }).orElse(false);
    }

    public static boolean isCave(class_6880<class_1959> biome) {
        // Nether and End biomes are ruled out before the cave tag is read, so a Nether biome
        // tagged as a cave, or one whose path contains cave, still returns false.
        if (isNether(biome) || isEnd(biome)) {
            return false;
        }
        if (biome.method_40220(ConventionalBiomeTags.IS_CAVE)) {
            return true;
        }
        return id(biome).map(identifier -> hasAnyWord(identifier.method_12832(),
                "cave", "caves", "cavern", "underground", "subterranean", "grotto",
                "deep_dark", "dripstone", "lush_caves", "underdark", "karst", "sculk")).orElse(false);
    }

    public static boolean isAlexCaves(class_6880<class_1959> biome) {
        // Unlike isCave, this does not exclude Nether or End biomes, and it requires the namespace
        // to equal alexscaves exactly.
        return id(biome).map(identifier ->
                identifier.method_12836().equals("alexscaves")
                        && hasAnyWord(identifier.method_12832(),
                        "primordial_caves", "magnetic_caves", "toxic_caves", "abyssal_chasm",
                        "forlorn_hollows", "candy_cavity", "cave", "caves", "cavern", "chasm", "hollows", "cavity")).orElse(false);
    }

    public static boolean isOcean(class_6880<class_1959> biome) {
        if (isNether(biome) || isEnd(biome) || isCave(biome)) {
            return false;
        }
        // A biome must carry an ocean tag to qualify; the checks after this can only narrow that
        // set, never add to it.
        boolean taggedOcean = biome.method_40220(class_6908.field_36509) || biome.method_40220(ConventionalBiomeTags.IS_OCEAN);
        if (!taggedOcean) {
            return false;
        }
        if (isOverworld(biome)) {
            return true;
        }
        // Without the overworld tag, only biomes from trusted namespaces count.
        return id(biome).map(identifier -> TRUSTED_OVERWORLD_AQUATIC_NAMESPACES.contains(identifier.method_12836())).orElse(false);
    }

    public static boolean isDeepOcean(class_6880<class_1959> biome) {
        // Deep oceans are a subset: the biome must pass every isOcean rule and also carry a
        // deep-ocean tag.
        return isOcean(biome) && (biome.method_40220(class_6908.field_36508) || biome.method_40220(ConventionalBiomeTags.IS_DEEP_OCEAN));
    }

    public static boolean isRiver(class_6880<class_1959> biome) {
        if (isNether(biome) || isEnd(biome) || isCave(biome)) {
            return false;
        }
        boolean taggedRiver = biome.method_40220(class_6908.field_36511) || biome.method_40220(ConventionalBiomeTags.IS_RIVER);
        if (!taggedRiver) {
            return false;
        }
        if (isOverworld(biome)) {
            return true;
        }
        return id(biome).map(identifier -> TRUSTED_OVERWORLD_AQUATIC_NAMESPACES.contains(identifier.method_12836())).orElse(false);
    }

    public static boolean isShore(class_6880<class_1959> biome) {
        if (isNether(biome) || isEnd(biome) || isCave(biome)) {
            return false;
        }
        boolean taggedBeach = biome.method_40220(class_6908.field_36510) || biome.method_40220(ConventionalBiomeTags.IS_BEACH);
        if (!taggedBeach) {
            return false;
        }
        if (isOverworld(biome)) {
            return true;
        }
        return id(biome).map(identifier -> TRUSTED_OVERWORLD_AQUATIC_NAMESPACES.contains(identifier.method_12836())).orElse(false);
    }

    public static boolean protectsAquifers(class_6880<class_1959> biome) {
        if (isOcean(biome) || isRiver(biome) || isShore(biome)) {
            return true;
        }
        // The path-word fallback runs without the Nether, End and cave exclusions, so a path such
        // as nether_swamp still counts.
        return id(biome).map(identifier -> hasAnyWord(identifier.method_12832(),
                "swamp", "mangrove", "marsh", "wetland", "bog", "fen")).orElse(false);
    }

    public static boolean isAllowed(class_6880<class_1959> biome) {
        Optional<class_2960> optional = id(biome);
        if (optional.isEmpty()) {
            return false;
        }
        class_2960 identifier = optional.get();
        String namespace = identifier.method_12836().toLowerCase();
        // The path is normalized, so case and separators do not hide the blocked words: a path
        // like Test-Biome matches test_biome.
        String path = normalize(identifier.method_12832());
        if (namespace.equals("cobblesafari") || namespace.equals("mr_cobblesafari")) {
            return false;
        }
        if (namespace.equals("terrablender") && path.contains("placeholder")) {
            return false;
        }
        // Namespaces containing legendarymonument are admitted only when overworld-tagged, and
        // they skip the path filters below.
        if (namespace.contains("legendarymonument")) {
            return isOverworld(biome);
        }
        return !path.contains("placeholder")
                && !path.contains("debug")
                && !path.contains("dummy")
                && !path.equals("empty")
                && !path.equals("none")
                && !path.contains("test_biome");
    }

    /**
     * Matches each word as a run of whole underscore-separated segments after normalizing both
     * sides. Example: dripstone_caves matches dripstone as a prefix and caves as a suffix, but
     * scavenger does not match cave because it is not bounded by underscores. Returns false when
     * no words are given.
     */
    public static boolean hasAnyWord(String path, String... words) {
        String normalized = normalize(path);
        for (String word : words) {
            String token = normalize(word);
            if (normalized.equals(token)
                    || normalized.startsWith(token + "_")
                    || normalized.endsWith("_" + token)
                    || normalized.contains("_" + token + "_")) {
                return true;
            }
        }
        return false;
    }

    public static String normalize(String path) {
        // Lowercases and maps slashes and hyphens to underscores, so hasAnyWord sees one
        // separator: caves/deep-dark becomes caves_deep_dark.
        return path.toLowerCase().replace('/', '_').replace('-', '_');
    }
}
