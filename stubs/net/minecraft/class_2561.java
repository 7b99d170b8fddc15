// Stand-in for Minecraft 1.21.1 class_2561 (Text): factories for translatable and literal texts.
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43471(String key) { return new class_5250(key, null); }

    static class_5250 method_43469(String key, Object... args) { return new class_5250(key, null, args); }

    static class_5250 method_43470(String text) { return new class_5250(null, text); }
}
