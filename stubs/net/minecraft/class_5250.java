// Stand-in for Minecraft 1.21.1 class_5250 (MutableText): key + args or literal, resolved via en_us.json.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.*;
import java.util.regex.*;

public class class_5250 implements class_2561 {
    private static final Map<String, Map<String, String>> LANG = new HashMap<>();
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    public final String key, literal;
    public final Object[] args;

    /**
     * Holds just a key or literal and its args, with no style or siblings, unlike Minecraft's
     * MutableText.
     */
    class_5250(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    @Override public String getString() {
        if (literal != null) return literal;
        int[] next = {0};
        return ARG.matcher(translate(key)).replaceAll(m -> Matcher.quoteReplacement(m.group(2).equals("%") ? "%"
            : arg(m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next[0]++)));
    }

    private String arg(int i) {
        Object a = i >= 0 && i < args.length ? args[i] : "";
        return a instanceof class_2561 t ? t.getString() : String.valueOf(a);
    }

    // Tries assets/<part>/lang/en_us.json for each dot-separated part of the key.
    private static synchronized String translate(String key) {
        for (String ns : key.split("\\.")) {
            String v = LANG.computeIfAbsent(ns, n -> {
                Map<String, String> m = new HashMap<>();
                for (JsonObject j : class_2966.json("assets/" + n + "/lang/en_us.json")) j.entrySet().forEach(e -> m.put(e.getKey(), e.getValue().getAsString()));
                return m;
            }).get(key);
            if (v != null) return v;
        }
        return key;
    }

    @Override public String toString() { return getString(); }
}
