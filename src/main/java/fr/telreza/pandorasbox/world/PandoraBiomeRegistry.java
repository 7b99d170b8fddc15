/*
 * Collects biome holders from the dynamic biome registry as it is set up, then picks a subset for
 * the Pandora Realm. initialize registers a callback once. Each new registry instance replaces the
 * previous contents, its current entries are copied, and later additions arrive through an
 * entry-added listener. snapshot sorts the collected entries, greedily keeps those that pass
 * hasValidFeatureOrder together, logs counts and returns an immutable list. LOCK guards ENTRIES
 * and activeRegistry for both the callbacks and snapshot.
 */
package fr.telreza.pandorasbox.world;

import fr.telreza.pandorasbox.PandorasBoxMod;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.registry.DynamicRegistrySetupCallback;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7510;
import net.minecraft.class_7924;

public final class PandoraBiomeRegistry {
    private static final Object LOCK = new Object();
    /**
     * Keyed by biome id in insertion order; adding an existing id replaces its holder, so no id
     * appears twice.
     */
    private static final Map<class_2960, class_6880.class_6883<class_1959>> ENTRIES = new LinkedHashMap<>();
    private static class_2378<class_1959> activeRegistry;
    private static boolean initialized;

    private PandoraBiomeRegistry() {
    }

    public static void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        DynamicRegistrySetupCallback.EVENT.register(view -> view.getOptional(class_7924.field_41236).ifPresent(registry -> {
            synchronized (LOCK) {
                // Entries are cleared only when a different registry instance arrives, so a
                // repeated event for the same registry refreshes the existing ids in place.
                if (activeRegistry != registry) {
                    activeRegistry = registry;
                    ENTRIES.clear();
                }
                registry.method_40270().forEach(entry -> add(registry.method_10221(entry.comp_349()), entry));
            }
            // The listener is registered after the existing entries are copied, and add takes LOCK
            // itself, so biomes added later join ENTRIES as they appear. A raw id that
            // method_40265 cannot resolve is ignored.
            view.registerEntryAdded(class_7924.field_41236, (rawId, id, biome) ->
                    registry.method_40265(rawId).ifPresent(entry -> add(id, entry)));
        }));
    }

    private static void add(class_2960 id, class_6880.class_6883<class_1959> entry) {
        // Null ids and those flagged by isTechnicalBiome are dropped here, so snapshot never sees
        // them.
        if (id == null || isTechnicalBiome(id)) {
            return;
        }
        synchronized (LOCK) {
            ENTRIES.put(id, entry);
        }
    }

    public static List<class_6880<class_1959>> snapshot() {
        synchronized (LOCK) {
            List<Map.Entry<class_2960, class_6880.class_6883<class_1959>>> sorted = new ArrayList<>(ENTRIES.entrySet());
            // Modded namespaces sort before vanilla, then by namespace and path.
            sorted.sort(Comparator
                    .comparing((Map.Entry<class_2960, class_6880.class_6883<class_1959>> entry) ->
                            entry.getKey().method_12836().equals("minecraft"))
                    .thenComparing(entry -> entry.getKey().method_12836())
                    .thenComparing(entry -> entry.getKey().method_12832()));
            // Throws when no usable biome was collected, for example before the registry callback
            // has run.
            if (sorted.isEmpty()) {
                throw new IllegalStateException("Pandora Realm could not find any registered biome");
            }

            // Each namespace is first tried as a whole; only a conflicting namespace
            // is then tested biome by biome.
            Map<String, List<Map.Entry<class_2960, class_6880.class_6883<class_1959>>>> byNamespace = new LinkedHashMap<>();
            for (Map.Entry<class_2960, class_6880.class_6883<class_1959>> entry : sorted) {
                byNamespace.computeIfAbsent(entry.getKey().method_12836(), ignored -> new ArrayList<>()).add(entry);
            }

            List<class_6880<class_1959>> accepted = new ArrayList<>();
            Set<class_2960> skipped = new LinkedHashSet<>();
            for (List<Map.Entry<class_2960, class_6880.class_6883<class_1959>>> namespaceEntries : byNamespace.values()) {
                // The trial list includes everything accepted so far, so a namespace is also
                // checked against earlier namespaces. This makes acceptance order-dependent: a
                // biome kept early can cause a later conflicting one to be skipped.
                List<class_6880<class_1959>> wholeNamespace = new ArrayList<>(accepted);
                namespaceEntries.forEach(entry -> wholeNamespace.add(entry.getValue()));
                if (hasValidFeatureOrder(wholeNamespace)) {
                    namespaceEntries.forEach(entry -> accepted.add(entry.getValue()));
                    continue;
                }
                for (Map.Entry<class_2960, class_6880.class_6883<class_1959>> entry : namespaceEntries) {
                    // Per-biome trials grow accepted as they succeed, so within a conflicting
                    // namespace the earlier-sorted biome of a clashing pair is kept.
                    List<class_6880<class_1959>> test = new ArrayList<>(accepted);
                    test.add(entry.getValue());
                    if (hasValidFeatureOrder(test)) {
                        accepted.add(entry.getValue());
                    } else {
                        skipped.add(entry.getKey());
                    }
                }
            }
            if (accepted.isEmpty()) {
                accepted.add(findFallback(sorted));
            }

            int moddedCount = 0;
            for (class_6880<class_1959> biome : accepted) {
                // Counts modded biomes by resolving each holder back to its id through
                // activeRegistry; if none is set, nothing counts as modded.
                class_2960 id = activeRegistry == null ? null : activeRegistry.method_10221(biome.comp_349());
                if (id != null && !id.method_12836().equals("minecraft")) {
                    moddedCount++;
                }
            }
            PandorasBoxMod.LOGGER.info(
                    "Pandora Realm selected {} biomes, including {} modded biomes; {} incompatible biomes were skipped.",
                    accepted.size(), moddedCount, skipped.size()
            );
            if (!skipped.isEmpty()) {
                PandorasBoxMod.LOGGER.warn("Pandora Realm skipped biomes with incompatible feature order: {}", skipped);
            }
            // The returned list is immutable and unaffected by later registry callbacks.
            return List.copyOf(accepted);
        }
    }

    private static boolean hasValidFeatureOrder(List<class_6880<class_1959>> biomes) {
        // Zero or one biome cannot conflict, so the check is skipped. Otherwise success means
        // method_44210 returned without throwing, and any RuntimeException it raises is read as an
        // incompatible order.
        if (biomes.size() < 2) {
            return true;
        }
        try {
            class_7510.method_44210(
                    biomes,
                    biome -> biome.comp_349().method_30970().method_30983(),
                    false
            );
            return true;
        } catch (RuntimeException exception) {
            return false;
        }
    }

    private static class_6880.class_6883<class_1959> findFallback(List<Map.Entry<class_2960, class_6880.class_6883<class_1959>>> entries) {
        class_2960 plains = class_2960.method_60656("plains");
        for (Map.Entry<class_2960, class_6880.class_6883<class_1959>> entry : entries) {
            if (entry.getKey().equals(plains)) {
                return entry.getValue();
            }
        }
        return entries.getFirst().getValue();
    }

    private static boolean isTechnicalBiome(class_2960 id) {
        // Unlike PandoraBiomeClassifier.isAllowed, paths here are tested as stored, without
        // lowercasing or normalizing, and the_void is also excluded.
        if (id.equals(class_2960.method_60656("the_void"))) {
            return true;
        }
        String namespace = id.method_12836();
        String path = id.method_12832();
        if (namespace.equals("cobblesafari") || namespace.equals("mr_cobblesafari")) {
            return true;
        }
        if (namespace.equals("terrablender") && path.contains("placeholder")) {
            return true;
        }
        return path.contains("placeholder")
                || path.contains("debug")
                || path.contains("dummy")
                || path.equals("empty")
                || path.equals("none")
                || path.contains("test_biome");
    }
}
