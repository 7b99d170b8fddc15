package fr.telreza.pandorasbox.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fr.telreza.pandorasbox.PandorasBoxMod;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings live in one static Data instance, read from and written to pandorasbox.json in the
 * loader's config directory.
 */
public final class PandorasConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("pandorasbox.json");

    public static Data data = new Data();

    private PandorasConfig() {
    }

    /**
     * A missing file is created with defaults. Any read or parse error falls back to defaults and
     * leaves the bad file untouched.
     */
    public static void load() {
        if (!Files.exists(PATH)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(PATH)) {
            data = GSON.fromJson(reader, Data.class);
            // An empty file parses to null, so defaults replace it.
            if (data == null) {
                data = new Data();
            }
            data.sanitize();
        } catch (Exception e) {
            PandorasBoxMod.LOGGER.error("Configuration illisible, valeurs par défaut utilisées.", e);
            data = new Data();
        }
    }

    public static void save() {
        // Sanitizing first keeps the saved file within the ranges load enforces. It also
        // normalizes the live data.
        data.sanitize();
        try {
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(data, writer);
            }
        } catch (Exception e) {
            PandorasBoxMod.LOGGER.error("Impossible d'enregistrer la configuration.", e);
        }
    }

    public enum RewardMode {
        ITEMS_ONLY,
        BLOCKS_ONLY,
        EVERYTHING
    }

    public static final class Data {
        public int intervalMinutes = 60;
        public RewardMode rewardMode = RewardMode.ITEMS_ONLY;
        public boolean includeVanilla = true;
        public boolean excludeTechnicalItems = true;
        public boolean arrivalSound = true;
        public boolean arrivalParticles = true;
        public List<String> blockedNamespaces = new ArrayList<>();
        public List<String> blockedItemIds = new ArrayList<>();

        public void sanitize() {
            // Clamped to 1..10080 minutes (one week). For example, 0 becomes 1 and 20000 becomes
            // 10080.
            intervalMinutes = Math.max(1, Math.min(10080, intervalMinutes));
            if (rewardMode == null) {
                rewardMode = RewardMode.ITEMS_ONLY;
            }
            if (blockedNamespaces == null) {
                blockedNamespaces = new ArrayList<>();
            }
            if (blockedItemIds == null) {
                blockedItemIds = new ArrayList<>();
            }
            // Null and blank entries go first so the trim below never sees null. " Minecraft "
            // becomes "minecraft". Duplicates are kept.
            blockedNamespaces.removeIf(s -> s == null || s.isBlank());
            blockedItemIds.removeIf(s -> s == null || s.isBlank());
            blockedNamespaces.replaceAll(s -> s.trim().toLowerCase());
            blockedItemIds.replaceAll(s -> s.trim().toLowerCase());
        }

        /**
         * The lists are copied, so editing the copy's lists leaves this instance unchanged.
         */
        public Data copy() {
            Data c = new Data();
            c.intervalMinutes = intervalMinutes;
            c.rewardMode = rewardMode;
            c.includeVanilla = includeVanilla;
            c.excludeTechnicalItems = excludeTechnicalItems;
            c.arrivalSound = arrivalSound;
            c.arrivalParticles = arrivalParticles;
            c.blockedNamespaces = new ArrayList<>(blockedNamespaces);
            c.blockedItemIds = new ArrayList<>(blockedItemIds);
            return c;
        }
    }
}
