// Stand-in for Minecraft 1.21.1 class_2398 (ParticleTypes): the particles the mod spawns.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11214 = new class_2400(false); // portal
    public static final class_2400 field_11215 = new class_2400(false); // enchant
    public static final class_2400 field_11251 = new class_2400(false); // smoke
    public static final class_2400 field_22246 = new class_2400(false); // soul_fire_flame
    public static final class_2400 field_23190 = new class_2400(false); // reverse_portal
}
