// Stand-in for Minecraft 1.21.1 class_327 (TextRenderer): a fixed-width font of 6 px per character.
package net.minecraft;

public class class_327 {
    public int method_1727(String s) {
        return s.length() * 6;
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    public String method_27523(String s, int maxWidth) {
        return s.substring(0, Math.max(0, Math.min(s.length(), maxWidth / 6)));
    }
}
