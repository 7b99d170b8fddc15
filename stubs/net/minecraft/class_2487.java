// Stand-in for Minecraft 1.21.1 class_2487 (NbtCompound): a key -> value map (numbers kept as boxed Java values).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public void method_10544(String key, long v) { map.put(key, v); }

    public void method_10569(String key, int v) { map.put(key, v); }

    public void method_10567(String key, byte v) { map.put(key, v); }

    public void method_10582(String key, String v) { map.put(key, class_2519.method_23256(v)); }

    /**
     * Numbers are stored as boxed Java values rather than elements, so overwriting one returns
     * null here, where Minecraft returns the previous numeric element.
     */
    public class_2520 method_10566(String key, class_2520 e) { return map.put(key, e) instanceof class_2520 old ? old : null; }

    public long method_10537(String key) { return map.get(key) instanceof Number n ? n.longValue() : 0L; }

    public int method_10550(String key) { return map.get(key) instanceof Number n ? n.intValue() : 0; }

    public byte method_10571(String key) { return map.get(key) instanceof Number n ? n.byteValue() : 0; }

    public class_2487 method_10562(String key) { return map.get(key) instanceof class_2487 c ? c : new class_2487(); }

    public String method_10558(String key) { return map.get(key) instanceof class_2519 s ? s.method_10714() : ""; }

    public boolean method_10545(String key) { return map.containsKey(key); }

    public class_2499 method_10554(String key, int type) {
        return map.get(key) instanceof class_2499 l && (l.isEmpty() || l.get(0).method_10711() == type) ? l : new class_2499();
    }

    public byte method_10711() { return 10; }

    @Override public String toString() { return map.toString(); }
}
