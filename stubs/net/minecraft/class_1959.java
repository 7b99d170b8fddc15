// Stand-in for Minecraft 1.21.1 class_1959 (Biome): a temperature and generation settings.
package net.minecraft;

public final class class_1959 {
    private final float temperature;
    private final class_5485 settings;

    public class_1959(float temperature, class_5485 settings) {
        this.temperature = temperature;
        this.settings = settings;
    }

    public float method_8712() {
        return temperature;
    }

    public class_5485 method_30970() {
        return settings;
    }
}
