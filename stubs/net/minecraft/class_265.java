// Stand-in for Minecraft 1.21.1 class_265 (VoxelShape): an opaque shape; nothing here reads it.
package net.minecraft;

public class class_265 {}
