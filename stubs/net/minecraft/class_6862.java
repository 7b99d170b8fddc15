// Stand-in for Minecraft 1.21.1 class_6862 (TagKey): members from data/<ns>/tags/<registry>/<path>.json.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    private static final Map<class_6862<?>, Set<class_2960>> CACHE = new HashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    /** Host: is id listed in this tag's JSON files (#tags followed)? */
    public boolean contains(class_2960 id) { return ids(this).contains(id); }

    /**
     * Members are read from classpath tag JSON and cached; in the game a TagKey holds no members,
     * which are bound when data packs load.
     */
    private static synchronized <T> Set<class_2960> ids(class_6862<T> tag) {
        Set<class_2960> set = CACHE.get(tag);
        if (set != null) return set;
        CACHE.put(tag, set = new HashSet<>());
        String file = "data/" + tag.comp_327.method_12836() + "/tags/" + tag.comp_326.method_29177().method_12832() + "/" + tag.comp_327.method_12832() + ".json";
        for (JsonObject json : class_2966.json(file)) {
            for (JsonElement e : json.getAsJsonArray("values")) {
                String v = (e.isJsonObject() ? e.getAsJsonObject().get("id") : e).getAsString();
                class_2960 id = class_2960.method_12829(v.replace("#", ""));
                if (id != null) {
                    if (v.startsWith("#")) set.addAll(ids(new class_6862<>(tag.comp_326, id)));
                    else set.add(id);
                }
            }
        }
        return set;
    }
}
