// Stand-in for Minecraft 1.21.1 class_3730 (SpawnReason): the reason the mod spawns with.
package net.minecraft;

public enum class_3730 { field_16467 }
