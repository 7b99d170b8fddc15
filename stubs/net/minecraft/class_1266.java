// Stand-in for Minecraft 1.21.1 class_1266 (LocalDifficulty): passed to mob initialization, no state here.
package net.minecraft;

public class class_1266 {
}
