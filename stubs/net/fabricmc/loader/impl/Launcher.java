// Stand-in for Fabric Loader's start: reads fabric.mod.json from the classpath, creates and calls the
// main, client and modmenu entrypoints in that order, then prints what got registered under pandorasbox.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2966;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public final class Launcher {
    private static Map<String, List<Object>> entrypoints;

    private Launcher() {
    }

    /** Starts the mod once per JVM; returns the entrypoint instances by kind. */
    public static synchronized Map<String, List<Object>> start() throws Exception {
        if (entrypoints != null) {
            return entrypoints;
        }
        class_2966.method_12851();
        JsonObject declared;
        try (Reader reader = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            declared = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        Map<String, List<Object>> started = new LinkedHashMap<>();
        // All three kinds must be listed here, as a missing key makes getAsJsonArray return null;
        // Fabric Loader allows any of them to be absent.
        for (String kind : List.of("main", "client", "modmenu")) {
            List<Object> instances = new ArrayList<>();
            for (JsonElement name : declared.getAsJsonArray(kind)) {
                // Only class names with an accessible no-argument constructor work; Fabric Loader
                // also accepts Class::member references and adapter entries.
                Object instance = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                switch (kind) {
                    case "main" -> ((ModInitializer) instance).onInitialize();
                    case "client" -> ((ClientModInitializer) instance).onInitializeClient();
                    // Fabric Loader does not call modmenu entrypoints; Mod Menu reads them itself,
                    // while here the factory is fetched once and dropped.
                    default -> ((ModMenuApi) instance).getModConfigScreenFactory();
                }
                instances.add(instance);
            }
            started.put(kind, instances);
        }
        entrypoints = started;
        return started;
    }

    /** The creative tab's entries, built as the game builds them when the tab opens. */
    public static List<class_1799> tabEntries(class_1761 group) {
        group.method_47306(new class_1761.class_8128(class_7225.class_7874.EMPTY));
        return List.copyOf(group.method_47313());
    }

    public static void main(String[] args) throws Exception {
        start().forEach((kind, instances) -> System.out.println("entrypoint " + kind + ": " + instances.getFirst().getClass().getName()));
        print("blocks", class_7923.field_41175);
        print("items", class_7923.field_41178);
        print("block entity types", class_7923.field_41181);
        print("screen handlers", class_7923.field_41187);
        print("creative tabs", class_7923.field_44687);
        print("biome source codecs", class_7923.field_41156);
        for (class_1761 group : class_7923.field_44687) {
            System.out.println("creative tab " + group.method_7737().getString() + ": "
                    + tabEntries(group).stream().map(stack -> stack.method_7964().getString()).toList());
        }
        System.out.println("config file: " + FabricLoader.getInstance().getConfigDir().resolve("pandorasbox.json"));
    }

    private static void print(String what, class_2378<?> registry) {
        System.out.println(what + ": " + registry.method_40270()
                .map(entry -> entry.method_40237().method_29177())
                .filter(id -> id.method_12836().equals("pandorasbox")).toList());
    }
}
