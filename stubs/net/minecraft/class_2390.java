// Stand-in for Minecraft 1.21.1 class_2390 (DustParticleEffect): coloured dust.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    private final Vector3f color;
    private final float scale;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
        // The scale is kept as given; Minecraft clamps it to 0.01–4.
        this.scale = scale;
    }

    public Vector3f method_59843() { return color; }

    public float method_59846() { return scale; }
}
