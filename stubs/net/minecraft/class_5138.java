// Stand-in for Minecraft 1.21.1 class_5138 (StructureAccessor): an empty placeholder.
package net.minecraft;

public class class_5138 {
}
