// Stand-in for Minecraft 1.21.1 class_3726 (ShapeContext): no members needed.
package net.minecraft;

public interface class_3726 {}
