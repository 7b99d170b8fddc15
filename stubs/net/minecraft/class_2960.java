// Stand-in for Minecraft 1.21.1 class_2960 (Identifier): a checked namespace:path pair.
package net.minecraft;

public final class class_2960 {
    private final String ns, path;

    private class_2960(String ns, String path) {
        // A malformed id throws IllegalArgumentException in this stub, unlike Minecraft, which
        // throws its own InvalidIdentifierException.
        if (!ns.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]*")) throw new IllegalArgumentException("Bad id " + ns + ":" + path);
        this.ns = ns;
        this.path = path;
    }

    public static class_2960 method_60655(String ns, String path) { return new class_2960(ns, path); }

    public static class_2960 method_60656(String path) { return new class_2960("minecraft", path); }

    public static class_2960 method_12829(String id) {
        int i = id.indexOf(':');
        try {
            return i < 0 ? method_60656(id) : new class_2960(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String method_12836() { return ns; }

    public String method_12832() { return path; }

    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.ns.equals(ns) && i.path.equals(path); }

    @Override public int hashCode() { return 31 * ns.hashCode() + path.hashCode(); }

    @Override public String toString() { return ns + ":" + path; }
}
