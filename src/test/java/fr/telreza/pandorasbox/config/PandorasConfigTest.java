/*
 * Checks how PandorasConfig.load() treats its file: a missing file is created from the in-memory
 * defaults, a present one is read with its values clamped and cleaned, and an unreadable one is
 * left untouched while defaults are used. Each test ends by deleting the file and resetting the
 * static data.
 */
package fr.telreza.pandorasbox.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PandorasConfigTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("pandorasbox.json");

    @AfterEach
    void restoreDefaults() throws Exception {
        Files.deleteIfExists(FILE);
        PandorasConfig.data = new PandorasConfig.Data();
    }

    @Test
    void aMissingFileIsWrittenWithDefaults() throws Exception {
        Files.deleteIfExists(FILE);
        PandorasConfig.data.intervalMinutes = 5;
        // The 5 goes away with the old object, so the 60 written below comes from a fresh Data.
        PandorasConfig.data = new PandorasConfig.Data();
        PandorasConfig.load();
        assertTrue(Files.exists(FILE));
        JsonObject written = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        assertEquals(60, written.get("intervalMinutes").getAsInt());
        assertEquals("ITEMS_ONLY", written.get("rewardMode").getAsString());
        assertTrue(written.get("includeVanilla").getAsBoolean());
    }

    @Test
    void aPresentFileIsReadAndSanitized() throws Exception {
        // The config directory may not exist yet, and writeString does not create parent
        // directories.
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"intervalMinutes\": 20000, \"rewardMode\": \"BLOCKS_ONLY\", \"arrivalSound\": false,"
                + " \"blockedNamespaces\": [\" Minecraft \", \"  \", null], \"blockedItemIds\": [\"MINECRAFT:Stone\"]}");
        PandorasConfig.load();
        // 20000 is above the 10080 maximum and is clamped to it.
        assertEquals(10080, PandorasConfig.data.intervalMinutes);
        assertEquals(PandorasConfig.RewardMode.BLOCKS_ONLY, PandorasConfig.data.rewardMode);
        assertEquals(false, PandorasConfig.data.arrivalSound);
        // Namespaces are trimmed and lower-cased, and the blank and null entries are dropped.
        assertEquals(List.of("minecraft"), PandorasConfig.data.blockedNamespaces);
        assertEquals(List.of("minecraft:stone"), PandorasConfig.data.blockedItemIds);

        Files.writeString(FILE, "{\"intervalMinutes\": 0, \"rewardMode\": null}");
        PandorasConfig.load();
        // 0 is raised to the minimum of 1, and a null reward mode falls back to ITEMS_ONLY.
        assertEquals(1, PandorasConfig.data.intervalMinutes);
        assertEquals(PandorasConfig.RewardMode.ITEMS_ONLY, PandorasConfig.data.rewardMode);
    }

    @Test
    void aBrokenFileGivesDefaultsAndIsLeftAsItWas() throws Exception {
        Files.createDirectories(FILE.getParent());
        String broken = "{\"intervalMinutes\": \"soon\",";
        Files.writeString(FILE, broken);
        PandorasConfig.data.intervalMinutes = 7;
        PandorasConfig.load();
        // The 7 set before load is not kept: a failed parse still replaces the data with defaults,
        // and the broken file is not rewritten.
        assertEquals(60, PandorasConfig.data.intervalMinutes);
        assertEquals(broken, Files.readString(FILE));
    }
}
