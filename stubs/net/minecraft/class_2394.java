// Stand-in for Minecraft 1.21.1 class_2394 (ParticleEffect): what world.method_14199 spawns.
package net.minecraft;

public interface class_2394 {
}
