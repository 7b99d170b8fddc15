/*
 * Chooses one biome entry per sampled position for a world generator, drawing from a filtered and
 * sorted registry snapshot. The constructor sorts the allowed entries into eight candidate pools
 * with fallback chains, so every pool except the alex-cave one is non-empty. At each lookup the
 * position is snapped to a coarse grid and climate values are read from the noise sampler.
 * selectPool then picks a pool, and chooseRegional maps the point to a warped, jittered cell and
 * picks one candidate for that cell by a weighted random race biased by temperature. Two bounded
 * concurrent maps cache the per-sample and the per-cell result.
 */
package fr.telreza.pandorasbox.world;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2960;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

/**
 * Pandora biome model.
 *
 * <p>The source picks a biome pool (land, ocean, shore, river, cave) from the multi-noise climate
 * values, then chooses a biome per domain-warped regional Voronoi cell. Regional weighting uses
 * climate distance plus per-biome rarity. Nether and End biomes go into the land pool, Alex's Caves
 * biomes into their own pool.</p>
 */
public final class PandoraBiomeSource extends class_1966 {
    /**
     * Unit codec: nothing is serialized, and each decode builds a fresh instance whose constructor
     * re-reads the registry snapshot.
     */
    public static final MapCodec<PandoraBiomeSource> CODEC = MapCodec.unit(PandoraBiomeSource::new);

    /**
     * Global salt XORed into every mix() hash in this class.
     */
    private static final long SALT = 0x50414E444F52414CL;
    /**
     * Sea level in blocks; selectPool compares it against blockY, and the regional temperature
     * sample uses SEA_LEVEL >> 2 = 15 as its y.
     */
    private static final int SEA_LEVEL = 63;

    /** Sample cache granularity, in biome coordinates. */
    private static final int CACHE_STRIDE_XZ = 2;
    /**
     * With the XZ stride of 2, one cached result covers a 2x8x2 block of sample coordinates, so
     * the pool choice changes vertically only every 8 units (32 blocks after the << 2 in the
     * lookup).
     */
    private static final int CACHE_STRIDE_Y = 8;
    /**
     * Once a cache map reaches its limit it is cleared wholesale rather than evicted entry by
     * entry; this only discards work, because the next lookup recomputes the value from the same
     * inputs.
     */
    private static final int MAX_SAMPLE_CACHE = 48 * 1024;
    private static final int MAX_REGION_CACHE = 8 * 1024;

    /**
     * Voronoi cell sizes per pool, in the same units as the x and z passed to the lookup; larger
     * sizes give larger single-biome regions.
     */
    private static final int LAND_REGION_SIZE = 160;
    private static final int OCEAN_REGION_SIZE = 144;
    private static final int SHORE_REGION_SIZE = 96;
    private static final int RIVER_REGION_SIZE = 96;
    private static final int CAVE_REGION_SIZE = 80;
    private static final int ALEX_REGION_SIZE = 104;

    /**
     * Every allowed entry, sorted by identifier. It is the stream reported as possible biomes, and
     * every pool is built from it, so lookups only return members of this list.
     */
    private final List<class_6880<class_1959>> allBiomes;
    /**
     * Each pool is immutable, and all but alexCaveBiomes are non-empty after construction because
     * of the fallback chains.
     */
    private final List<Candidate> landBiomes;
    private final List<Candidate> shallowOceanBiomes;
    private final List<Candidate> deepOceanBiomes;
    private final List<Candidate> shoreBiomes;
    private final List<Candidate> riverBiomes;
    private final List<Candidate> caveBiomes;
    private final List<Candidate> deepCaveBiomes;
    private final List<Candidate> alexCaveBiomes;

    /**
     * Shared across threads: sampleCache is keyed by the snapped x, z and y, regionCache by cell,
     * pool and cave layer.
     */
    private final ConcurrentHashMap<Long, class_6880<class_1959>> sampleCache = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, class_6880<class_1959>> regionCache = new ConcurrentHashMap<>();

    public PandoraBiomeSource() {
        List<class_6880<class_1959>> snapshot = PandoraBiomeRegistry.snapshot();
        List<class_6880<class_1959>> safe = new ArrayList<>();
        for (class_6880<class_1959> biome : snapshot) {
            if (PandoraBiomeClassifier.isAllowed(biome)) {
                safe.add(biome);
            }
        }
        // If the classifier rejects everything, the plains entry from the snapshot is kept alone
        // so the source can still run.
        if (safe.isEmpty()) {
            for (class_6880<class_1959> biome : snapshot) {
                if (PandoraBiomeClassifier.id(biome).map(id -> id.equals(class_2960.method_60656("plains"))).orElse(false)) {
                    safe.add(biome);
                    break;
                }
            }
        }
        if (safe.isEmpty()) {
            throw new IllegalStateException("Pandora Realm could not find any compatible biome");
        }

        // Sorting by identifier string makes pool order, the getFirst fallbacks and score
        // tie-breaks independent of registry order; entries without an id sort as the empty
        // string, first.
        safe.sort(Comparator.comparing(entry -> PandoraBiomeClassifier.id(entry).map(class_2960::toString).orElse("")));
        this.allBiomes = List.copyOf(safe);

        List<Candidate> land = new ArrayList<>();
        List<Candidate> shallowOcean = new ArrayList<>();
        List<Candidate> deepOcean = new ArrayList<>();
        List<Candidate> shore = new ArrayList<>();
        List<Candidate> river = new ArrayList<>();
        List<Candidate> cave = new ArrayList<>();
        List<Candidate> deepCave = new ArrayList<>();
        List<Candidate> alexCave = new ArrayList<>();

        // Classification is first-match: the alex-cave check comes first; nether and end entries
        // go to land; then cave, ocean, river and shore are tried, and everything else is land.
        // Deep-cave entries stay in the cave pool as well.
        for (class_6880<class_1959> biome : this.allBiomes) {
            Candidate candidate = new Candidate(biome);
            if (PandoraBiomeClassifier.isAlexCaves(biome)) {
                alexCave.add(candidate);
            } else if (PandoraBiomeClassifier.isNether(biome) || PandoraBiomeClassifier.isEnd(biome)) {
                land.add(candidate);
            } else if (PandoraBiomeClassifier.isCave(biome)) {
                cave.add(candidate);
                if (PandoraBiomeClassifier.hasAnyWord(candidate.id().method_12832(), "deep_dark", "sculk", "underdark", "abyss")) {
                    deepCave.add(candidate);
                }
            } else if (PandoraBiomeClassifier.isOcean(biome)) {
                if (PandoraBiomeClassifier.isDeepOcean(biome)) {
                    deepOcean.add(candidate);
                } else {
                    shallowOcean.add(candidate);
                }
            } else if (PandoraBiomeClassifier.isRiver(biome)) {
                river.add(candidate);
            } else if (PandoraBiomeClassifier.isShore(biome)) {
                shore.add(candidate);
            } else {
                land.add(candidate);
            }
        }

        // Fallback chains: land falls back to all entries. Shallow ocean, shore, river and cave
        // first try matching minecraft-namespace entries, then land. Deep ocean falls back through
        // shallow ocean, and deep cave reuses cave. The alex pool may stay empty, which selectPool
        // checks.
        this.landBiomes = immutableOrFallback(land, wrap(this.allBiomes));
        this.shallowOceanBiomes = immutableOrFallback(shallowOcean, vanillaFallback("ocean", false, this.landBiomes));
        this.deepOceanBiomes = immutableOrFallback(deepOcean, vanillaFallback("ocean", true, this.shallowOceanBiomes));
        this.shoreBiomes = immutableOrFallback(shore, vanillaFallback("beach", false, this.landBiomes));
        this.riverBiomes = immutableOrFallback(river, vanillaFallback("river", false, this.landBiomes));
        this.caveBiomes = immutableOrFallback(cave, vanillaCaveFallback(this.landBiomes));
        this.deepCaveBiomes = immutableOrFallback(deepCave, this.caveBiomes);
        this.alexCaveBiomes = List.copyOf(alexCave);
    }

    @Override
    protected MapCodec<? extends class_1966> method_28442() {
        return CODEC;
    }

    @Override
    protected Stream<class_6880<class_1959>> method_49494() {
        return this.allBiomes.stream();
    }

    @Override
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise) {
        int sampleX = Math.floorDiv(x, CACHE_STRIDE_XZ) * CACHE_STRIDE_XZ;
        int sampleY = Math.floorDiv(y, CACHE_STRIDE_Y) * CACHE_STRIDE_Y;
        int sampleZ = Math.floorDiv(z, CACHE_STRIDE_XZ) * CACHE_STRIDE_XZ;
        long sampleKey = mix(sampleX, sampleZ, sampleY);
        class_6880<class_1959> cached = this.sampleCache.get(sampleKey);
        if (cached != null) {
            return cached;
        }

        // Climate is read at the snapped point, and climate() scales each value into [-1, 1].
        class_6544.class_6553 point = noise.method_40444(sampleX, sampleY, sampleZ);
        double humidity = climate(point.comp_113());
        double continentalness = climate(point.comp_114());
        double erosion = climate(point.comp_115());
        double depth = climate(point.comp_116());
        double weirdness = climate(point.comp_117());
        // The shift by 2 gives the block height that selectPool compares with SEA_LEVEL; sampleY 8
        // gives blockY 32.
        int blockY = sampleY << 2;
        Pool pool = selectPool(sampleX, sampleZ, blockY, humidity, continentalness, erosion, depth, weirdness);
        class_6880<class_1959> chosen = chooseRegional(pool, noise, sampleX, sampleY, sampleZ);

        // putIfAbsent keeps an entry that another thread stored in the meantime.
        if (this.sampleCache.size() >= MAX_SAMPLE_CACHE) {
            this.sampleCache.clear();
        }
        this.sampleCache.putIfAbsent(sampleKey, chosen);
        return chosen;
    }

    /**
     * Checks run in priority order. Underground pools are possible only at blockY <= 52. Above
     * SEA_LEVEL + 16 (79) the result is always land. Then continentalness bands apply: below -0.49
     * deep ocean, below -0.22 shallow ocean, below -0.115 shore. River valleys come next, and land
     * is the default.
     */
    private Pool selectPool(int biomeX, int biomeZ, int blockY, double humidity, double continentalness, double erosion, double depth, double weirdness) {
        if (blockY <= 52) {
            // The alex-cave roll is fixed per region of ALEX_REGION_SIZE in x and z and 24 blocks
            // in height, so a region qualifies as a whole; unit() < 0.0035 passes about 0.35% of
            // the regions that also meet the depth and height limits.
            long alexRegion = mix(Math.floorDiv(biomeX, ALEX_REGION_SIZE), Math.floorDiv(biomeZ, ALEX_REGION_SIZE), Math.floorDiv(blockY, 24));
            if (!this.alexCaveBiomes.isEmpty() && blockY <= 20 && depth > 0.18) {
                double ancientChance = unit(mix(alexRegion, 0xA1ECL, 0xCA7EL));
                if (ancientChance < 0.0035) {
                    return Pool.ALEX_CAVE;
                }
            }
            // Deep caves need all four conditions: at or below block -18, depth above 0.61,
            // erosion below -0.22 and |weirdness| under 0.34.
            if (blockY <= -18 && depth > 0.61 && erosion < -0.22 && Math.abs(weirdness) < 0.34) {
                return Pool.DEEP_CAVE;
            }
            // Above block 0 the cave threshold rises from 0.21 to 0.34, so caves near the surface
            // need more depth; any one of the three climate conditions then suffices.
            double caveThreshold = blockY <= 0 ? 0.21 : 0.34;
            if (depth > caveThreshold && (humidity > 0.18 || erosion > -0.36 || Math.abs(weirdness) < 0.42)) {
                return Pool.CAVE;
            }
        }

        if (blockY > SEA_LEVEL + 16) {
            return Pool.LAND;
        }
        if (continentalness < -0.49) {
            return Pool.DEEP_OCEAN;
        }
        if (continentalness < -0.22) {
            return Pool.SHALLOW_OCEAN;
        }
        if (continentalness < -0.115) {
            return Pool.SHORE;
        }
        // Rivers are limited to at most 12 blocks above sea level (75) and to humidity above
        // -0.72.
        if (blockY <= SEA_LEVEL + 12 && humidity > -0.72 && isVanillaRiverValley(continentalness, erosion, depth, weirdness)) {
            return Pool.RIVER;
        }
        return Pool.LAND;
    }

    /**
     * Treats the point as a river valley when it lies inland within moderate erosion and depth and
     * the folded weirdness ({@code peaksAndValleys}) is below -0.62.
     */
    private static boolean isVanillaRiverValley(double continentalness, double erosion, double depth, double weirdness) {
        if (continentalness < -0.115 || continentalness > 0.55) {
            return false;
        }
        if (erosion < -0.78 || erosion > 0.55) {
            return false;
        }
        if (depth > 0.34) {
            return false;
        }
        // Weirdness 0 gives folded 0.333 and peaksAndValleys -1.0, a valley; |weirdness| 0.667
        // gives 1.0, a peak. The test passes only when |weirdness| is below about 0.127.
        double folded = Math.abs(Math.abs(weirdness) - 0.6666667) - 0.33333334;
        double peaksAndValleys = -(folded * 3.0);
        return peaksAndValleys < -0.62;
    }

    /**
     * Picks one candidate per cell and caches it per cell, so all points of a region agree.
     */
    private class_6880<class_1959> chooseRegional(Pool pool, class_6544.class_6552 noise, int x, int y, int z) {
        List<Candidate> candidates = candidates(pool);
        // Only the alex-cave pool can be empty, and selectPool never returns it then; a
        // single-candidate pool skips the cell search and the cache.
        if (candidates.isEmpty()) {
            return this.allBiomes.getFirst();
        }
        if (candidates.size() == 1) {
            return candidates.getFirst().entry();
        }

        int size = regionSize(pool);
        // Underground pools XOR a layer term from floorDiv(y, 20) into the salt, so cave regions
        // are re-rolled per vertical layer; for example, y 16 is layer 0 and y 24 is layer 1.
        // Surface pools use one layout at all heights.
        long poolSalt = poolSalt(pool) ^ (pool.underground() ? (long) Math.floorDiv(y, 20) * 0x9E3779B97F4A7C15L : 0L);
        Cell cell = nearestOrganicCell(x, z, size, poolSalt);
        long regionKey = mix(cell.x(), cell.z(), poolSalt);
        // The cache key also mixes in the pool ordinal and the layer, so different pools whose
        // cells share a key stay apart.
        long cacheKey = mix(regionKey, pool.ordinal(), pool.underground() ? Math.floorDiv(y, 20) : 0L);
        class_6880<class_1959> cached = this.regionCache.get(cacheKey);
        if (cached != null) {
            return cached;
        }

        // The region's temperature is read at its cell's centre, at sea level, so every point of the
        // region gets the same biome whichever is sampled first.
        double temperature = climate(noise.method_40444((int) ((cell.x() + 0.5) * size), SEA_LEVEL >> 2, (int) ((cell.z() + 0.5) * size)).comp_112());
        // Weighted race: -ln(u)/frequency is exponentially distributed with rate frequency, so
        // without the climate term the lowest score wins with a chance proportional to frequency.
        // Example: plains (1.0) against mushroom_fields (0.055) alone gives mushroom_fields about
        // 0.055 / 1.055 = 5.2%.
        Candidate best = candidates.getFirst();
        double bestScore = Double.MAX_VALUE;
        for (Candidate candidate : candidates) {
            long hash = mix(regionKey, candidate.seed(), 0xB10B1E5L);
            // Clamping u to 1e-12 keeps the log finite, so rarity scores top out near 27.6 /
            // frequency.
            double random = Math.max(1.0E-12, unit(hash));
            double rarityScore = -Math.log(random) / candidate.frequency();
            // Temperature mismatch costs 0.85 per unit for oceans and rivers, 0.16 for land and
            // shore, and nothing underground; a 0.5 gap costs 0.425 in water but 0.08 on land. On
            // a tie the earlier candidate in id order stays.
            double climateScore = pool.aquatic()
                    ? Math.abs(candidate.temperature() - temperature) * 0.85
                    : pool.underground() ? 0.0 : Math.abs(candidate.temperature() - temperature) * 0.16;
            double score = rarityScore + climateScore;
            if (score < bestScore) {
                bestScore = score;
                best = candidate;
            }
        }

        class_6880<class_1959> selected = best.entry();
        if (this.regionCache.size() >= MAX_REGION_CACHE) {
            this.regionCache.clear();
        }
        this.regionCache.putIfAbsent(cacheKey, selected);
        return selected;
    }

    /**
     * The point is shifted by low-frequency noise, and the nearest of 25 jittered cell points
     * under a per-cell anisotropic metric wins, giving irregular region borders.
     */
    private Cell nearestOrganicCell(int x, int z, int size, long poolSalt) {
        double coarseScale = size * 1.35;
        // octaveNoise returns values in [-1, 1], so the warp moves the point by at most 0.58 of a
        // cell on each axis; for size 160 that is about 93 units.
        double warpX = octaveNoise(x / coarseScale, z / coarseScale, poolSalt ^ 0x13579BDFL, 3, 0.54) * size * 0.58;
        double warpZ = octaveNoise(x / coarseScale, z / coarseScale, poolSalt ^ 0x2468ACE0L, 3, 0.54) * size * 0.58;
        double sampleX = x + warpX;
        double sampleZ = z + warpZ;
        int cellX = fastFloor(sampleX / size);
        int cellZ = fastFloor(sampleZ / size);
        int bestX = cellX;
        int bestZ = cellZ;
        double bestDistance = Double.MAX_VALUE;

        double secondaryScaleA = size * 0.46;
        double secondaryScaleB = size * 0.31;
        double secondaryA = octaveNoise(x / secondaryScaleA, z / secondaryScaleA, poolSalt ^ 0xC0FFEE12L, 2, 0.5);
        double secondaryB = octaveNoise(x / secondaryScaleB, z / secondaryScaleB, poolSalt ^ 0x5EED_B0A7L, 2, 0.5);

        // A 5x5 neighbourhood is searched because jitter of up to 0.44 of a cell and the stretched
        // metric can let a cell two steps away be nearest.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                int cx = cellX + dx;
                int cz = cellZ + dz;
                long hash = mix(cx, cz, poolSalt);
                double jitterX = (unit(hash) - 0.5) * size * 0.88;
                double jitterZ = (unit(mix(hash, 0x55AAL, 0x77CCL)) - 0.5) * size * 0.88;
                double px = (cx + 0.5) * size + jitterX;
                double pz = (cz + 0.5) * size + jitterZ;
                double normalizedX = (sampleX - px) / size;
                double normalizedZ = (sampleZ - pz) / size;

                // Anisotropy lies in [0.72, 1.34) and skew in [-0.275, 0.275). Since 1 - skew^2/4
                // stays positive, the quadratic form is positive for any nonzero offset and
                // stretches each cell in its own direction.
                double anisotropy = 0.72 + unit(mix(hash, 0x51DEL, 0xCA11L)) * 0.62;
                double skew = (unit(mix(hash, 0xA11CEL, 0xB0B5L)) - 0.5) * 0.55;
                double distance = normalizedX * normalizedX * anisotropy
                        + normalizedZ * normalizedZ / anisotropy
                        + normalizedX * normalizedZ * skew;

                // Each cell weights the two shared noise values by its own factors in [-1, 1),
                // shifting its distance by up to 0.29, which bends the borders between cells.
                double ca = (unit(mix(hash, 0x1234L, 0x5678L)) * 2.0 - 1.0);
                double cb = (unit(mix(hash, 0x9ABCL, 0xDEF0L)) * 2.0 - 1.0);
                distance += secondaryA * ca * 0.18 + secondaryB * cb * 0.11;

                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestX = cx;
                    bestZ = cz;
                }
            }
        }
        return new Cell(bestX, bestZ);
    }

    private List<Candidate> candidates(Pool pool) {
        return switch (pool) {
            case LAND -> this.landBiomes;
            case SHALLOW_OCEAN -> this.shallowOceanBiomes;
            case DEEP_OCEAN -> this.deepOceanBiomes;
            case SHORE -> this.shoreBiomes;
            case RIVER -> this.riverBiomes;
            case CAVE -> this.caveBiomes;
            case DEEP_CAVE -> this.deepCaveBiomes;
            case ALEX_CAVE -> this.alexCaveBiomes;
        };
    }

    /**
     * Both ocean pools share one size, as do the two cave pools.
     */
    private static int regionSize(Pool pool) {
        return switch (pool) {
            case LAND -> LAND_REGION_SIZE;
            case SHALLOW_OCEAN, DEEP_OCEAN -> OCEAN_REGION_SIZE;
            case SHORE -> SHORE_REGION_SIZE;
            case RIVER -> RIVER_REGION_SIZE;
            case CAVE, DEEP_CAVE -> CAVE_REGION_SIZE;
            case ALEX_CAVE -> ALEX_REGION_SIZE;
        };
    }

    /**
     * Fixed per-pool salts keep each pool's cell layout and candidate rolls independent of the
     * other pools.
     */
    private static long poolSalt(Pool pool) {
        return switch (pool) {
            case LAND -> 5494759075680833356L;
            case SHALLOW_OCEAN -> 6001118299424773967L;
            case DEEP_OCEAN -> 4919414379201643841L;
            case SHORE -> 6001133718239989583L;
            case RIVER -> 5929365240143695695L;
            case CAVE -> 4846249529727471436L;
            case DEEP_CAVE -> 4919414379000190533L;
            case ALEX_CAVE -> 4705211956083119685L;
        };
    }

    private static List<Candidate> immutableOrFallback(List<Candidate> list, List<Candidate> fallback) {
        // Both branches copy into an immutable list.
        return list.isEmpty() ? List.copyOf(fallback) : List.copyOf(list);
    }

    private static List<Candidate> wrap(List<class_6880<class_1959>> entries) {
        List<Candidate> out = new ArrayList<>(entries.size());
        for (class_6880<class_1959> entry : entries) {
            out.add(new Candidate(entry));
        }
        return List.copyOf(out);
    }

    /**
     * Collects minecraft-namespace entries whose path contains the token. For "ocean" the deep
     * flag must match a deep_ prefix, so deep_cold_ocean counts only when deep is true and
     * warm_ocean only when it is false. With no match, the given fallback list is returned
     * unchanged.
     */
    private List<Candidate> vanillaFallback(String token, boolean deep, List<Candidate> fallback) {
        List<Candidate> out = new ArrayList<>();
        for (class_6880<class_1959> entry : this.allBiomes) {
            class_2960 id = PandoraBiomeClassifier.idOrPlains(entry);
            if (!id.method_12836().equals("minecraft")) {
                continue;
            }
            String path = id.method_12832();
            if (path.contains(token) && (!token.equals("ocean") || path.startsWith("deep_") == deep)) {
                out.add(new Candidate(entry));
            }
        }
        return out.isEmpty() ? fallback : List.copyOf(out);
    }

    /**
     * Same pattern for caves: keeps minecraft-namespace entries whose path has one of the three
     * cave words.
     */
    private List<Candidate> vanillaCaveFallback(List<Candidate> fallback) {
        List<Candidate> out = new ArrayList<>();
        for (class_6880<class_1959> entry : this.allBiomes) {
            class_2960 id = PandoraBiomeClassifier.idOrPlains(entry);
            if (id.method_12836().equals("minecraft") && PandoraBiomeClassifier.hasAnyWord(id.method_12832(), "lush_caves", "dripstone_caves", "deep_dark")) {
                out.add(new Candidate(entry));
            }
        }
        return out.isEmpty() ? fallback : List.copyOf(out);
    }

    /**
     * The first matching rule wins, so a nether entry whose path contains "ancient" gets 0.17, not
     * 0.52, and unmatched entries weigh 1.0. Lower values win fewer races in chooseRegional.
     */
    private static double frequencyFor(class_2960 id, class_6880<class_1959> entry) {
        String path = id.method_12832();
        if (path.equals("mushroom_fields")) return 0.055;
        if (PandoraBiomeClassifier.hasAnyWord(path, "deep_dark", "ancient_city")) return 0.075;
        if (PandoraBiomeClassifier.hasAnyWord(path, "rare", "mystic", "enchanted", "sacred", "legendary", "ancient", "rainbow", "aurora")) return 0.17;
        if (PandoraBiomeClassifier.isEnd(entry)) return 0.31;
        if (PandoraBiomeClassifier.isNether(entry)) return 0.52;
        return 1.0;
    }

    private static double normalizeTemperature(float value) {
        // Examples: 0.8 becomes 0.08, 2.0 clamps to 1.0 and -0.5 gives -0.96.
        return Math.max(-1.0, Math.min(1.0, (value - 0.70) / 1.25));
    }

    /** Maps a quantized multi-noise value into the range [-1, 1]. */
    private static double climate(long quantized) {
        // Examples: 4500 becomes 0.45 and 12000 clamps to 1.0.
        return Math.max(-1.0, Math.min(1.0, quantized / 10000.0));
    }

    /**
     * Frequency doubles and amplitude is multiplied by persistence each octave, and the sum is
     * divided by the total amplitude so the result stays in [-1, 1]. With 3 octaves at 0.54 the
     * weights are 1, 0.54 and 0.2916. Each octave's salt offset gives it different lattice values.
     */
    private static double octaveNoise(double x, double z, long salt, int octaves, double persistence) {
        double value = 0.0;
        double amplitude = 1.0;
        double total = 0.0;
        double frequency = 1.0;
        for (int i = 0; i < octaves; i++) {
            value += smoothNoise(x * frequency, z * frequency, salt + i * 0x9E3779B9L) * amplitude;
            total += amplitude;
            amplitude *= persistence;
            frequency *= 2.0;
        }
        return total == 0.0 ? 0.0 : value / total;
    }

    /**
     * Value noise: hashed corner values in [-1, 1) on the integer lattice, blended bilinearly with
     * the smoothStep fade so the slope is zero at lattice lines.
     */
    private static double smoothNoise(double x, double z, long salt) {
        int x0 = fastFloor(x);
        int z0 = fastFloor(z);
        int x1 = x0 + 1;
        int z1 = z0 + 1;
        double fx = smoothStep(x - x0);
        double fz = smoothStep(z - z0);
        double v00 = unit(mix(x0, z0, salt)) * 2.0 - 1.0;
        double v10 = unit(mix(x1, z0, salt)) * 2.0 - 1.0;
        double v01 = unit(mix(x0, z1, salt)) * 2.0 - 1.0;
        double v11 = unit(mix(x1, z1, salt)) * 2.0 - 1.0;
        return lerp(lerp(v00, v10, fx), lerp(v01, v11, fx), fz);
    }

    private static double smoothStep(double t) {
        return t * t * (3.0 - 2.0 * t);
    }

    private static double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }

    private static int fastFloor(double value) {
        // The cast truncates toward zero, so negative non-integers step down by one: -1.5 casts to
        // -1 and then becomes -2, while 2.7 stays 2.
        int whole = (int) value;
        return value < whole ? whole - 1 : whole;
    }

    private static double unit(long value) {
        // The top 53 bits of the hash become a fraction, giving a double in [0, 1) that never
        // rounds up to 1.
        return ((value >>> 11) & ((1L << 53) - 1L)) / (double) (1L << 53);
    }

    private static long mix(long x, long z, long salt) {
        // Coordinates and salt are combined with odd multipliers, then three xor-shift and
        // multiply rounds make nearby inputs give unrelated outputs.
        long value = SALT ^ salt
                ^ (x * 0x9E3779B97F4A7C15L)
                ^ (z * 0xC2B2AE3D27D4EB4FL);
        value ^= value >>> 30;
        value *= 0xBF58476D1CE4E5B9L;
        value ^= value >>> 27;
        value *= 0x94D049BB133111EBL;
        value ^= value >>> 31;
        return value;
    }

    /**
     * underground drops the climate term and adds the y layer in chooseRegional, while aquatic
     * raises the climate weight; shore is neither.
     */
    private enum Pool {
        LAND(false, false),
        SHALLOW_OCEAN(false, true),
        DEEP_OCEAN(false, true),
        SHORE(false, false),
        RIVER(false, true),
        CAVE(true, false),
        DEEP_CAVE(true, false),
        ALEX_CAVE(true, false);

        private final boolean underground;
        private final boolean aquatic;

        Pool(boolean underground, boolean aquatic) {
            this.underground = underground;
            this.aquatic = aquatic;
        }

        boolean underground() {
            return this.underground;
        }

        boolean aquatic() {
            return this.aquatic;
        }
    }

    private record Cell(int x, int z) {
    }

    /**
     * seed depends only on the identifier, so a candidate's roll in a given region does not depend
     * on which other entries exist or on their order.
     */
    private record Candidate(class_6880<class_1959> entry, class_2960 id, long seed, double temperature, double frequency) {
        Candidate(class_6880<class_1959> entry) {
            this(entry, PandoraBiomeClassifier.idOrPlains(entry), identifierSeed(PandoraBiomeClassifier.idOrPlains(entry)),
                    normalizeTemperature(entry.comp_349().method_8712()), frequencyFor(PandoraBiomeClassifier.idOrPlains(entry), entry));
        }

        /**
         * Mixes the hash of the full id string with the hash of its namespace under a fixed salt.
         */
        private static long identifierSeed(class_2960 id) {
            return mix(id.toString().hashCode(), id.method_12836().hashCode(), 0x1D5EEDL);
        }
    }
}
