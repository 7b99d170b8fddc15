/*
 * Opens the config screen through the Mod Menu entrypoint and checks its categories, entry order
 * and reward-mode labels, then checks that edits reach PandorasConfig.data and the file only
 * through a successful save. Each run starts and ends with no file and default data, so the save
 * checks see only what this test wrote.
 */
package fr.telreza.pandorasbox.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.terraformersmc.modmenu.api.*;

import fr.telreza.pandorasbox.config.PandorasConfig;

import java.nio.file.*;
import java.util.*;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    /**
     * The file the config saves to, as the asserts below read it back; deleted around each test.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("pandorasbox.json");

    @AfterEach
    void restore() throws Exception {
        Files.deleteIfExists(FILE);
        // Resets the shared static data so that a saved edit does not leak into other tests.
        PandorasConfig.data = new PandorasConfig.Data();
    }

    @Test
    @SuppressWarnings("unchecked")
    void modMenuOpensTheConfigScreenAndOnlySaveKeepsTheEdits() throws Exception {
        ConfigScreenFactory<?> factory = ((ModMenuApi) Launcher.start().get("modmenu").getFirst()).getModConfigScreenFactory();
        Files.deleteIfExists(FILE);
        // Kept to prove that a refused or abandoned edit leaves this very object in place.
        PandorasConfig.Data live = PandorasConfig.data;
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {
        };
        ClothConfigScreen screen = (ClothConfigScreen) factory.create(parent);
        assertSame(parent, screen.parent());
        assertEquals(List.of("General", "Filters", "Effects"), screen.categories().stream().map(c -> c.getCategoryKey().getString()).toList());
        // Entry positions matter below: 0 is the interval, 1 the reward mode and 4 the blocked
        // namespaces, as edit() and the cast that follows index them.
        assertEquals(List.of("Reward interval (minutes)", "Rewards", "Include vanilla items", "Exclude technical items",
                "Blocked namespaces", "Blocked items", "Arrival sound", "Arrival particles"),
                screen.entries().stream().map(e -> e.getFieldName().getString()).toList());
        var mode = (AbstractConfigListEntry<PandorasConfig.RewardMode>) screen.entries().get(1);
        List<String> modes = new ArrayList<>();
        // Labels are read in enum order, so the expected list also fixes the order of the
        // RewardMode constants.
        for (var m : PandorasConfig.RewardMode.values()) {
            mode.setValue(m);
            modes.add(mode.getDisplayedValue().getString());
        }
        assertEquals(List.of("Items only", "Blocks only", "Everything"), modes);

        // Leaving without Save, or Save refused (interval out of 1..10080), changes nothing
        edit(screen, 30);
        // The first screen is dropped unsaved; the asserts below show that its 30 never reached
        // the live data.
        screen = (ClothConfigScreen) factory.create(parent);
        edit(screen, 0);
        assertFalse(screen.save());
        assertSame(live, PandorasConfig.data);
        assertEquals(60, live.intervalMinutes);
        assertEquals(List.of(), live.blockedNamespaces);
        assertFalse(Files.exists(FILE));

        edit(screen, 30);
        assertTrue(screen.save());
        // A successful save puts a new Data object in place instead of changing the old one, so
        // code holding the earlier reference keeps the old values.
        assertNotSame(live, PandorasConfig.data);
        assertEquals(30, PandorasConfig.data.intervalMinutes);
        // The typed " Create " is stored trimmed and lower-cased.
        assertEquals(List.of("create"), PandorasConfig.data.blockedNamespaces);
        JsonObject written = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        assertEquals(30, written.get("intervalMinutes").getAsInt());
        assertEquals("create", written.getAsJsonArray("blockedNamespaces").get(0).getAsString());
    }

    /** Typing in the interval field and the namespace list (whose widget gives a new list). */
    @SuppressWarnings("unchecked")
    private static void edit(ClothConfigScreen screen, int interval) {
        ((AbstractConfigListEntry<Integer>) screen.entries().get(0)).setValue(interval);
        ((AbstractConfigListEntry<List<String>>) screen.entries().get(4)).setValue(new ArrayList<>(List.of(" Create ")));
    }
}
