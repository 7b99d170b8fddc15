// Stand-in for Minecraft 1.21.1 class_4284 (DataFixTypes): no data fixing here.
package net.minecraft;

public enum class_4284 { field_19212 }
