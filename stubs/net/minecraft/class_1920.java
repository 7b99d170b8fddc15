// Stand-in for Minecraft 1.21.1 class_1920 (BlockRenderView): the world a tint is asked for; no members needed.
package net.minecraft;

public interface class_1920 {
}
