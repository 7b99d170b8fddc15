/*
 * Checks that every block and item registered under the pandorasbox namespace has its JSON files
 * on the test classpath, and that the portal and fire block models tint every face. Block ids are
 * followed through each blockstate variant to the model it names, and item ids go straight to
 * models/item. A missing or non-object file fails inside json().
 */
package fr.telreza.pandorasbox.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;

import java.io.*;
import java.util.List;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

class AssetsTest {
    @Test
    void blocksAndItemsHaveModelsAndThePortalAndFireTakeTheTint() throws Exception {
        Launcher.start();
        for (String id : ids(class_7923.field_41175))
            for (var v : json("blockstates/" + id).getAsJsonObject("variants").entrySet())
                json("models/" + v.getValue().getAsJsonObject().get("model").getAsString().substring(12));
        for (String id : ids(class_7923.field_41178)) json("models/item/" + id);
        for (String block : List.of("pandora_portal", "pandora_fire"))
            for (var e : json("models/block/" + block).getAsJsonArray("elements"))
                for (var f : e.getAsJsonObject().getAsJsonObject("faces").entrySet())
                    assertEquals(0, f.getValue().getAsJsonObject().get("tintindex").getAsInt());
    }

    private static List<String> ids(class_2378<?> registry) {
        // Keeps only entries whose namespace is pandorasbox and returns their paths, the part used
        // in file names.
        return registry.method_40270().map(e -> e.method_40237().method_29177()).filter(id -> id.method_12836().equals("pandorasbox")).map(class_2960::method_12832).toList();
    }

    private static JsonObject json(String path) throws Exception {
        try (var in = AssetsTest.class.getResourceAsStream("/assets/pandorasbox/" + path + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(assertInstanceOf(InputStream.class, in, path))).getAsJsonObject();
        }
    }
}
