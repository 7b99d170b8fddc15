// Stand-in for Minecraft 1.21.1 class_1936 (WorldAccess): the world as block hooks see it.
package net.minecraft;

public interface class_1936 extends class_1922 {}
