// Stand-in for Minecraft 1.21.1 class_1259 (BossBar): name, percent, color, style and the three flags.
package net.minecraft;

public abstract class class_1259 {
    private class_2561 name;
    private float percent = 1.0F;
    private final class_1260 color;
    private final class_1261 style;
    private boolean darkenSky, dragonMusic, thickenFog;

    /**
     * The uuid is dropped, and color and style cannot be changed, unlike the game's boss bar.
     */
    public class_1259(java.util.UUID uuid, class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public class_2561 method_5414() { return name; }

    public void method_5413(class_2561 name) { this.name = name; }

    public float method_5412() { return percent; }

    public void method_5408(float percent) { this.percent = percent; }

    public class_1260 method_5420() { return color; }

    public class_1261 method_5415() { return style; }

    public class_1259 method_5406(boolean v) { darkenSky = v; return this; }

    public class_1259 method_5410(boolean v) { dragonMusic = v; return this; }

    public class_1259 method_5411(boolean v) { thickenFog = v; return this; }

    public enum class_1260 { field_5784 }

    public enum class_1261 { field_5795 }
}
