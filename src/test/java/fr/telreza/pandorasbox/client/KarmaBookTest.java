/*
 * Drives the karma book end to end: using the item opens a server handler, Client builds the
 * matching client screen, and show() copies the server's test slot to the client before each frame
 * is read. It checks the empty prompt, the karma text and its color for a negative and a positive
 * item, that only one item is taken from a stack, and that closing returns the tested item to the
 * inventory or drops it when no slot is free.
 */
package fr.telreza.pandorasbox.client;

import static org.junit.jupiter.api.Assertions.*;

import fr.telreza.pandorasbox.registry.ModItems;
import fr.telreza.pandorasbox.registry.ModScreenHandlers;
import fr.telreza.pandorasbox.screen.KarmaBookScreenHandler;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class KarmaBookTest {
    @Test
    void theBookShowsTheTestedItemsKarmaAndGivesItBackOnClose() throws Exception {
        class_3222 player = Client.player();
        class_3218 world = (class_3218) player.method_37908();
        class_1661 inv = player.method_31548();
        inv.method_5447(0, new class_1799(ModItems.KARMA_BOOK));
        inv.method_5447(1, new class_1799(class_1802.field_8511, 5));
        inv.method_5447(2, new class_1799(class_1802.field_8371).setEnchanted(true));
        ModItems.KARMA_BOOK.method_7836(world, player, class_1268.field_5808);
        // Using the book replaced the player's open handler; keeping it lets the test click slots
        // on the server side directly.
        KarmaBookScreenHandler server = (KarmaBookScreenHandler) player.field_7512;
        var book = Client.open(ModScreenHandlers.KARMA_BOOK, player, "container.pandorasbox.karma_book");
        class_332 c = Client.frame(book.screen(), 0, 0);
        assertEquals(0xFFB8AFC8, Client.color(c, "Place an item"));
        // The background is painted once a frame: one dimming leaves the corner at alpha 192
        assertEquals(0xC0, c.image().getRGB(0, 0) >>> 24);

        // Shift-click puts one rotten flesh in; the taken slot accepts nothing more
        server.method_7601(player, 29);
        // Slot 29 holds inventory slot 1, as the count falling from 5 to 4 shows.
        assertEquals(4, inv.method_5438(1).method_7947());
        assertTrue(server.method_7601(player, 30).method_7960());
        c = show(book, server);
        assertEquals(0xFFF7EEDF, Client.color(c, "Rotten Flesh"));
        assertEquals(0xFFFF6B7D, Client.color(c, "Karma: -0.08"));
        // Shift-clicking the test slot (0) merges the flesh back, restoring the count of 5.
        server.method_7601(player, 0);
        assertEquals(5, inv.method_5438(1).method_7947());

        // An enchanted sword is rare: 15, +10 for glint
        server.method_7601(player, 30);
        c = show(book, server);
        assertTrue(Client.texts(c, "text").contains("Iron Sword"));
        assertEquals(0xFFFFD36A, Client.color(c, "Karma: +0.25"));
        player.method_7346();
        assertEquals(class_1802.field_8371, inv.method_5438(2).method_7909());

        // Inventory full: closing drops the item
        ModItems.KARMA_BOOK.method_7836(world, player, class_1268.field_5808);
        player.field_7512.method_7601(player, 30);
        // Only the empty slots among the first 36 are filled, including the one the sword left, so
        // closing has nowhere to return it.
        for (int i = 0; i < 36; i++) if (inv.method_5438(i).method_7960()) inv.method_5447(i, new class_1799(class_1802.field_20391, 64));
        player.method_7346();
        boolean dropped = false;
        // The |= keeps the flag set once any item entity carrying the sword has been found.
        for (class_1297 e : world.method_27909()) dropped |= e instanceof class_1542 d && d.method_6983().method_7909() == class_1802.field_8371;
        assertTrue(dropped);
    }

    /** The server's slot update reaches the client's handler, then a frame is drawn. */
    private static class_332 show(Client.Opened<KarmaBookScreenHandler> book, KarmaBookScreenHandler server) {
        book.handler().field_7761.get(0).method_7673(server.getTestStack().method_7972());
        return Client.frame(book.screen(), 0, 0);
    }
}
