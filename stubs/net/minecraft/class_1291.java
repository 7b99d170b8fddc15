// Stand-in for Minecraft 1.21.1 class_1291 (StatusEffect): identity only; entries come from class_1294.
package net.minecraft;

public class class_1291 {
}
