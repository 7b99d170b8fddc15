package fr.telreza.pandorasbox.client;

import static org.junit.jupiter.api.Assertions.*;

import fr.telreza.pandorasbox.block.entity.PandorasBoxBlockEntity;
import fr.telreza.pandorasbox.config.PandorasConfig;
import fr.telreza.pandorasbox.registry.ModBlocks;
import fr.telreza.pandorasbox.registry.ModScreenHandlers;
import fr.telreza.pandorasbox.screen.PandorasBoxScreenHandler;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PandorasBoxScreenTest {
    // Panel corner in the frame; karma bar centre X + 106, fill row Y + 120; timer bar from X + 19, row Y + 36
    private static final int X = 107, Y = 4, BAR = 0xFF866418, LEFT_EMPTY = 0xFF32101A, RIGHT_EMPTY = 0xFF29230E;

    @AfterEach
    void restore() {
        PandorasConfig.data = new PandorasConfig.Data();
    }

    @Test
    void theScreenDrawsTimerKarmaTooltipSlotsAndTheArrivalCard() throws Exception {
        class_3222 player = Client.player();
        var box = place(player, 1);
        box.screen().method_25393();
        // 59 golden apples eat 59 of the 60 s (once a millisecond has passed); karma caps at +2
        Thread.sleep(2);
        sacrifice(player, new class_1799(class_1802.field_8463, 64));
        class_332 c = Client.frame(box.screen(), X + 106, Y + 138);
        c.savePng(Path.of("pandoras-box-screen.png"));
        assertEquals(0xFFF7EEDF, Client.color(c, "Next reward in 00:00:01"));
        assertEquals(0xFFFFE28A, Client.color(c, "Karma +2.00"));
        assertEquals(List.of("Sacrifices move your karma.", "Below zero, the box calls a wave of monsters."), Client.texts(c, "tooltip"));
        assertTrue(c.drawn().contains(new class_332.Drawn("item", "Golden Apple", X + 32, Y + 63, 5)));
        assertEquals(BAR, c.image().getRGB(X + 189, Y + 36));
        assertNotEquals(BAR, c.image().getRGB(X + 191, Y + 36));
        assertEquals(0xFFCFA432, c.image().getRGB(X + 136, Y + 120));
        assertEquals(LEFT_EMPTY, c.image().getRGB(X + 76, Y + 120));
        assertFalse(Client.texts(c, "text").contains("A gift has arrived!"));

        PandorasBoxBlockEntity be = box.handler().getBlockEntity();
        Thread.sleep(be.getRemainingMillis() + 5);
        player.method_37908().tickWorld();
        for (int i = 0; i < 25; i++) box.screen().method_25393();
        c = Client.frame(box.screen(), 0, 0);
        c.savePng(Path.of("pandoras-box-arrival.png"));
        assertTrue(Client.texts(c, "text").containsAll(List.of("A gift has arrived!", be.getLastRewardStack().method_7964().getString())));
    }

    @Test
    void timeAndKarmaAreFormattedAndTheBarsFillTheirSides() throws Exception {
        class_3222 player = Client.player();
        var box = place(player, 10080);
        // Hours do not wrap; zero karma reads 0, plain; no bar is filled
        class_332 c = Client.frame(box.screen(), 0, 0);
        // The background is painted once a frame: one dimming leaves the corner at alpha 192
        assertEquals(0xC0, c.image().getRGB(0, 0) >>> 24);
        assertEquals(0xFFF7EEDF, Client.color(c, "Next reward in 168:00:00"));
        assertEquals(0xFFF7EEDF, Client.color(c, "Karma 0"));
        assertNotEquals(BAR, c.image().getRGB(X + 19, Y + 36));
        assertEquals(LEFT_EMPTY, c.image().getRGB(X + 76, Y + 120));
        assertEquals(RIGHT_EMPTY, c.image().getRGB(X + 136, Y + 120));

        // 64 rotten flesh: 64 s off (a part second rounds up), -8 each, the bar fills on the left only
        sacrifice(player, new class_1799(class_1802.field_8511, 64));
        c = Client.frame(box.screen(), 0, 0);
        assertEquals(0xFFF7EEDF, Client.color(c, "Next reward in 167:58:56"));
        assertEquals(0xFFFF8A98, Client.color(c, "Karma -5.12"));
        assertEquals(0xFFB52B45, c.image().getRGB(X + 76, Y + 120));
        assertEquals(RIGHT_EMPTY, c.image().getRGB(X + 136, Y + 120));
    }

    /** Places a box with this interval, right-clicks it, returns the client's screen. */
    private static Client.Opened<PandorasBoxScreenHandler> place(class_3222 player, int minutes) {
        PandorasConfig.data.intervalMinutes = minutes;
        class_1937 world = player.method_37908();
        class_2338 pos = new class_2338(0, 64, 0);
        world.method_8501(pos, ModBlocks.PANDORAS_BOX.method_9564());
        world.method_8320(pos).method_55781(world, player, new class_3965(new class_243(0.5, 65, 0.5), class_2350.field_11036, pos, false));
        return Client.open(ModScreenHandlers.PANDORAS_BOX, player, "container.pandorasbox.pandoras_box");
    }

    /** Puts the stack in the sacrifice slot (9) as a player does, then ticks the world. */
    private static void sacrifice(class_3222 player, class_1799 stack) {
        player.field_7512.field_7761.get(9).method_7673(stack);
        player.method_37908().tickWorld();
    }
}
