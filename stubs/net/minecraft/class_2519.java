// Stand-in for Minecraft 1.21.1 class_2519 (NbtString): an immutable string element (type 8).
package net.minecraft;

public class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) { this.value = value; }

    public static class_2519 method_23256(String value) { return new class_2519(value); }

    public byte method_10711() { return 8; }

    public String method_10714() { return value; }

    @Override public String toString() { return '"' + value + '"'; }
}
