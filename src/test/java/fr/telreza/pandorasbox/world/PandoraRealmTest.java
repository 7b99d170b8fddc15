/*
 * Fills a biome registry the way the game and other mods do, then builds the Pandora realm's biome
 * source from its dimension id. The tests check which biomes the source accepts and which climate
 * picks which pool. They also check that picks repeat and do not depend on sampling order, and how
 * PandoraSurfaceProcessor rewrites chunk columns. Each test calls Launcher.start() first, directly
 * or through installBiomes, and realm() is only called after the registry setup callback has
 * fired. The classifier checks call PandoraBiomeClassifier's static methods on single registered
 * entries.
 */
package fr.telreza.pandorasbox.world;

import static fr.telreza.pandorasbox.world.PandoraBiomeClassifier.*;
import static org.junit.jupiter.api.Assertions.*;

import fr.telreza.pandorasbox.world.gen.PandoraSurfaceProcessor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.*;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.registry.DynamicRegistrySetupCallback;
import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBiomeTags;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

class PandoraRealmTest {
    /**
     * plains and alpha:ember_steppe list these as A then B, and wilds:birch_glade lists them as B
     * then A; only birch_glade is reported incompatible.
     */
    static final class_6796 A = new class_6796("a"), B = new class_6796("b");
    static final class_6862<class_1959> OW = class_6908.field_37393, OCEAN = class_6908.field_36509;
    static final Set<String> LAND = Set.of("minecraft:plains", "minecraft:nether_wastes", "minecraft:the_end", "wilds:amber_grove", "alpha:ember_steppe");
    // Climates (temperature, humidity, continentalness, erosion, depth, weirdness) per 1000-unit band of x:
    // land, shallow ocean, deep ocean, shore, river, cave, deep cave.
    static final long[][] BANDS = {{0, 0, 3000, 0, 0, 5000}, {0, 0, -3000, 0, 0, 5000}, {0, 0, -6000, 0, 0, 5000},
            {0, 0, -1500, 0, 0, 5000}, {0, 0, 0, 0, 0, 0}, {0, 5000, 3000, 0, 5000, 5000}, {0, 0, 3000, -3000, 7000, 0}};
    /**
     * Grows by 10 with each sample call, so no two calls in one test reuse a cached position.
     */
    int x;

    static class_2378.Simple<class_1959> registry() {
        return new class_2378.Simple<>(class_7924.field_41236, null);
    }

    @SafeVarargs
    static class_6880<class_1959> biome(class_2378<class_1959> r, String id, float temperature, List<class_6796> features, class_6862<class_1959>... tags) {
        // Registers the biome with one feature list in the given order, then gives the entry
        // exactly the passed tags and nothing else.
        class_6880.class_6883<class_1959> entry = class_2378.method_47985(r, class_2960.method_12829(id), new class_1959(temperature,
                new class_5485(List.of(class_6885.of(features.stream().map(f -> class_6880.method_40223(f)).toList())))));
        entry.setTags(Set.of(tags));
        return entry;
    }

    /** Biomes as the game and other mods register them, then the registry setup; lush caves come after it. */
    static void installBiomes() throws Exception {
        Launcher.start();
        var r = registry();
        biome(r, "plains", .8f, List.of(A, B), OW);
        biome(r, "ocean", .5f, List.of(), OCEAN, OW);
        biome(r, "deep_ocean", .5f, List.of(), OCEAN, class_6908.field_36508, OW);
        biome(r, "river", .5f, List.of(), class_6908.field_36511, OW);
        biome(r, "beach", .8f, List.of(), class_6908.field_36510, OW);
        biome(r, "nether_wastes", 2f, List.of(), class_6908.field_36518);
        biome(r, "the_end", .5f, List.of(), class_6908.field_37394);
        biome(r, "deep_dark", .8f, List.of(), OW);
        // Neither selected nor counted as incompatible: the 11 selected ids and the 1 skipped id
        // leave it out.
        biome(r, "terrablender:deferred_placeholder", .5f, List.of());
        biome(r, "alpha:ember_steppe", 1f, List.of(A, B));
        biome(r, "wilds:amber_grove", .7f, List.of());
        biome(r, "wilds:birch_glade", .6f, List.of(B, A));
        DynamicRegistrySetupCallback.fire(r).add(r, class_2960.method_60656("lush_caves"), new class_1959(.5f, new class_5485(List.of())));
    }

    static class_1966 realm() {
        return class_3754.forDimension(ModWorlds.PANDORA_REALM_ID).method_12098();
    }

    static List<Set<String>> sampleBands(class_1966 source) {
        // Climate depends only on the x band: x 0-999 gets BANDS[0], 1000-1999 gets BANDS[1], and
        // clamp puts any other x into the first or last band.
        var sampler = new class_6544.class_6552((x, y, z) -> climate(BANDS[Math.clamp(Math.floorDiv(x, 1000), 0, BANDS.length - 1)]));
        List<Set<String>> out = new ArrayList<>();
        for (int band = 0; band < BANDS.length; band++) {
            Set<String> seen = new TreeSet<>();
            // A 25 by 25 grid with points 40 apart in each band; the five surface bands sample at
            // Y 16 and the two cave bands at Y -8.
            for (int x = 0; x < 1000; x += 40) {
                for (int z = 0; z < 1000; z += 40) {
                    seen.add(idOrPlains(source.method_38109(band * 1000 + x, band < 5 ? 16 : -8, z, sampler)).toString());
                }
            }
            out.add(seen);
        }
        return out;
    }

    static class_6544.class_6553 climate(long[] c) {
        return new class_6544.class_6553(c[0], c[1], c[2], c[3], c[4], c[5]);
    }

    /** The biome id at a fresh position (the source caches by position) for this climate. */
    String sample(class_1966 source, int y, long... c) {
        x += 10;
        return idOrPlains(source.method_38109(x, y, 0, new class_6544.class_6552((a, b, d) -> climate(c)))).toString();
    }

    @Test
    void theRealmFromItsDimensionFileListsEveryAllowedInstalledBiome() throws Exception {
        installBiomes();
        // Standard error is captured while realm() builds the source, so the summary line it logs
        // can be checked; finally restores the old stream even if building throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        class_1966 source;
        try {
            source = realm();
        } finally {
            System.setErr(err);
        }
        assertInstanceOf(PandoraBiomeSource.class, source);
        assertEquals(new TreeSet<>(List.of("minecraft:plains", "minecraft:ocean", "minecraft:deep_ocean", "minecraft:river",
                        "minecraft:beach", "minecraft:nether_wastes", "minecraft:the_end", "minecraft:deep_dark", "minecraft:lush_caves",
                        "alpha:ember_steppe", "wilds:amber_grove")),
                source.method_28443().stream().map(b -> idOrPlains(b).toString()).collect(Collectors.toCollection(TreeSet::new)));
        // The 11 are plains, ocean, deep_ocean, river, beach, nether_wastes, the_end, deep_dark,
        // lush_caves, ember_steppe and amber_grove. The last two are the 2 modded biomes, and
        // birch_glade is the 1 skipped.
        assertTrue(log.toString().contains("selected 11 biomes, including 2 modded biomes; 1 incompatible biomes were skipped"), log.toString());
        assertTrue(log.toString().contains("[wilds:birch_glade]"), log.toString());
    }

    @Test
    void samplingPicksEachPoolFromTheClimateTheSameEveryTimeAndFallsBackWhenAPoolIsEmpty() throws Exception {
        installBiomes();
        List<Set<String>> bands = sampleBands(realm());
        assertTrue(LAND.containsAll(bands.get(0)) && bands.get(0).size() > 1, bands.toString());
        assertEquals(List.of(Set.of("minecraft:ocean"), Set.of("minecraft:deep_ocean"), Set.of("minecraft:beach"), Set.of("minecraft:river")),
                bands.subList(1, 5));
        assertTrue(Set.of("minecraft:lush_caves", "minecraft:deep_dark").containsAll(bands.get(5)) && bands.get(5).size() == 2);
        assertEquals(Set.of("minecraft:deep_dark"), bands.get(6));
        // A second source over the same registry must give the same pick at every point.
        assertEquals(bands, sampleBands(realm()));
        // A land region's biome does not hang on which of its points, hot or cold, is sampled first.
        var patchy = new class_6544.class_6552((x, y, z) -> climate(new long[] {Math.floorMod(x + z, 80) < 40 ? 10000 : -10000, 0, 3000, 0, 0, 5000}));
        class_1966 first = realm(), second = realm();
        List<String> ahead = new ArrayList<>(), behind = new ArrayList<>();
        // first walks the 100 by 100 grid forward, and second walks it backward while prepending.
        // Both lists therefore hold the points in the same order and differ only if a pick hung on
        // which points came first.
        for (int i = 0; i < 10000; i++) {
            ahead.add(idOrPlains(first.method_38109(i / 100 * 40, 16, i % 100 * 40, patchy)).toString());
            int j = 9999 - i;
            behind.addFirst(idOrPlains(second.method_38109(j / 100 * 40, 16, j % 100 * 40, patchy)).toString());
        }
        assertTrue(ahead.equals(behind), "a region's biome changed with the sampling order");

        // No biome is tagged ocean, beach, river or cave: vanilla names stand in, then the land pool.
        Launcher.start();
        var r = registry();
        biome(r, "plains", .8f, List.of(), OW);
        biome(r, "warm_ocean", .8f, List.of());
        biome(r, "snowy_beach", 0f, List.of());
        DynamicRegistrySetupCallback.fire(r);
        bands = sampleBands(realm());
        assertEquals(List.of(Set.of("minecraft:warm_ocean"), Set.of("minecraft:warm_ocean"), Set.of("minecraft:snowy_beach")), bands.subList(1, 4));
        // Having no cave biome, the deep cave band falls back to the land pool and yields more
        // than one of the three ids.
        assertTrue(bands.get(6).size() > 1 && Set.of("minecraft:plains", "minecraft:warm_ocean", "minecraft:snowy_beach").containsAll(bands.get(6)));
    }

    @Test
    void theSurfaceFixGivesEndNetherAndOceanColumnsTheirBlocksAndMarksOnlyAChangedChunk() throws Exception {
        Launcher.start();
        var r = registry();
        class_2680 stone = class_2246.field_10340.method_9564();
        var chunk = new class_2791(new class_1923(0, 0), -64, 384, biome(r, "plains", .8f, List.of(), OW));
        String[] names = {"the_end", "soul_sand_valley", "basalt_deltas", "crimson_forest", "warped_forest", "warm_ocean", "frozen_ocean"};
        for (int i = 0; i < names.length; i++) {
            // Only warm_ocean and frozen_ocean (temperature 0) carry OCEAN and OW. The five others
            // have no tags and share temperature 0.5, so only their ids tell them apart.
            var b = biome(r, names[i], i == 6 ? 0f : .5f, List.of(), i < 5 ? new class_6862[0] : new class_6862[] {OCEAN, OW});
            for (int by = 0; by < 16; by++) {
                // Sets all 16 vertical biome cells of column (i % 4, i / 4), the column pos(i, y)
                // lands in: for i = 5, cell (1, 1) and block (4, y, 4).
                chunk.setBiome(i % 4, by, i / 4, b);
            }
            for (int y = 40; y <= 62; y++) {
                // Untagged columns get the stone state up to Y 60 and field_10124 at 61-62. Ocean
                // columns get field_10340 to Y 51, field_10566 to 54, field_10219 at 55 and
                // field_10382 from 56 to 62.
                chunk.method_12010(pos(i, y), i < 5 ? (y <= 60 ? stone : class_2246.field_10124.method_9564())
                        : (y < 52 ? class_2246.field_10340 : y < 55 ? class_2246.field_10566 : y == 55 ? class_2246.field_10219 : class_2246.field_10382).method_9564(), false);
            }
        }
        // Set into soul_sand_valley's column after the loop; the expected column still shows it at
        // Y 58 under the two rewritten layers.
        chunk.method_12010(pos(1, 58), class_2246.field_9987.method_9564(), false);
        PandoraSurfaceProcessor.process(new class_3233(63, -64), chunk);
        assertEquals("end_stone end_stone stone", column(chunk, 0, 60, 51, 50));
        assertEquals("soul_soil soul_sand bedrock stone", column(chunk, 1, 60, 59, 58, 57));
        assertEquals("basalt blackstone", column(chunk, 2, 60, 59));
        assertEquals("crimson_nylium netherrack", column(chunk, 3, 60, 59));
        assertEquals("warped_nylium netherrack", column(chunk, 4, 60, 59));
        assertEquals("water sand sandstone sandstone stone", column(chunk, 5, 56, 55, 54, 52, 51));
        assertEquals("clay stone", column(chunk, 6, 55, 52));
        assertTrue(chunk.method_12044());

        // A chunk at (1, 0) with the biome the first chunk returns at (40, 0, 40), which none of
        // the seven set cells covers; its single stone block leaves the fix nothing to change, so
        // method_12044 stays false.
        var plain = new class_2791(new class_1923(1, 0), -64, 384, chunk.method_16359(40, 0, 40));
        plain.method_12010(new class_2338(16, 60, 0), stone, false);
        PandoraSurfaceProcessor.process(new class_3233(63, -64), plain);
        assertFalse(plain.method_12044());
    }

    static class_2338 pos(int i, int y) {
        // Puts the seven columns 4 blocks apart on a 4 by 2 grid, for example i = 6 at (8, y, 4).
        return new class_2338(4 * (i % 4), y, 4 * (i / 4));
    }

    static String column(class_2791 chunk, int i, int... ys) {
        return Arrays.stream(ys).mapToObj(y -> class_7923.field_41175.method_10221(chunk.method_8320(pos(i, y)).method_26204())
                .method_12832()).collect(Collectors.joining(" "));
    }

    @Test
    void classifierMatchesWholeWordsAndTrustsOnlyListedNamespacesForUntaggedOverworldWater() throws Exception {
        Launcher.start();
        // Only whole words count: 'Deep-Dark/Pit' still matches deep_dark, but cave inside caveman
        // or concave does not.
        assertTrue(hasAnyWord("big_cave_pit", "cave") && hasAnyWord("Deep-Dark/Pit", "deep_dark"));
        assertFalse(hasAnyWord("caveman", "cave") || hasAnyWord("concave", "cave"));
        var r = registry();
        var cOcean = ConventionalBiomeTags.IS_OCEAN;
        // With only the conventional ocean tag, the biomesoplenty id counts as ocean and the coral
        // one does not. Coral also needs OW, and even with OW sunken_caves and the conventional
        // deep-ocean trench are refused.
        assertTrue(isOcean(biome(r, "biomesoplenty:kelp_sea", .5f, List.of(), cOcean)));
        assertFalse(isOcean(biome(r, "coral:kelp_sea", .5f, List.of(), cOcean)));
        assertTrue(isOcean(biome(r, "coral:reef", .5f, List.of(), cOcean, OW)));
        assertFalse(isDeepOcean(biome(r, "coral:trench", .5f, List.of(), ConventionalBiomeTags.IS_DEEP_OCEAN, OW)));
        assertFalse(isOcean(biome(r, "coral:sunken_caves", .5f, List.of(), cOcean, OW)));
        var caves = biome(r, "minecraft:crimson_forest_caves", .5f, List.of());
        assertTrue(isNether(caves) && !isCave(caves));
        assertFalse(isAllowed(biome(r, "coral:debug-zone", .5f, List.of())));
        assertTrue(isAlexCaves(biome(r, "alexscaves:toxic_caves", .5f, List.of())));
        assertFalse(isAlexCaves(biome(r, "coral:toxic_caves", .5f, List.of())));
    }

    @Test
    void poolBandsFollowContinentalnessWeirdnessHeightAndDepth() throws Exception {
        installBiomes();
        class_1966 source = realm();
        // Continentalness -4899 and -4901 fall on either side of the ocean to deep ocean split.
        // -1151 gives beach, and -1150 with weirdness 1200 gives river.
        assertEquals("minecraft:ocean minecraft:deep_ocean minecraft:beach minecraft:river",
                String.join(" ", sample(source, 16, 0, 0, -4899, 0, 0, 5000), sample(source, 16, 0, 0, -4901, 0, 0, 5000),
                        sample(source, 16, 0, 0, -1151, 0, 0, 5000), sample(source, 16, 0, 0, -1150, 0, 0, 1200)));
        // Weirdness off the valley, depth too great for a river, above Y 79: land.
        assertTrue(LAND.contains(sample(source, 16, 0, 0, 0, 0, 0, 1300)));
        assertTrue(LAND.contains(sample(source, 16, 0, 0, 0, 0, 3500, 0)));
        assertTrue(LAND.contains(sample(source, 24, 0, 0, -6000, 0, 0, 5000)));
        // Underground: a river below the cave depth, caves above it, the deep cave band.
        assertEquals("minecraft:river", sample(source, -8, 0, 0, 0, 0, 2000, 0));
        assertTrue(Set.of("minecraft:lush_caves", "minecraft:deep_dark").contains(sample(source, -8, 0, 0, 0, 0, 2200, 0)));
        assertEquals("minecraft:deep_dark", sample(source, -8, 0, 0, 0, -3000, 7000, 0));
    }
}
