/*
 * Drives a single box through a fake server world. Each test starts from fresh default
 * PandorasConfig data, a 27x27 stone floor at y 63 and a box at (0, 64, 0). It then sets slots,
 * ticks the world and reads the block entity's timer, karma, wave tier and inventory. Rewards are
 * made predictable by swapping w.random for a stub whose integer draws come from a lambda. The
 * shared config object is put back after each test, and timer checks use tolerances because the
 * timer follows wall-clock milliseconds.
 */
package fr.telreza.pandorasbox.block;

import static org.junit.jupiter.api.Assertions.*;

import fr.telreza.pandorasbox.block.entity.PandorasBoxBlockEntity;
import fr.telreza.pandorasbox.config.PandorasConfig;
import fr.telreza.pandorasbox.config.PandorasConfig.RewardMode;
import fr.telreza.pandorasbox.registry.ModBlocks;
import fr.telreza.pandorasbox.registry.ModItems;
import fr.telreza.pandorasbox.screen.PandorasBoxScreenHandler;

import java.util.*;
import java.util.function.IntUnaryOperator;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.*;

class PandorasBoxTest {
    static final class_2338 POS = new class_2338(0, 64, 0);
    /**
     * Empty registry lookup passed to the block entity's read method.
     */
    static final class_7225.class_7874 R = class_7225.class_7874.EMPTY;
    // Items are read after the start (@BeforeAll), which bootstraps blocks before items.
    final class_1792 STICK = class_1802.field_8600, TNT = class_1802.field_8626, DIAMOND = class_1802.field_8477, EMERALD = class_1802.field_8687;
    PandorasConfig.Data saved;
    class_3218 w;
    PandorasBoxBlockEntity box;

    @BeforeAll
    static void start() throws Exception { Launcher.start(); }

    @BeforeEach
    void setUp() {
        // The static config is shared, so it is swapped per test and restored in restore.
        saved = PandorasConfig.data;
        PandorasConfig.data = new PandorasConfig.Data();
        w = new MinecraftServer().addWorld(class_1937.field_25179);
        // The floor spans -13 to 13 on both axes, covering every spot where the wave tests expect
        // mobs, up to 13.5 blocks from the box.
        for (int x = -13; x <= 13; x++) for (int z = -13; z <= 13; z++) w.method_8652(new class_2338(x, 63, z), class_2246.field_10340.method_9564(), 16);
        w.method_8501(POS, ModBlocks.PANDORAS_BOX.method_9564());
        box = (PandorasBoxBlockEntity) w.method_8321(POS);
    }

    @AfterEach
    void restore() { PandorasConfig.data = saved; }

    /**
     * Each call is one world tick, and the box's server ticker runs inside it.
     */
    void tick(int n) { for (int i = 0; i < n; i++) w.tickWorld(); }

    static class_1799 st(class_1792 item, int n) { return new class_1799(item, n); }

    class_3222 player(double x, double z) {
        class_3222 p = new class_3222(w, new class_243(x, 64, z));
        w.method_8649(p);
        return p;
    }

    /**
     * Only method_43048 follows f; float and double draws are fixed at 0.5.
     */
    static class_5819 rnd(IntUnaryOperator f) {
        return new class_5819() {
            public int method_43048(int b) { return f.applyAsInt(b); }
            public float method_43057() { return 0.5F; }
            public double method_43058() { return 0.5; }
        };
    }

    /** Loads saved data whose reward is long due. */
    void due() {
        // A NextRewardAt of 1 ms lies far in the past, so the next tick finds the reward due.
        class_2487 n = new class_2487();
        n.method_10544("NextRewardAt", 1);
        box.method_58690(n, R);
    }

    List<class_1297> living(Class<?> c) {
        List<class_1297> l = new ArrayList<>();
        // Entities for which method_31481 is true are left out, so killed mobs stop counting.
        w.method_27909().forEach(e -> { if (c.isInstance(e) && !e.method_31481()) l.add(e); });
        return l;
    }

    int dropped(class_1792 item) {
        // Sums the stack sizes of item entities holding item, so the result is an item count, not
        // an entity count.
        return living(class_1542.class).stream().map(e -> ((class_1542) e).method_6983()).filter(s -> s.method_7909() == item).mapToInt(class_1799::method_7947).sum();
    }

    /** Every reward the settings allow: the random walks the candidate list, never a bonus fragment. */
    Set<class_1792> pool() {
        // k[0] counts draws and k[1] keeps the last bound seen. Draws 1, 3, 5… return 0, 1, 2…
        // modulo the bound, and draws 2, 4, 6… return 1. The loop runs until j reaches the bound,
        // with one iteration guaranteed by the starting value 1. Example: with bound 5, the index
        // draws give 0, 1, 2, 3, 4.
        Set<class_1792> got = new HashSet<>();
        int[] k = {0, 1};
        w.random = rnd(b -> k[0]++ % 2 == 1 ? 1 : k[0] / 2 % (k[1] = b));
        for (int j = 0; j < k[1]; j++) {
            due();
            tick(1);
            got.add(box.method_5438(0).method_7909());
        }
        return got;
    }

    @Test
    void rightClickOpensTheBoxScreenWithItsQuickMoveRules() {
        class_3222 p = player(0.5, 2.5);
        assertEquals(class_1269.field_5812, w.method_8320(POS).method_55781(w, p, new class_3965(new class_243(0.5, 65, 0.5), class_2350.field_11036, POS, false)));
        PandorasBoxScreenHandler h = (PandorasBoxScreenHandler) p.field_7512;
        assertSame(box, h.getBlockEntity());
        assertEquals(POS, p.screenOpeningData);
        assertEquals(46, h.field_7761.size());
        class_1661 inv = p.method_31548();
        inv.method_5447(0, st(DIAMOND, 5));
        // Handler slot 37 shows player slot 0 here, so shift-clicking it moves the five diamonds
        // into box slot 0. Shift-clicking slot 9 then sends the TNT to the player, into slot 8.
        h.method_7601(p, 37);
        assertEquals(5, box.method_5438(0).method_7947());
        h.field_7761.get(9).method_7673(st(TNT, 3));
        h.method_7601(p, 9);
        assertTrue(box.method_5438(9).method_7960());
        assertEquals(TNT, inv.method_5438(8).method_7909());
        // Storage full: a player's item stays put and never goes to the sacrifice slot.
        for (int i = 0; i < 9; i++) box.method_5447(i, st(STICK, 64));
        inv.method_5447(1, st(EMERALD, 7));
        assertTrue(h.method_7601(p, 38).method_7960());
        assertTrue(box.method_5438(9).method_7960());
        assertEquals(7, inv.method_5438(1).method_7947());
        // The handler stays usable while the box stands and stops being usable once the block is
        // replaced by air.
        assertTrue(h.method_7597(p));
        w.method_8501(POS, class_2246.field_10124.method_9564());
        assertFalse(h.method_7597(p));
    }

    @Test
    void sixtyFourSacrificesBringAMinuteDownAndOneAllowedRewardArrives() throws Exception {
        PandorasConfig.data.intervalMinutes = 1;
        box.method_5447(9, st(STICK, 64));
        tick(1);
        // At one second each, the one-minute timer can consume about 60 of the 64 sticks, so at
        // most 5 remain.
        assertTrue(box.method_5438(9).method_7947() <= 5);
        // If the sticks stopped just short of zero, the remaining fraction of a second is slept
        // out in real time, and one more tick delivers the reward.
        if (box.getArrivalSequence() == 0) {
            assertTrue(box.getRemainingMillis() < 1000);
            Thread.sleep(box.getRemainingMillis() + 2);
            tick(1);
        }
        assertEquals(1, box.getArrivalSequence());
        class_1792 reward = box.method_5438(0).method_7909();
        // The default reward is neither a block item, field_8162, nor from the pandorasbox
        // namespace.
        assertFalse(reward instanceof class_1747 || reward == class_1802.field_8162);
        assertNotEquals("pandorasbox", class_7923.field_41178.method_10221(reward).method_12836());
        assertEquals(reward, box.getLastRewardStack().method_7909());
        assertTrue(w.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_14981));
        assertTrue(w.particles.stream().anyMatch(s -> s.effect() == class_2398.field_11214));
        // After delivery the timer has been re-armed for almost the whole minute.
        assertTrue(box.getRemainingMillis() > 59_000);
    }

    @Test
    void rewardsFollowTheSettingsAndBonusFragmentsWaitForRoom() {
        class_2960 gemId = class_2960.method_60655("othermod", "gem");
        // The modded item is registered only if it is missing, so a rerun in the same JVM does not
        // register it twice.
        if (class_7923.field_41178.method_10223(gemId) == class_1802.field_8162) class_2378.method_10230(class_7923.field_41178, gemId, new class_1792(new class_1792.class_1793()));
        class_1792 gem = class_7923.field_41178.method_10223(gemId);
        PandorasConfig.Data d = PandorasConfig.data;
        // Sound and particles are off, so the check near the end can require that no pool recorded
        // any.
        d.arrivalSound = d.arrivalParticles = false;
        Set<class_1792> got = pool();
        assertTrue(got.containsAll(List.of(STICK, gem, class_1802.field_8371)));
        got.forEach(i -> assertFalse(i instanceof class_1747 || i == class_1802.field_8688 || i == class_1802.field_8162
                || class_7923.field_41178.method_10221(i).method_12836().equals("pandorasbox"), i::toString));
        // BLOCKS_ONLY must keep block items only, still excluding the box's own item.
        d.rewardMode = RewardMode.BLOCKS_ONLY;
        got = pool();
        assertTrue(got.contains(class_1802.field_20391) && !got.contains(class_1802.field_8866) && !got.contains(ModBlocks.PANDORAS_BOX_ITEM));
        got.forEach(i -> assertInstanceOf(class_1747.class, i));
        // Everything mode with technical items allowed, while the blocked item id and namespace
        // still remove the stick and the modded gem.
        d.rewardMode = RewardMode.EVERYTHING;
        d.excludeTechnicalItems = false;
        d.blockedItemIds = List.of("minecraft:stick");
        d.blockedNamespaces = List.of("othermod");
        got = pool();
        assertTrue(got.containsAll(List.of(class_1802.field_20391, class_1802.field_8279, class_1802.field_8688, class_1802.field_8866)));
        assertFalse(got.contains(STICK) || got.contains(gem));
        // Without vanilla items and with no namespace blocked, the gem is back and no minecraft id
        // may appear.
        d.includeVanilla = false;
        d.blockedNamespaces = List.of();
        got = pool();
        assertTrue(got.contains(gem));
        got.forEach(i -> assertNotEquals("minecraft", class_7923.field_41178.method_10221(i).method_12836()));
        assertTrue(w.sounds.isEmpty() && w.particles.isEmpty());
        // Nothing passes: no reward, the timer restarts.
        d.rewardMode = RewardMode.BLOCKS_ONLY;
        // With vanilla off and blocks only, no candidate remains. The expected 3,600,000 ms shows
        // that a fresh Data's interval is 60 minutes.
        due();
        tick(1);
        assertTrue(box.method_5442());
        assertEquals(3_600_000, box.getRemainingMillis(), 1000);

        // Fresh defaults and integer draws that are always 0: a bonus fragment comes with the
        // reward and lands in slot 1.
        PandorasConfig.data = new PandorasConfig.Data();
        w.random = rnd(b -> 0);
        due();
        tick(1);
        assertEquals(ModItems.PANDORA_FRAGMENT, box.method_5438(1).method_7909());
        due();
        // Filling slots 0 to 7 leaves only slot 8, which the reward takes. The fragment stays
        // pending, and the box reports ready but full until slot 3 is emptied.
        for (int i = 0; i < 8; i++) box.method_5447(i, st(STICK, 1));
        tick(1);
        assertEquals(1, box.getPendingFragments());
        assertTrue(box.isRewardReadyButFull());
        box.method_5434(3, 1);
        tick(1);
        assertEquals(ModItems.PANDORA_FRAGMENT, box.method_5438(3).method_7909());
        assertEquals(0, box.getPendingFragments());
        assertFalse(box.isRewardReadyButFull());
    }

    @Test
    void aChangedIntervalRescalesTheTimeLeft() {
        // A 10-minute interval with 240 s left becomes a 20-minute one, and the time left doubles
        // to 480 s, keeping the same fraction.
        class_2487 n = new class_2487();
        n.method_10544("NextRewardAt", System.currentTimeMillis() + 240_000);
        n.method_10569("IntervalMinutes", 10);
        box.method_58690(n, R);
        PandorasConfig.data.intervalMinutes = 20;
        tick(1);
        assertEquals(480_000, box.getRemainingMillis(), 1000);
        // 1,800 s left is more than a whole 10-minute interval, and the result is one full new
        // interval of 1,200 s rather than double.
        n.method_10544("NextRewardAt", System.currentTimeMillis() + 1_800_000);
        box.method_58690(n, R);
        tick(1);
        assertEquals(1_200_000, box.getRemainingMillis(), 1000);
        // Saved without a timer: re-armed for a whole interval, nothing given.
        box.method_58690(new class_2487(), R);
        tick(1);
        assertEquals(1_200_000, box.getRemainingMillis(), 1000);
        assertEquals(0, box.getArrivalSequence());
    }

    @Test
    void sacrificesTakeASecondEachAndMoveKarma() {
        // Three of field_8463 give 45 karma, 15 each, and take 3 s off the timer.
        long before = box.getRemainingMillis();
        box.method_5447(9, st(class_1802.field_8463, 3));
        tick(1);
        assertEquals(45, box.getKarmaPoints());
        assertEquals(before - 3000, box.getRemainingMillis(), 500);
        // An enchanted sword with 125 damage adds 18, taking karma from 45 to 63.
        class_1799 sword = st(class_1802.field_8371, 1).setEnchanted(true);
        sword.method_7974(125);
        box.method_5447(9, sword);
        tick(1);
        assertEquals(63, box.getKarmaPoints());
        // Sixty-four diamonds stop karma at the 200 top bound, and all 64 are still consumed.
        box.method_5447(9, st(DIAMOND, 64));
        tick(1);
        assertEquals(200, box.getKarmaPoints());
        assertEquals(64, box.getLastSacrificeCount());
        // Only whole seconds left count: with 2.9 s, 2 of 64 go.
        class_2487 n = new class_2487();
        n.method_10544("NextRewardAt", System.currentTimeMillis() + 2900);
        // With 2.9 s left, two sticks are taken, moving karma from 200 to -4.
        box.method_58690(n, R);
        box.method_5447(9, st(STICK, 64));
        tick(1);
        assertEquals(62, box.method_5438(9).method_7947());
        assertEquals(-4, box.getKarmaPoints());
    }

    /**
     * Places a hopper on the given side of the box with the given facing and enabled flag, and
     * puts stack in its first slot.
     */
    class_2614 hopper(class_2350 side, class_2350 facing, boolean enabled, class_1799 stack) {
        class_2338 p = POS.method_10093(side);
        w.method_8501(p, class_2246.field_10312.method_9564().method_11657(class_2377.field_11129, facing).method_11657(class_2377.field_11126, enabled));
        class_2614 h = (class_2614) w.method_8321(p);
        h.method_5447(0, stack);
        return h;
    }

    @Test
    void hoppersFeedTheBoxFromAboveAndSidesABoxBelowTakesRewardsOnlyAndAComparatorReadsIt() {
        class_2350 down = class_2350.field_11033, up = class_2350.field_11036;
        class_2614 above = hopper(up, down, true, st(EMERALD, 40));
        class_2614 north = hopper(class_2350.field_11043, class_2350.field_11035, true, st(EMERALD, 40));
        class_2614 west = hopper(class_2350.field_11039, down, true, st(EMERALD, 1));
        class_2614 east = hopper(class_2350.field_11034, class_2350.field_11039, false, st(EMERALD, 1));
        class_2614 below = hopper(down, down, true, class_1799.field_8037);
        box.method_5447(0, st(DIAMOND, 2));
        long before = box.getRemainingMillis();
        // Over eight ticks the hoppers above and north push 64 emeralds in total, taking 64 s off
        // the timer and bringing karma to 200. West faces down and east is disabled, so each keeps
        // its one emerald.
        tick(8);
        assertTrue(above.method_5442());
        assertEquals(16, north.method_5438(0).method_7947());
        assertEquals(1, west.method_5438(0).method_7947() * east.method_5438(0).method_7947());
        assertEquals(before - 64_000, box.getRemainingMillis(), 500);
        assertEquals(200, box.getKarmaPoints());
        assertEquals(1, below.method_5438(0).method_7947());
        assertEquals(1, w.method_8320(POS).method_26176(w, POS));
        tick(8);
        assertEquals(DIAMOND, below.method_5438(0).method_7909());
        assertEquals(2, below.method_5438(0).method_7947());
        assertTrue(north.method_5442());
        assertEquals(0, w.method_8320(POS).method_26176(w, POS));

        class_1799 s = st(TNT, 1);
        // The bottom face exposes slots 0 to 8 and the sides expose slot 9. Extraction works only
        // from reward slots downward, and insertion only into slot 9, never from below and never
        // with an empty stack.
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8}, box.method_5494(down));
        assertArrayEquals(new int[] {9}, box.method_5494(class_2350.field_11043));
        assertTrue(box.method_5493(8, s, down));
        assertFalse(box.method_5493(9, s, down) || box.method_5493(0, s, up));
        assertTrue(box.method_5492(9, s, up) && box.method_5492(9, s, null));
        assertFalse(box.method_5492(9, s, down) || box.method_5492(0, s, up) || box.method_5492(9, class_1799.field_8037, up));
    }

    @Test
    void negativeKarmaCallsAWaveWithABossBarThatEndsWhenItsMobsAreGone() {
        // Five TNT give -100 karma and tier 1. Three mobs of the listed types stand at y 64, more
        // than 4 and under 13.5 blocks from the box centre, with no status effects.
        class_3222 near = player(0.5, 3.5), far = player(200, 0);
        box.method_5447(9, st(TNT, 5));
        tick(1);
        assertEquals(-100, box.getKarmaPoints());
        assertEquals(1, box.getActiveKarmaWaveTier());
        List<class_1297> mobs = living(class_1308.class);
        assertEquals(3, mobs.size());
        for (class_1297 m : mobs) {
            assertTrue(List.of(class_1299.field_6051, class_1299.field_6137, class_1299.field_6079).contains(m.method_5864()));
            class_243 p = m.method_19538();
            double r = Math.hypot(p.field_1352 - 0.5, p.field_1350 - 0.5);
            assertTrue(r > 4 && r < 13.5 && p.field_1351 == 64, p::toString);
            assertTrue(((class_1308) m).method_5947() && ((class_1308) m).method_6088().isEmpty());
        }
        class_3213 bar = near.bossBars.iterator().next();
        // Only the nearby player gets the bar; the player 200 blocks away gets none.
        assertTrue(bar.method_14093() && far.bossBars.isEmpty());
        w.powered.add(POS);
        tick(9);
        mobs.forEach(m -> assertTrue(m.method_5851()));
        // A deeper tier reached during the wave waits for it to end.
        box.method_5447(9, st(TNT, 1));
        tick(1);
        assertEquals(3, living(class_1308.class).size());
        // Killing one of the three mobs must bring the bar to 2/3 with its text counting 2 left.
        mobs.get(0).method_5768();
        tick(9);
        assertEquals(2 / 3F, bar.method_5412(), 1e-6);
        assertEquals("Karma wave: 2 left", bar.method_5414().getString());
        // Once the last mob of tier 1 is gone, a sound plays and the held tier 2 wave starts with
        // four mobs.
        mobs.forEach(class_1297::method_5768);
        tick(10);
        assertTrue(w.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_15195));
        assertEquals(2, box.getActiveKarmaWaveTier());
        mobs = living(class_1308.class);
        assertEquals(4, mobs.size());
        mobs.forEach(m -> assertTrue(m.method_5851()));
        mobs.forEach(class_1297::method_5768);
        tick(10);
        // With the tier 2 mobs dead and no deeper tier pending, the wave ends: tier 0, bar gone
        // from the player and no longer visible.
        assertEquals(0, box.getActiveKarmaWaveTier());
        assertTrue(near.bossBars.isEmpty() && !bar.method_14093());
        assertTrue(living(class_1308.class).isEmpty());
    }

    @Test
    void karmaTiersSetTheWaveWithinItsBounds() {
        // Sixty-four TNT give -800 and tier 8: twelve mobs including the two listed types, each
        // with the three listed effects at method_5578 1 and method_5584 36,000.
        box.method_5447(9, st(TNT, 64));
        tick(1);
        assertEquals(-800, box.getKarmaPoints());
        assertEquals(8, box.getActiveKarmaWaveTier());
        List<class_1297> mobs = living(class_1308.class);
        assertEquals(12, mobs.size());
        assertTrue(mobs.stream().anyMatch(m -> m.method_5864() == class_1299.field_6134) && mobs.stream().anyMatch(m -> m.method_5864() == class_1299.field_6090));
        for (class_1297 m : mobs) {
            Map<class_6880<class_1291>, class_1293> fx = ((class_1308) m).method_6088();
            for (class_6880<class_1291> e : List.of(class_1294.field_5910, class_1294.field_5904, class_1294.field_5907)) {
                assertEquals(1, fx.get(e).method_5578());
                assertEquals(36_000, fx.get(e).method_5584());
            }
        }
        mobs.forEach(class_1297::method_5768);
        tick(9);
        // Rising toward zero, and up to the top bound, calls nothing; falling below zero again does.
        box.method_5447(9, st(EMERALD, 10));
        tick(1);
        assertEquals(-650, box.getKarmaPoints());
        box.method_5447(9, st(class_1802.field_8137, 64));
        tick(1);
        assertEquals(200, box.getKarmaPoints());
        assertTrue(living(class_1308.class).isEmpty());
        // Eleven TNT take karma from 200 to -20, which is already tier 1 with three mobs.
        box.method_5447(9, st(TNT, 11));
        tick(1);
        assertEquals(1, box.getActiveKarmaWaveTier());
        assertEquals(3, living(class_1308.class).size());
    }

    @Test
    void theBoxKeepsItsStateThroughASaveAndEmptiesItselfWhenBroken() {
        class_3222 near = player(0.5, 3.5);
        w.random = rnd(b -> 0);
        // Eight slots of two diamonds leave slot 8 for the due reward, so the fragment stays
        // pending, and five TNT start a tier 1 wave.
        due();
        for (int i = 0; i < 8; i++) box.method_5447(i, st(DIAMOND, 2));
        box.method_5447(9, st(TNT, 5));
        tick(2);
        assertEquals(1, box.getPendingFragments());
        assertEquals(1, box.getActiveKarmaWaveTier());
        // The two tag methods must give the same contents for this box.
        assertEquals(box.method_38244(R).toString(), box.method_16887(R).toString());
        assertNotNull(box.method_38235());
        assertTrue(w.method_14178().updates.contains(POS));
        long left = box.getRemainingMillis();
        class_1792 reward = box.method_5438(8).method_7909();
        w.saveAndReload();
        PandorasBoxBlockEntity loaded = (PandorasBoxBlockEntity) w.method_8321(POS);
        assertNotSame(box, loaded);
        assertEquals(2, loaded.method_5438(0).method_7947());
        assertEquals(reward, loaded.method_5438(8).method_7909());
        assertEquals(left, loaded.getRemainingMillis(), 200);
        assertEquals(-100, loaded.getKarmaPoints());
        assertEquals(1, loaded.getActiveKarmaWaveTier());
        assertEquals(1, loaded.getPendingFragments());
        // After the reload the wave's bar is shown again within eight ticks.
        tick(8);
        assertTrue(near.bossBars.stream().anyMatch(class_3213::method_14093));
        // Replacing the box with air runs the block's removal path: 8 x 2 = 16 diamonds, the
        // reward and the pending fragment drop, and the bar goes away.
        w.method_8501(POS, class_2246.field_10124.method_9564());
        assertNull(w.method_8321(POS));
        assertEquals(16, dropped(DIAMOND));
        assertEquals(1, dropped(reward));
        assertEquals(1, dropped(ModItems.PANDORA_FRAGMENT));
        assertTrue(near.bossBars.isEmpty());
    }
}
