// Stand-in for Minecraft 1.21.1 class_3485 (StructureTemplateManager): an empty placeholder.
package net.minecraft;

public class class_3485 {
}
