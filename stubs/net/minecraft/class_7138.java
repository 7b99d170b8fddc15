// Stand-in for Minecraft 1.21.1 class_7138 (NoiseConfig): an empty placeholder.
package net.minecraft;

public class class_7138 {
}
