/*
 * Shared fixture for the client tests: a server player placed in a fresh world, a client handler
 * and screen built for whatever the server side opened, and frames rendered from that screen.
 * Tests call player(), open something on the server, then call open() and frame(), and read the
 * frame through texts() and color().
 */
package fr.telreza.pandorasbox.client;

import java.util.List;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** A player in a new world, the client side of the screen opened for it, 427x240 frames. */
final class Client {
    record Opened<H extends class_1703>(H handler, class_437 screen) {
    }

    static class_3222 player() throws Exception {
        Launcher.start();
        class_3218 world = new MinecraftServer().addWorld(class_1937.field_25179);
        class_3222 player = new class_3222(world, new class_243(0.5, 64, 2.5));
        world.method_8649(player);
        return player;
    }

    @SuppressWarnings("unchecked")
    static <H extends class_1703> Opened<H> open(class_3917<H> type, class_3222 player, String title) {
        // The server side must already have opened a screen of this type for the player: the
        // client handler reuses that handler's field_7763 and the player's screenOpeningData, and
        // the casts fail otherwise.
        H handler = ((ExtendedScreenHandlerType<H, class_2338>) type).create(player.field_7512.field_7763, player.method_31548(), (class_2338) player.screenOpeningData);
        class_437 screen = class_3929.createScreen(type, handler, player.method_31548(), class_2561.method_43471(title));
        screen.init(427, 240);
        return new Opened<>(handler, screen);
    }

    static class_332 frame(class_437 screen, int mouseX, int mouseY) {
        class_332 c = new class_332(427, 240);
        screen.method_25394(c, mouseX, mouseY, 0);
        return c;
    }

    static List<String> texts(class_332 c, String kind) {
        return c.drawn().stream().filter(d -> d.kind().equals(kind)).map(class_332.Drawn::text).toList();
    }

    static int color(class_332 c, String text) {
        // When a text is drawn more than once, the color of its first draw is returned; a text
        // that was never drawn fails the test with its own name.
        return c.drawn().stream().filter(d -> d.kind().equals("text") && d.text().equals(text)).findFirst().orElseThrow(() -> new AssertionError(text + " not drawn")).color();
    }
}
