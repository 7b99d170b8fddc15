/*
 * Exercises the Pandora portal on a server with the overworld and the realm loaded for each test.
 * Helpers build gold frame rings, check that an interior is filled with portal blocks of one axis,
 * use an item on a block, and tick the server until an entity changes world. The tests cover
 * lighting on both axes, fire instead of a portal for broken frames, plain ground or the_nether,
 * size limits, rotation, and trips to the realm and back through exits that are reused when near
 * and rebuilt when broken.
 */
package fr.telreza.pandorasbox.portal;

import static org.junit.jupiter.api.Assertions.*;

import fr.telreza.pandorasbox.block.PandoraPortalBlock;
import fr.telreza.pandorasbox.registry.ModBlocks;
import fr.telreza.pandorasbox.registry.ModItems;
import fr.telreza.pandorasbox.world.ModWorlds;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PandoraPortalTest {
    static final class_2350.class_2351 X = class_2350.class_2351.field_11048, Z = class_2350.class_2351.field_11051;
    MinecraftServer server = new MinecraftServer();
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server and worlds
     * from start().
     */
    class_3218 overworld, realm;

    @BeforeEach
    void start() throws Exception {
        Launcher.start();
        overworld = server.addWorld(class_1937.field_25179);
        realm = server.loadDimension(ModWorlds.PANDORA_REALM_ID);
    }

    static class_2350 along(class_2350.class_2351 axis) {
        // The direction the frame's width runs along for each axis; any axis other than X uses
        // field_11035.
        return axis == X ? class_2350.field_11034 : class_2350.field_11035;
    }

    /** A gold frame around a width x height interior whose lower corner is c; returns the block above the far top. */
    static class_2338 frame(class_1937 world, class_2338 c, class_2350.class_2351 axis, int width, int height) {
        class_2680 gold = class_7923.field_41175.method_10223(class_2960.method_60656("gold_block")).method_9564();
        // Only the ring around the interior is set, from -1 to width and from -1 to height; the
        // interior is left as it was, so it must be clear for a portal to fill it. For width 2 and
        // height 3 the ring spans i -1..2 and j -1..3, and the returned block is c moved 1 along
        // and 3 up, the top ring block over the far interior column.
        for (int i = -1; i <= width; i++) {
            for (int j = -1; j <= height; j++) {
                if (i < 0 || i == width || j < 0 || j == height) world.method_8501(c.method_10079(along(axis), i).method_10086(j), gold);
            }
        }
        return c.method_10079(along(axis), width - 1).method_10086(height);
    }

    static boolean filled(class_1937 world, class_2338 c, class_2350.class_2351 axis, int width, int height) {
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Every interior cell must be the portal's default state with AXIS set to the
                // given axis; a portal on the other axis does not count as filled.
                if (!world.method_8320(c.method_10079(along(axis), i).method_10086(j)).equals(ModBlocks.PANDORA_PORTAL.method_9564().method_11657(PandoraPortalBlock.AXIS, axis))) return false;
            }
        }
        return true;
    }

    static class_1269 ignite(class_3222 player, class_1799 stack, class_2338 clicked, class_2350 side) {
        class_3965 hit = new class_3965(class_243.method_24955(clicked), side, clicked, false);
        return stack.method_7909().method_7884(new class_1838(player.method_37908(), player, class_1268.field_5808, stack, hit));
    }

    class_3222 player(class_3218 world, class_2338 at) {
        class_3222 player = new class_3222(world, class_243.method_24955(at));
        world.method_8649(player);
        return player;
    }

    static class_2338 at(class_1297 entity) {
        class_243 p = entity.method_19538();
        // Unlike an int cast, floor rounds negative coordinates down: x = -0.5 gives block -1, not
        // 0.
        return new class_2338((int) Math.floor(p.field_1352), (int) Math.floor(p.field_1351), (int) Math.floor(p.field_1350));
    }

    /** Ticks the server until the entity changes world; returns the ticks taken. */
    int travel(class_1297 entity) {
        class_1937 from = entity.method_37908();
        int ticks = 0;
        // The 200-tick cap ends the loop if no trip happens, and the tests then see 200 instead of
        // 60.
        while (entity.method_37908() == from && ticks < 200) {
            server.tickWorlds();
            ticks++;
        }
        return ticks;
    }

    /** Steps out of the portal for the cooldown, then back to where the entity stood. */
    void stepOutAndIn(class_1297 entity) {
        // The starting position is saved so that the entity returns to exactly the same spot
        // inside the portal.
        class_243 at = entity.method_19538();
        entity.method_5814(at.field_1352 + 5, at.field_1351, at.field_1350 + 5);
        for (int i = 0; i < 10; i++) server.tickWorlds();
        entity.method_5814(at.field_1352, at.field_1351, at.field_1350);
    }

    @Test
    void theIgniterBuildsAPortalInAGoldFrameOfEitherAxis() {
        class_3222 player = player(overworld, new class_2338(0, 64, -5));
        class_1799 stack = new class_1799(ModItems.PANDORA_IGNITER);
        class_2338 small = new class_2338(0, 64, 0), tall = new class_2338(10, 64, 0);
        frame(overworld, small, X, 2, 3);
        assertEquals(class_1269.field_5812, ignite(player, stack, small.method_10074(), class_2350.field_11036));
        class_2338 top = frame(overworld, tall, Z, 4, 6);
        assertEquals(class_1269.field_5812, ignite(player, stack, top, class_2350.field_11033));
        assertTrue(filled(overworld, small, X, 2, 3) && filled(overworld, tall, Z, 4, 6));
        assertEquals(2, stack.method_7919());
        assertEquals(24, overworld.particles.size());
        assertEquals(class_3417.field_15145, overworld.sounds.getLast().sound());
    }

    @Test
    void aBrokenFrameOrPlainGroundGetsPandoraFire() {
        class_3222 player = player(overworld, new class_2338(0, 64, -5));
        class_1799 stack = new class_1799(ModItems.PANDORA_IGNITER);
        class_2338 c = new class_2338(0, 64, 0);
        frame(overworld, c, X, 2, 3);
        // Overwrites the block two up from c and one step along field_11039, so the frame is no
        // longer whole and the click lights fire at c instead of a portal.
        overworld.method_8501(c.method_10086(2).method_10079(class_2350.field_11039, 1), class_2246.field_10124.method_9564());
        overworld.method_8501(new class_2338(20, 63, 0), class_2246.field_10340.method_9564());
        assertTrue(ignite(player, stack, c.method_10074(), class_2350.field_11036).method_23665());
        assertTrue(ignite(player, stack, new class_2338(20, 63, 0), class_2350.field_11036).method_23665());
        assertTrue(overworld.method_8320(c).method_27852(ModBlocks.PANDORA_FIRE));
        assertTrue(overworld.method_8320(new class_2338(20, 64, 0)).method_27852(ModBlocks.PANDORA_FIRE));
    }

    @Test
    void inAnotherDimensionTheIgniterOnlyLightsFireAndSaysSo() {
        class_3218 nether = server.addWorld(class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether")));
        class_3222 player = player(nether, new class_2338(0, 64, -5));
        class_2338 c = new class_2338(0, 64, 0);
        frame(nether, c, X, 2, 3);
        ignite(player, new class_1799(ModItems.PANDORA_IGNITER), c.method_10074(), class_2350.field_11036);
        assertTrue(nether.method_8320(c).method_27852(ModBlocks.PANDORA_FIRE));
        assertFalse(nether.method_8320(c.method_10084()).method_27852(ModBlocks.PANDORA_PORTAL));
        assertEquals("message.pandorasbox.portal.invalid_dimension", ((class_5250) player.actionBarMessages.getFirst()).key);
    }

    @Test
    void anEntityTravelsToTheRealmAndBackAndReusesTheExit() {
        class_2338 c = new class_2338(0, 64, 0);
        frame(overworld, c, X, 2, 3);
        class_3222 player = player(overworld, c.method_10084());
        ignite(player, new class_1799(ModItems.PANDORA_IGNITER), c.method_10074(), class_2350.field_11036);
        // The player already stands inside the portal, so the trip starts without any other move
        // and takes 60 ticks.
        assertEquals(60, travel(player));
        assertSame(realm, player.method_37908());
        class_2338 arrival = at(player);
        // The first trip builds an exit in the realm at y -63, over the same x and z as the
        // entrance and on the same axis.
        assertTrue(filled(realm, new class_2338(0, -63, 0), X, 2, 3));
        assertTrue(realm.method_8320(new class_2338(1, -64, 1)).method_27852(class_2246.field_10205));
        stepOutAndIn(player);
        assertEquals(60, travel(player));
        assertSame(overworld, player.method_37908());
        assertEquals(new class_2338(1, 64, 0), at(player));
        // After a save and reload, the next trip still lands on the first arrival spot, so the
        // link to that exit survives the reload.
        realm.saveAndReload();
        stepOutAndIn(player);
        assertEquals(60, travel(player));
        assertEquals(arrival, at(player));
    }

    @Test
    void aPortalWhoseFrameBreaksVanishesAndTheNextTripBuildsANewExit() {
        class_2338 c = new class_2338(0, 64, 0);
        frame(overworld, c, X, 2, 3);
        class_3222 player = player(overworld, c.method_10084());
        ignite(player, new class_1799(ModItems.PANDORA_IGNITER), c.method_10074(), class_2350.field_11036);
        travel(player);
        class_2338 first = at(player);
        // (2,-62,0) is a block of the exit's frame ring; breaking it empties every cell of the 2x3
        // interior checked below.
        realm.method_8501(new class_2338(2, -62, 0), class_2246.field_10124.method_9564());
        for (int i = 0; i < 2; i++) {
            for (int j = -63; j < -60; j++) assertTrue(realm.method_8320(new class_2338(i, j, 0)).method_26215());
        }
        // A new player walking in must get a new exit: the last player in the realm lands
        // somewhere other than the first arrival.
        assertEquals(60, travel(player(overworld, c.method_10084())));
        assertNotEquals(first, at(realm.method_18456().getLast()));
    }

    @Test
    void framesFrom2x3To21x21LightOnEitherAxisAndNoOthers() {
        // Each row is width, height, and 1 if the frame must light; the limits 2x3 and 21x21
        // light, while a frame one block too narrow, too low, too wide or too tall does not.
        int[][] sizes = {{2, 3, 1}, {21, 21, 1}, {1, 3, 0}, {2, 2, 0}, {22, 3, 0}, {2, 22, 0}};
        int k = 0;
        for (class_2350.class_2351 axis : new class_2350.class_2351[] {X, Z}) {
            for (int[] size : sizes) {
                // Frames are placed 50 blocks apart on both x and z so that no two rings touch; k
                // runs from 1 to 12 across both axes.
                class_2338 c = new class_2338(50 * ++k, 64, 50 * k);
                boolean lit = PandoraPortalHelper.tryCreatePortalFromClick(overworld, frame(overworld, c, axis, size[0], size[1]), class_2350.field_11033);
                assertEquals(size[2] == 1, lit && filled(overworld, c, axis, size[0], size[1]), axis + " " + size[0] + "x" + size[1]);
            }
        }
    }

    @Test
    void quarterTurnsSwapThePortalAxisAndOtherRotationsKeepIt() {
        class_2680 x = ModBlocks.PANDORA_PORTAL.method_9564(), z = x.method_11657(PandoraPortalBlock.AXIS, Z);
        // field_11463 and field_11465 swap X and Z, while field_11464 and field_11467 leave the
        // axis as it was.
        assertEquals(z, x.method_26186(class_2470.field_11463));
        assertEquals(z, x.method_26186(class_2470.field_11465));
        assertEquals(x, z.method_26186(class_2470.field_11463));
        assertEquals(x, x.method_26186(class_2470.field_11464));
        assertEquals(z, z.method_26186(class_2470.field_11467));
    }

    @Test
    void anExitIsReusedWithin128BlocksOfTheSameXZOnly() {
        class_2338 first = PandoraPortalHelper.findOrCreateLinkedExit(overworld, realm, new class_2338(0, 64, 0), X);
        assertEquals(first, PandoraPortalHelper.findOrCreateLinkedExit(overworld, realm, new class_2338(128, 64, 0), X));
        assertEquals(first, PandoraPortalHelper.findOrCreateLinkedExit(overworld, realm, new class_2338(0, 64, -128), Z));
        // 91 on both x and z is within 128 on each axis but about 128.7 blocks away in the
        // horizontal plane, so the first exit is not reused and a new one is made at y -63 over
        // the same x and z.
        assertEquals(new class_2338(91, -63, 91), PandoraPortalHelper.findOrCreateLinkedExit(overworld, realm, new class_2338(91, 64, 91), X));
        // 129 blocks is one past the limit, so this source also gets its own exit, built on the
        // requested Z axis.
        assertEquals(new class_2338(-129, -63, 0), PandoraPortalHelper.findOrCreateLinkedExit(overworld, realm, new class_2338(-129, 64, 0), Z));
        assertTrue(filled(realm, new class_2338(-129, -63, 0), Z, 2, 3));
    }
}
