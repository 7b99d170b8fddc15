/*
 * Runs a block entity with nine storage slots and one sacrifice slot. When a wall-clock timer
 * expires it fills a free storage slot with an item picked at random from the item registry. Items
 * taken from the sacrifice slot or from qualifying neighbouring hoppers each cut one second off
 * that timer and move a clamped karma score through KarmaCalculator. Each server tick, tickServer
 * runs in a fixed order: it rescales the timer on a config change, updates the karma wave, takes
 * hopper and sacrifice input, then delivers either an owed fragment or the timed reward. When
 * negative karma reaches a new hundred-point level, a wave of mobs spawns. Their UUIDs are
 * tracked, and a boss bar shows them to nearby players; a deeper tier reached during a wave is
 * queued until it ends. The persistent fields round-trip through NBT.
 */
package fr.telreza.pandorasbox.block.entity;

import fr.telreza.pandorasbox.config.PandorasConfig;
import fr.telreza.pandorasbox.registry.ModBlockEntities;
import fr.telreza.pandorasbox.registry.ModItems;
import fr.telreza.pandorasbox.screen.PandorasBoxScreenHandler;
import fr.telreza.pandorasbox.util.ImplementedInventory;
import fr.telreza.pandorasbox.util.KarmaCalculator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1259;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2377;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Slots 0–8 are storage and slot 9 is the sacrifice slot; automation sees storage only through the
 * field_11033 face and the sacrifice slot through every other face.
 */
public final class PandorasBoxBlockEntity extends class_2586 implements ImplementedInventory, class_1278, ExtendedScreenHandlerFactory<class_2338> {
    public static final int STORAGE_SIZE = 9;
    public static final int SACRIFICE_SLOT = 9;
    public static final int TOTAL_SIZE = 10;
    /**
     * Karma is clamped to -800..200, and each 100 points is one level, so the lowest value maps to
     * negative tier 8.
     */
    public static final int KARMA_MIN_POINTS = -800;
    public static final int KARMA_MAX_POINTS = 200;
    public static final int KARMA_POINTS_PER_LEVEL = 100;
    private static final int[] SACRIFICE_AUTOMATION_SLOTS = {SACRIFICE_SLOT};
    private static final int[] STORAGE_AUTOMATION_SLOTS = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * Every sacrificed item shortens the remaining wait by SACRIFICE_REDUCTION_MS, so 30 items
     * remove 30,000 ms.
     */
    private static final long MINUTE_MS = 60_000L;
    private static final long SACRIFICE_REDUCTION_MS = 1_000L;
    /**
     * Caps how many items one hopper pass may pull across all neighbours combined.
     */
    private static final int HOPPER_BATCH_SIZE = 64;
    private static final long SACRIFICE_SOUND_COOLDOWN_MS = 2_000L;
    /**
     * A delivered reward adds a bonus fragment when a roll of 0 comes up out of FRAGMENT_CHANCE,
     * so one time in ten.
     */
    private static final int FRAGMENT_CHANCE = 10;
    private static final int KARMA_WAVE_RADIUS = 12;
    /**
     * Compared against squared distances, so players within 96 blocks of the box centre see the
     * wave bar.
     */
    private static final double KARMA_BOSS_BAR_RANGE_SQ = 96.0D * 96.0D;
    /**
     * Holds five of the six directions, leaving out field_11033, the face used for storage output;
     * neighbours are drained in this array order until the quota is met.
     */
    private static final class_2350[] HOPPER_INPUT_DIRECTIONS = {
            class_2350.field_11036,
            class_2350.field_11043,
            class_2350.field_11035,
            class_2350.field_11039,
            class_2350.field_11034
    };

    /**
     * Per-tier mob pools for selectKarmaMob, which draws one entry uniformly; tiers 6–8 reuse the
     * tier-5 pool.
     */
    private static final List<class_1299<? extends class_1308>> KARMA_TIER_1 = List.of(
            class_1299.field_6051, class_1299.field_6137, class_1299.field_6079
    );
    private static final List<class_1299<? extends class_1308>> KARMA_TIER_2 = List.of(
            class_1299.field_6051, class_1299.field_6137, class_1299.field_6079,
            class_1299.field_6071, class_1299.field_6098, class_1299.field_6084
    );
    private static final List<class_1299<? extends class_1308>> KARMA_TIER_3 = List.of(
            class_1299.field_6051, class_1299.field_6137, class_1299.field_6046,
            class_1299.field_6123, class_1299.field_6105, class_1299.field_6084
    );
    private static final List<class_1299<? extends class_1308>> KARMA_TIER_4 = List.of(
            class_1299.field_6046, class_1299.field_6105, class_1299.field_6145,
            class_1299.field_6117, class_1299.field_6091, class_1299.field_6084
    );
    private static final List<class_1299<? extends class_1308>> KARMA_TIER_5 = List.of(
            class_1299.field_6145, class_1299.field_6117, class_1299.field_6091,
            class_1299.field_47244, class_1299.field_6105, class_1299.field_6090
    );

    /**
     * Holds ten entries, initialised to class_1799.field_8037, the same value chooseReward returns
     * when nothing qualifies.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(TOTAL_SIZE, class_1799.field_8037);
    /**
     * Holds an epoch-millisecond deadline for the next reward; a value of zero or below is treated
     * as unset, and tickServer restarts it.
     */
    private long nextRewardAt;
    /**
     * Holds the interval the current deadline was built from; when the config value differs,
     * rescaleTimer runs.
     */
    private int intervalSnapshotMinutes;
    /**
     * Counts every delivered reward or fragment; it is saved and exposed through
     * getArrivalSequence.
     */
    private long arrivalSequence;
    /**
     * Holds the registry id string of the last delivered item, which getLastRewardStack parses
     * back.
     */
    private String lastRewardId = "minecraft:air";
    private long sacrificeSequence;
    private int lastSacrificeCount;
    /**
     * Set by the hopper pass whenever a connected hopper exists, which also holds back the
     * sacrifice-slot sound for its two-second cooldown.
     */
    private long lastSacrificeSoundAt;
    /**
     * Counts fragments owed because storage had no free slot when they were rolled; they are
     * delivered before any further timed reward.
     */
    private int pendingFragments;
    private int karmaPoints;
    /**
     * Holds the highest tier that has started a wave since karma was last non-negative; a new wave
     * needs a deeper tier than this.
     */
    private int lastTriggeredKarmaTier;
    /**
     * Holds a tier queued while a wave is running; tickKarmaWave starts it once the tracked mobs
     * are gone.
     */
    private int pendingKarmaWaveTier;
    private int activeKarmaWaveTier;
    /**
     * Holds the mob count at wave start, used as the denominator of the boss-bar progress.
     */
    private int activeKarmaWaveInitialCount;
    /**
     * A non-empty set is what marks a wave as active.
     */
    private final Set<UUID> karmaMobUuids = new HashSet<>();
    /**
     * These two fields are not written to NBT; the bar is rebuilt lazily, and the grace counter is
     * reset to 200 on load when mobs were saved.
     */
    private transient class_3213 karmaBossBar;
    private transient int karmaWaveLoadGraceTicks;

    /**
     * The first deadline is one configured interval from construction, for example 30 minutes
     * gives now + 1,800,000 ms.
     */
    public PandorasBoxBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PANDORAS_BOX, pos, state);
        this.intervalSnapshotMinutes = PandorasConfig.data.intervalMinutes;
        this.nextRewardAt = System.currentTimeMillis() + this.intervalSnapshotMinutes * MINUTE_MS;
    }

    /**
     * Casts the world to class_3218, so this method must only be used as the server-side ticker.
     */
    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, PandorasBoxBlockEntity box) {
        box.tickServer((class_3218) world);
    }

    /**
     * The order matters: the wave is updated before intake so a finished wave is cleared first,
     * and both kinds of intake run before the delivery check, so a sacrifice that brings the
     * deadline to now pays out in the same tick.
     */
    private void tickServer(class_3218 world) {
        int configuredMinutes = PandorasConfig.data.intervalMinutes;
        // A config change keeps the fraction of the wait that remains instead of restarting the
        // timer.
        if (configuredMinutes != intervalSnapshotMinutes) {
            rescaleTimer(configuredMinutes);
        }

        long now = System.currentTimeMillis();
        // A deadline of zero or below, such as one read back as zero, is replaced with a full
        // interval from now.
        if (nextRewardAt <= 0) {
            nextRewardAt = now + configuredMinutes * MINUTE_MS;
            method_5431();
        }

        tickKarmaWave(world);
        consumeFromConnectedHoppers(world, now);
        consumeSacrifice(world, now);
        // Owed fragments take priority: while any are pending and a slot is free, the timed reward
        // waits, and with no free slot neither branch runs.
        if (pendingFragments > 0 && hasEmptyStorageSlot()) {
            if (insertReward(new class_1799(ModItems.PANDORA_FRAGMENT))) {
                pendingFragments--;
                lastRewardId = class_7923.field_41178.method_10221(ModItems.PANDORA_FRAGMENT).toString();
                arrivalSequence++;
                method_5431();
                celebrate(world);
            }
        } else if (now >= nextRewardAt && hasEmptyStorageSlot()) {
            class_1799 reward = chooseReward(world.method_8409());
            // When no item passes the filters, the timer restarts without inserting anything, so
            // the box tries again after a whole interval.
            if (reward.method_7960()) {
                nextRewardAt = now + configuredMinutes * MINUTE_MS;
                method_5431();
                sync(world);
            } else if (insertReward(reward)) {
                lastRewardId = class_7923.field_41178.method_10221(reward.method_7909()).toString();
                arrivalSequence++;
                nextRewardAt = now + configuredMinutes * MINUTE_MS;
                // The roll happens first, so a fragment insert is attempted only on a hit; if the
                // reward took the last free slot, the fragment is owed instead.
                if (world.method_8409().method_43048(FRAGMENT_CHANCE) == 0 && !insertReward(new class_1799(ModItems.PANDORA_FRAGMENT))) {
                    pendingFragments++;
                }
                method_5431();
                celebrate(world);
            }
        }
    }

    /**
     * Runs only when the low three bits of method_8510() are zero, one value in eight, and only
     * while the deadline is still ahead. The quota is the number of whole seconds left, capped at
     * 64: 10,500 ms left allows 10 items, and under 1,000 ms allows none.
     */
    private void consumeFromConnectedHoppers(class_3218 world, long now) {
        if ((world.method_8510() & 7L) != 0L || nextRewardAt <= now) {
            return;
        }
        long remaining = nextRewardAt - now;
        int usefulItems = (int) Math.min(HOPPER_BATCH_SIZE, remaining / SACRIFICE_REDUCTION_MS);
        if (usefulItems <= 0) {
            return;
        }

        int consumed = 0;
        int karmaDelta = 0;
        boolean connectedHopper = false;
        // The early break keeps a neighbour from being drained once earlier directions have filled
        // the quota.
        for (class_2350 direction : HOPPER_INPUT_DIRECTIONS) {
            if (consumed >= usefulItems) {
                break;
            }
            class_2338 hopperPos = field_11867.method_10093(direction);
            class_2680 hopperState = world.method_8320(hopperPos);
            // A neighbour counts only when its block is a class_2377, its field_11126 property is
            // true, and its field_11129 property equals direction.method_10153() for the side it
            // sits on.
            if (!(hopperState.method_26204() instanceof class_2377)
                    || !hopperState.method_11654(class_2377.field_11126)
                    || hopperState.method_11654(class_2377.field_11129) != direction.method_10153()) {
                continue;
            }

            // The flag is set even when the hopper inventory turns out to be empty, so the sound
            // cooldown still updates.
            connectedHopper = true;

            class_2586 source = world.method_8321(hopperPos);
            if (source instanceof class_1263 hopperInventory) {
                for (int slot = 0; slot < hopperInventory.method_5439() && consumed < usefulItems; slot++) {
                    class_1799 stack = hopperInventory.method_5438(slot);
                    if (!stack.method_7960()) {
                        // Karma is computed from the stack and amount before method_5434 changes
                        // it, and consumed adds the count actually removed, not the count
                        // requested.
                        int amount = Math.min(stack.method_7947(), usefulItems - consumed);
                        karmaDelta += calculateKarmaDelta(stack, amount);
                        class_1799 removed = hopperInventory.method_5434(slot, amount);
                        consumed += removed.method_7947();
                    }
                }
            }
        }
        if (connectedHopper) {
            lastSacrificeSoundAt = now;
        }
        if (consumed <= 0) {
            return;
        }

        // The deadline is floored at now; 64 items take up to 64,000 ms off but never move it into
        // the past.
        nextRewardAt = Math.max(now, nextRewardAt - consumed * SACRIFICE_REDUCTION_MS);
        lastSacrificeCount = consumed;
        sacrificeSequence++;
        adjustKarma(world, karmaDelta);
        method_5431();
        sync(world);

        // The particle count grows with the batch, from 2 + consumed/8 up to 10; for example 8
        // items give 3 and 64 give 10.
        world.method_14199(
                class_2398.field_23190,
                field_11867.method_10263() + 0.5D,
                field_11867.method_10264() + 0.75D,
                field_11867.method_10260() + 0.5D,
                Math.min(10, 2 + consumed / 8),
                0.18D, 0.20D, 0.18D,
                0.025D
        );
    }

    /**
     * Runs every tick with no batch cap, taking as many items as there are whole seconds left.
     * With 64 items and 20,500 ms left, 20 are consumed and 44 stay in the slot.
     */
    private void consumeSacrifice(class_3218 world, long now) {
        class_1799 sacrifice = items.get(SACRIFICE_SLOT);
        if (sacrifice.method_7960() || nextRewardAt <= now) {
            return;
        }

        long remaining = nextRewardAt - now;
        // The remaining time is capped at Integer.MAX_VALUE seconds before the cast to int.
        int usefulItems = (int) Math.min(Integer.MAX_VALUE, remaining / SACRIFICE_REDUCTION_MS);
        int consumed = Math.min(sacrifice.method_7947(), usefulItems);
        if (consumed <= 0) {
            return;
        }

        // Karma is computed before method_7934 shrinks the stack it reads from.
        int karmaDelta = calculateKarmaDelta(sacrifice, consumed);
        sacrifice.method_7934(consumed);
        // A stack that reaches zero is swapped for class_1799.field_8037 so slot 9 does not keep
        // the emptied stack object.
        if (sacrifice.method_7960()) {
            items.set(SACRIFICE_SLOT, class_1799.field_8037);
        }

        nextRewardAt = Math.max(now, nextRewardAt - consumed * SACRIFICE_REDUCTION_MS);
        lastSacrificeCount = consumed;
        sacrificeSequence++;
        adjustKarma(world, karmaDelta);
        method_5431();
        sync(world);

        // Plays the sound at most once per two seconds; the hopper pass also pushes this timestamp
        // forward.
        if (now - lastSacrificeSoundAt >= SACRIFICE_SOUND_COOLDOWN_MS) {
            lastSacrificeSoundAt = now;
            world.method_8396(
                    null,
                    field_11867,
                    class_3417.field_26982,
                    class_3419.field_15245,
                    0.22F,
                    1.25F
            );
        }

        world.method_14199(
                class_2398.field_23190,
                field_11867.method_10263() + 0.5D,
                field_11867.method_10264() + 0.75D,
                field_11867.method_10260() + 0.5D,
                Math.min(12, 3 + consumed / 6),
                0.20D, 0.22D, 0.20D,
                0.035D
        );
    }

    /**
     * Delegates the per-item karma value to KarmaCalculator.calculateDelta for the given stack and
     * amount.
     */
    private int calculateKarmaDelta(class_1799 stack, int amount) {
        return KarmaCalculator.calculateDelta(stack, amount);
    }

    /**
     * Adds the delta in long arithmetic and then clamps, so huge deltas cannot overflow; for
     * example -750 plus -200 ends at -800. If clamping leaves the value unchanged, nothing else
     * happens, not even particles.
     */
    private void adjustKarma(class_3218 world, int deltaPoints) {
        if (deltaPoints == 0) {
            return;
        }

        int old = karmaPoints;
        karmaPoints = (int) Math.max(KARMA_MIN_POINTS, Math.min(KARMA_MAX_POINTS, (long) karmaPoints + deltaPoints));
        if (karmaPoints == old) {
            return;
        }

        // Non-negative karma clears both the triggered and queued tiers. During an active wave, a
        // deeper tier is queued and a shallower one clears the queue. Otherwise a wave starts when
        // karma first drops below zero or reaches a deeper tier. For example, going from 0 to -50
        // starts tier 1, and a later drop to -150 during that wave queues tier 2.
        int tier = getNegativeKarmaTier();
        if (karmaPoints >= 0) {
            lastTriggeredKarmaTier = 0;
            pendingKarmaWaveTier = 0;
        } else if (hasActiveKarmaWave()) {
            pendingKarmaWaveTier = tier > lastTriggeredKarmaTier ? tier : 0;
        } else if (old >= 0 || tier > lastTriggeredKarmaTier) {
            startKarmaWave(world, tier);
        }

        // The particle type depends on whether karma went down or up.
        world.method_14199(
                karmaPoints < old ? class_2398.field_11251 : class_2398.field_11215,
                field_11867.method_10263() + 0.5D, field_11867.method_10264() + 1.05D, field_11867.method_10260() + 0.5D,
                10, 0.28D, 0.18D, 0.28D, 0.03D
        );
        method_5431();
        sync(world);
    }

    /**
     * Rounds the magnitude up to whole levels and clamps the result to 1..8: -1 and -100 give 1,
     * -101 gives 2, and -800 gives 8.
     */
    private int getNegativeKarmaTier() {
        if (karmaPoints >= 0) {
            return 0;
        }
        return class_3532.method_15340((Math.abs(karmaPoints) + KARMA_POINTS_PER_LEVEL - 1) / KARMA_POINTS_PER_LEVEL, 1, 8);
    }

    private boolean hasActiveKarmaWave() {
        return !karmaMobUuids.isEmpty();
    }

    /**
     * Spawns 2 + tier + tier/3 mobs, so tier 1 gives 3, tier 3 gives 6 and tier 8 gives 12. Only
     * mobs that actually spawn are tracked.
     */
    private void startKarmaWave(class_3218 world, int tier) {
        tier = class_3532.method_15340(tier, 1, 8);
        // The triggered tier is raised before spawning, so a wave where nothing spawns still uses
        // up that tier and is not retried at the same depth.
        lastTriggeredKarmaTier = Math.max(lastTriggeredKarmaTier, tier);
        activeKarmaWaveTier = tier;
        pendingKarmaWaveTier = 0;
        karmaMobUuids.clear();

        int targetCount = 2 + tier + tier / 3;
        for (int index = 0; index < targetCount; index++) {
            class_1299<? extends class_1308> type = selectKarmaMob(world.method_8409(), tier, index);
            class_1308 mob = spawnKarmaMob(world, type, tier);
            if (mob != null) {
                karmaMobUuids.add(mob.method_5667());
            }
        }
        activeKarmaWaveInitialCount = karmaMobUuids.size();
        // With no mob spawned, the wave is abandoned and no bar, sound or particles are produced.
        if (activeKarmaWaveInitialCount <= 0) {
            activeKarmaWaveTier = 0;
            return;
        }

        ensureKarmaBossBar();
        karmaBossBar.method_14091(true);
        updateKarmaBossBar(world);

        // The pitch rises with tier: 0.82 + tier × 0.025 gives 0.845 at tier 1 and 1.02 at tier 8.
        world.method_60511(null, field_11867.method_10263() + 0.5D, field_11867.method_10264() + 0.5D, field_11867.method_10260() + 0.5D,
                class_3417.field_17266, class_3419.field_15251, 1.2F, 0.82F + tier * 0.025F);
        world.method_14199(
                class_2398.field_22246,
                field_11867.method_10263() + 0.5D, field_11867.method_10264() + 1.0D, field_11867.method_10260() + 0.5D,
                35 + tier * 4, 1.2D, 0.45D, 1.2D, 0.035D
        );
        method_5431();
    }

    /**
     * Tier 8 fixes the first mob to field_6134, and tier 7 or higher fixes the second to
     * field_6090; every other index draws from the pool for min(tier, 5).
     */
    private class_1299<? extends class_1308> selectKarmaMob(class_5819 random, int tier, int index) {
        if (tier >= 8 && index == 0) {
            return class_1299.field_6134;
        }
        if (tier >= 7 && index == 1) {
            return class_1299.field_6090;
        }
        List<class_1299<? extends class_1308>> pool = switch (Math.min(tier, 5)) {
            case 1 -> KARMA_TIER_1;
            case 2 -> KARMA_TIER_2;
            case 3 -> KARMA_TIER_3;
            case 4 -> KARMA_TIER_4;
            default -> KARMA_TIER_5;
        };
        return pool.get(random.method_43048(pool.size()));
    }

    @Nullable
    private class_1308 spawnKarmaMob(class_3218 world, class_1299<? extends class_1308> type, int tier) {
        for (int attempt = 0; attempt < 36; attempt++) {
            class_2338 spawnPos = findKarmaSpawnPos(world);
            if (spawnPos == null) {
                continue;
            }

            class_1308 mob = type.method_5883(world);
            if (mob == null) {
                return null;
            }

            mob.method_5725(spawnPos, world.method_8409().method_43057() * 360.0F, 0.0F);
            if (!world.method_17892(mob)) {
                continue;
            }
            mob.method_5943(world, world.method_8404(spawnPos), class_3730.field_16467, null);
            mob.method_5971();
            applyKarmaDifficulty(mob, tier);
            mob.method_5834(world.method_49803(field_11867));
            if (world.method_8649(mob)) {
                return mob;
            }
        }
        return null;
    }

    @Nullable
    private class_2338 findKarmaSpawnPos(class_3218 world) {
        class_5819 random = world.method_8409();
        int radius = 5 + random.method_43048(8);
        double angle = random.method_43058() * Math.PI * 2.0D;
        int x = field_11867.method_10263() + (int) Math.round(Math.cos(angle) * radius);
        int z = field_11867.method_10260() + (int) Math.round(Math.sin(angle) * radius);
        int minY = Math.max(world.method_31607() + 2, field_11867.method_10264() - 7);
        int maxY = Math.min(world.method_31607() + world.method_31605() - 4, field_11867.method_10264() + 7);

        for (int y = maxY; y >= minY; y--) {
            class_2338 candidate = new class_2338(x, y, z);
            class_2338 floor = candidate.method_10074();
            if (world.method_8320(floor).method_26212(world, floor)
                    && world.method_8320(candidate).method_26215()
                    && world.method_8320(candidate.method_10084()).method_26215()) {
                return candidate;
            }
        }

        // If no spot in that column fits, it falls back to the field_13203 heightmap height at the
        // same x and z, which can lie well outside the ±7 window. It returns null when that block
        // fails method_26215.
        int surfaceY = world.method_8624(class_2902.class_2903.field_13203, x, z);
        class_2338 surface = new class_2338(x, surfaceY, z);
        return world.method_8320(surface).method_26215() ? surface : null;
    }

    private void applyKarmaDifficulty(class_1308 mob, int tier) {
        // All effects use the same duration, 20 × 60 × 30 = 36,000.
        int duration = 20 * 60 * 30;
        // Effect strength steps up with tier: field_5910 from tier 3 (amplifier 1 from tier 7),
        // field_5904 from tier 5 and field_5907 from tier 6 (both amplifier 1 at tier 8).
        if (tier >= 3) {
            mob.method_6092(new class_1293(class_1294.field_5910, duration, tier >= 7 ? 1 : 0, false, false));
        }
        if (tier >= 5) {
            mob.method_6092(new class_1293(class_1294.field_5904, duration, tier >= 8 ? 1 : 0, false, false));
        }
        if (tier >= 6) {
            mob.method_6092(new class_1293(class_1294.field_5907, duration, tier >= 8 ? 1 : 0, false, false));
        }
    }

    /**
     * Works only on ticks where method_8510() is a multiple of 10, so the grace counter drops by
     * 10 per pass, and 200 lasts 20 passes.
     */
    private void tickKarmaWave(class_3218 world) {
        if (world.method_8510() % 10L != 0L) {
            return;
        }

        boolean powered = world.method_49803(field_11867);
        if (karmaWaveLoadGraceTicks > 0) {
            karmaWaveLoadGraceTicks = Math.max(0, karmaWaveLoadGraceTicks - 10);
        }
        // A UUID whose entity cannot be found is kept until the grace runs out. One that resolves
        // to something other than a living class_1308 is dropped at once. Survivors have
        // method_5834 updated from the box's current powered value.
        karmaMobUuids.removeIf(uuid -> {
            class_1297 entity = world.method_14190(uuid);
            if (entity == null) {
                return karmaWaveLoadGraceTicks <= 0;
            }
            if (!(entity instanceof class_1308 mob) || !mob.method_5805()) {
                return true;
            }
            mob.method_5834(powered);
            return false;
        });
        // While mobs remain, the bar is refreshed and any queued tier keeps waiting.
        if (!karmaMobUuids.isEmpty()) {
            ensureKarmaBossBar();
            updateKarmaBossBar(world);
            return;
        }

        if (karmaBossBar != null) {
            karmaBossBar.method_14091(false);
            karmaBossBar.method_14094();
        }
        // Checking activeKarmaWaveTier makes the end-of-wave reset and sound happen once, not on
        // every later pass.
        if (activeKarmaWaveTier > 0) {
            activeKarmaWaveTier = 0;
            activeKarmaWaveInitialCount = 0;
            world.method_8396(null, field_11867, class_3417.field_15195, class_3419.field_15248, 0.8F, 1.15F);
            method_5431();
        }

        // A queued tier starts only if it is still deeper than the last triggered tier and karma
        // is still negative.
        if (pendingKarmaWaveTier > lastTriggeredKarmaTier && karmaPoints < 0) {
            int tier = pendingKarmaWaveTier;
            pendingKarmaWaveTier = 0;
            startKarmaWave(world, tier);
        }
    }

    /**
     * Built on first use because the bar is transient; after a load it is recreated by the next
     * update.
     */
    private void ensureKarmaBossBar() {
        if (karmaBossBar == null) {
            karmaBossBar = new class_3213(
                    class_2561.method_43469("bossbar.pandorasbox.karma_wave", 0),
                    class_1259.class_1260.field_5784,
                    class_1259.class_1261.field_5795
            );
            karmaBossBar.method_5406(false);
            karmaBossBar.method_5410(false);
            karmaBossBar.method_5411(false);
        }
    }

    /**
     * Progress is remaining over initial count, clamped to 0..1; 3 of 6 left gives 0.5. Each
     * player within range is passed to method_14088. Any player listed by method_14092 but not in
     * range is passed to method_14089, and iterating a copy keeps that removal off the list being
     * read.
     */
    private void updateKarmaBossBar(class_3218 world) {
        int remaining = karmaMobUuids.size();
        karmaBossBar.method_5413(class_2561.method_43469("bossbar.pandorasbox.karma_wave", remaining));
        karmaBossBar.method_5408(activeKarmaWaveInitialCount <= 0 ? 0.0F : class_3532.method_15363((float) remaining / activeKarmaWaveInitialCount, 0.0F, 1.0F));
        karmaBossBar.method_14091(remaining > 0);

        Set<class_3222> nearby = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            if (player.method_5649(field_11867.method_10263() + 0.5D, field_11867.method_10264() + 0.5D, field_11867.method_10260() + 0.5D) <= KARMA_BOSS_BAR_RANGE_SQ) {
                nearby.add(player);
                karmaBossBar.method_14088(player);
            }
        }
        for (class_3222 player : new ArrayList<>(karmaBossBar.method_14092())) {
            if (!nearby.contains(player)) {
                karmaBossBar.method_14089(player);
            }
        }
    }

    /**
     * Hides the bar and calls its method_14094 so a removed box does not leave it on players'
     * screens; it is also called from the method_11012 override.
     */
    public void onBlockRemoved() {
        if (karmaBossBar != null) {
            karmaBossBar.method_14091(false);
            karmaBossBar.method_14094();
        }
    }

    @Override
    public void method_11012() {
        onBlockRemoved();
        super.method_11012();
    }

    /**
     * Keeps the fraction of the wait that remains. For example, 10 of 30 minutes left (ratio 1/3)
     * becomes 20 minutes under a 60-minute interval. The ratio is capped at 1, and the old
     * interval is floored at one minute so the division never sees zero.
     */
    private void rescaleTimer(int newMinutes) {
        long now = System.currentTimeMillis();
        long oldDuration = Math.max(1, intervalSnapshotMinutes) * MINUTE_MS;
        long remaining = Math.max(0L, nextRewardAt - now);
        double ratio = Math.min(1.0D, remaining / (double) oldDuration);
        intervalSnapshotMinutes = newMinutes;
        nextRewardAt = now + Math.round(newMinutes * MINUTE_MS * ratio);
        method_5431();
        // Sync needs a class_3218, so on any other world the new deadline is only marked via
        // method_5431.
        if (field_11863 instanceof class_3218 serverWorld) {
            sync(serverWorld);
        }
    }

    /**
     * Checks slots 0–8 only; an empty sacrifice slot does not count as room for a reward.
     */
    private boolean hasEmptyStorageSlot() {
        for (int slot = 0; slot < STORAGE_SIZE; slot++) {
            if (items.get(slot).method_7960()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the whole item registry on each call. It drops field_8162, anything in the
     * "pandorasbox" namespace, "minecraft" items when includeVanilla is off, and blocked
     * namespaces or ids, comparing against lowercased ids so only lowercase config entries can
     * match. It then drops items whose class_1747 status conflicts with rewardMode and items whose
     * method_7854 stack is empty, and picks one survivor uniformly.
     */
    private class_1799 chooseReward(class_5819 random) {
        PandorasConfig.Data config = PandorasConfig.data;
        List<class_1792> candidates = new ArrayList<>();
        for (class_1792 item : class_7923.field_41178) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            if (item == class_1802.field_8162
                    || id.method_12836().equals("pandorasbox")
                    || !config.includeVanilla && id.method_12836().equals("minecraft")
                    || config.blockedNamespaces.contains(id.method_12836().toLowerCase(Locale.ROOT))
                    || config.blockedItemIds.contains(id.toString().toLowerCase(Locale.ROOT))
                    || config.excludeTechnicalItems && isTechnical(item)) {
                continue;
            }
            boolean isBlock = item instanceof class_1747;
            if ((config.rewardMode == PandorasConfig.RewardMode.ITEMS_ONLY && isBlock)
                    || (config.rewardMode == PandorasConfig.RewardMode.BLOCKS_ONLY && !isBlock)
                    || item.method_7854().method_7960()) {
                continue;
            }
            candidates.add(item);
        }
        if (candidates.isEmpty()) {
            return class_1799.field_8037;
        }
        return new class_1799(candidates.get(random.method_43048(candidates.size())));
    }

    /**
     * Matches a fixed set of eleven items, used only when excludeTechnicalItems is on.
     */
    private static boolean isTechnical(class_1792 item) {
        return item == class_1802.field_8688 || item == class_1802.field_8866 || item == class_1802.field_8799
                || item == class_1802.field_8468 || item == class_1802.field_8220 || item == class_1802.field_8238
                || item == class_1802.field_8615 || item == class_1802.field_16538 || item == class_1802.field_8077
                || item == class_1802.field_30904 || item == class_1802.field_8361;
    }

    /**
     * Puts reward.method_7972() into the lowest-index empty storage slot; it returns false and
     * changes nothing when all nine are occupied.
     */
    private boolean insertReward(class_1799 reward) {
        for (int slot = 0; slot < STORAGE_SIZE; slot++) {
            if (items.get(slot).method_7960()) {
                items.set(slot, reward.method_7972());
                return true;
            }
        }
        return false;
    }

    /**
     * Syncs first, calls method_8455 with the box position and its own block, then plays sound and
     * particles only when the matching config flags are on.
     */
    private void celebrate(class_3218 world) {
        sync(world);
        world.method_8455(field_11867, method_11010().method_26204());
        if (PandorasConfig.data.arrivalSound) {
            world.method_8396(null, field_11867, class_3417.field_14981, class_3419.field_15245, 0.65F, 1.35F);
            world.method_8396(null, field_11867, class_3417.field_26980, class_3419.field_15245, 0.9F, 0.8F);
        }
        if (PandorasConfig.data.arrivalParticles) {
            world.method_14199(class_2398.field_11214, field_11867.method_10263() + 0.5D, field_11867.method_10264() + 0.8D, field_11867.method_10260() + 0.5D,
                    42, 0.42D, 0.42D, 0.42D, 0.12D);
            world.method_14199(class_2398.field_11215, field_11867.method_10263() + 0.5D, field_11867.method_10264() + 1.05D, field_11867.method_10260() + 0.5D,
                    24, 0.35D, 0.25D, 0.35D, 0.35D);
        }
    }

    /**
     * Passes the box position to method_14128 on the world's method_14178, the shared route for
     * every state change in this class.
     */
    private void sync(class_3218 world) {
        world.method_14178().method_14128(field_11867);
    }

    /**
     * Returns 0 once the deadline has passed, which isRewardReadyButFull relies on.
     */
    public long getRemainingMillis() {
        return Math.max(0L, nextRewardAt - System.currentTimeMillis());
    }

    /**
     * The interval is floored at one minute, matching the floor used in rescaleTimer.
     */
    public long getTotalIntervalMillis() {
        return Math.max(1, intervalSnapshotMinutes) * MINUTE_MS;
    }

    /**
     * True when something is due, either an owed fragment or an expired timer, but all nine
     * storage slots are taken.
     */
    public boolean isRewardReadyButFull() {
        return (pendingFragments > 0 || getRemainingMillis() == 0L) && !hasEmptyStorageSlot();
    }

    public int getPendingFragments() { return pendingFragments; }

    /**
     * Discards every owed fragment rather than delivering it.
     */
    public void clearPendingFragments() { pendingFragments = 0; method_5431(); }

    public long getArrivalSequence() { return arrivalSequence; }

    /**
     * An id that fails to parse, or one that resolves to field_8162, yields class_1799.field_8037.
     */
    public class_1799 getLastRewardStack() {
        class_2960 id = class_2960.method_12829(lastRewardId);
        if (id == null) {
            return class_1799.field_8037;
        }
        class_1792 item = class_7923.field_41178.method_10223(id);
        return item == class_1802.field_8162 ? class_1799.field_8037 : new class_1799(item);
    }

    public long getSacrificeSequence() { return sacrificeSequence; }

    public int getLastSacrificeCount() { return lastSacrificeCount; }

    public int getKarmaPoints() { return karmaPoints; }

    /**
     * Converts points to levels; -250 gives -2.5.
     */
    public float getKarmaValue() { return karmaPoints / (float) KARMA_POINTS_PER_LEVEL; }

    public int getActiveKarmaWaveTier() { return activeKarmaWaveTier; }

    @Override public class_2371<class_1799> getItems() { return items; }

    @Override public int[] method_5494(class_2350 side) { return side == class_2350.field_11033 ? STORAGE_AUTOMATION_SLOTS : SACRIFICE_AUTOMATION_SLOTS; }

    /**
     * Insertion is allowed only into slot 9, only with a non-empty stack, and from any direction
     * except field_11033; a null direction passes.
     */
    @Override public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) { return slot == SACRIFICE_SLOT && dir != class_2350.field_11033 && !stack.method_7960(); }

    /**
     * Extraction is allowed only from storage slots 0–8 and only through field_11033.
     */
    @Override public boolean method_5493(int slot, class_1799 stack, class_2350 dir) { return dir == class_2350.field_11033 && slot >= 0 && slot < STORAGE_SIZE; }

    /**
     * Requires this entity to still be the one at its position and the player to be within a
     * squared distance of 64, so 8 blocks of the block centre.
     */
    @Override public boolean method_5443(class_1657 player) {
        return field_11863 != null && field_11863.method_8321(field_11867) == this
                && player.method_5649(field_11867.method_10263() + 0.5D, field_11867.method_10264() + 0.5D, field_11867.method_10260() + 0.5D) <= 64.0D;
    }

    @Override public class_2561 method_5476() { return class_2561.method_43471("container.pandorasbox.pandoras_box"); }

    /**
     * The box position is sent as the opening data for the screen.
     */
    @Override public class_2338 getScreenOpeningData(class_3222 player) { return field_11867; }

    @Override @Nullable public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        return new PandorasBoxScreenHandler(syncId, inventory, this);
    }

    /**
     * Writes the persistent fields, and saves the wave's mob UUIDs as a list of strings. The boss
     * bar and load grace are not written.
     */
    @Override protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        class_1262.method_5426(nbt, items, registries);
        nbt.method_10544("NextRewardAt", nextRewardAt);
        nbt.method_10569("IntervalMinutes", intervalSnapshotMinutes);
        nbt.method_10544("ArrivalSequence", arrivalSequence);
        nbt.method_10582("LastRewardId", lastRewardId);
        nbt.method_10544("SacrificeSequence", sacrificeSequence);
        nbt.method_10569("LastSacrificeCount", lastSacrificeCount);
        nbt.method_10569("PendingFragments", pendingFragments);
        nbt.method_10569("KarmaPoints", karmaPoints);
        nbt.method_10569("LastTriggeredKarmaTier", lastTriggeredKarmaTier);
        nbt.method_10569("PendingKarmaWaveTier", pendingKarmaWaveTier);
        nbt.method_10569("ActiveKarmaWaveTier", activeKarmaWaveTier);
        nbt.method_10569("ActiveKarmaWaveInitialCount", activeKarmaWaveInitialCount);
        class_2499 mobs = new class_2499();
        for (UUID uuid : karmaMobUuids) {
            mobs.add(class_2519.method_23256(uuid.toString()));
        }
        nbt.method_10566("KarmaMobs", mobs);
    }

    /**
     * Reads everything back with bounds. The interval is at least 1, or the config value when the
     * key is missing. Karma is clamped to -800..200, tiers to 0..8, and counts to at least 0. A
     * missing last reward becomes "minecraft:air".
     */
    @Override protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        items.clear();
        class_1262.method_5429(nbt, items, registries);
        nextRewardAt = nbt.method_10537("NextRewardAt");
        intervalSnapshotMinutes = nbt.method_10545("IntervalMinutes") ? Math.max(1, nbt.method_10550("IntervalMinutes")) : PandorasConfig.data.intervalMinutes;
        arrivalSequence = nbt.method_10537("ArrivalSequence");
        lastRewardId = nbt.method_10545("LastRewardId") ? nbt.method_10558("LastRewardId") : "minecraft:air";
        sacrificeSequence = nbt.method_10537("SacrificeSequence");
        lastSacrificeCount = nbt.method_10550("LastSacrificeCount");
        pendingFragments = Math.max(0, nbt.method_10550("PendingFragments"));
        karmaPoints = class_3532.method_15340(nbt.method_10550("KarmaPoints"), KARMA_MIN_POINTS, KARMA_MAX_POINTS);
        lastTriggeredKarmaTier = class_3532.method_15340(nbt.method_10550("LastTriggeredKarmaTier"), 0, 8);
        pendingKarmaWaveTier = class_3532.method_15340(nbt.method_10550("PendingKarmaWaveTier"), 0, 8);
        activeKarmaWaveTier = class_3532.method_15340(nbt.method_10550("ActiveKarmaWaveTier"), 0, 8);
        activeKarmaWaveInitialCount = Math.max(0, nbt.method_10550("ActiveKarmaWaveInitialCount"));
        karmaMobUuids.clear();
        // Each string entry is parsed as a UUID.
        class_2499 mobs = nbt.method_10554("KarmaMobs", 8);
        for (int i = 0; i < mobs.size(); i++) {
            try {
                karmaMobUuids.add(UUID.fromString(mobs.method_10608(i)));
            } catch (IllegalArgumentException ignored) {
                // Ignore malformed UUIDs.
            }
        }
        // Saved mobs get 200 units of grace, so tickKarmaWave does not drop them just because they
        // are not found right after loading.
        karmaWaveLoadGraceTicks = karmaMobUuids.isEmpty() ? 0 : 200;
    }

    /**
     * Returns method_38244(registries) as the data sent alongside the update packet.
     */
    @Override public class_2487 method_16887(class_7225.class_7874 registries) { return method_38244(registries); }

    /**
     * Builds the update packet with class_2622.method_38585(this), which the sync method's
     * method_14128 call leads to.
     */
    @Override @Nullable public class_2596<class_2602> method_38235() { return class_2622.method_38585(this); }
}
