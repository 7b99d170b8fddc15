// Stand-in for Minecraft 1.21.1 class_1315 (EntityData): extra spawn data, passed through.
package net.minecraft;

public interface class_1315 {
}
