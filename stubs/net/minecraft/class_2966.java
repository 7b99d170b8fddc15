// Stand-in for Minecraft 1.21.1 class_2966 (Bootstrap): loads the registries and vanilla content once.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class class_2966 {
    private static boolean done;

    /**
     * Only forces these four classes to load once; Minecraft's Bootstrap does much more setup than
     * this.
     */
    public static synchronized void method_12851() {
        if (done) return;
        done = true;
        try {
            for (String c : new String[] {"7923", "2246", "1802", "1299"}) Class.forName("net.minecraft.class_" + c);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // Host: every classpath copy of a JSON resource.
    static List<JsonObject> json(String path) {
        List<JsonObject> out = new ArrayList<>();
        try {
            for (URL u : Collections.list(class_2966.class.getClassLoader().getResources(path))) {
                try (Reader r = new InputStreamReader(u.openStream(), StandardCharsets.UTF_8)) {
                    out.add(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }
}
