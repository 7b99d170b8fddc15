// Stand-in for Minecraft 1.21.1 class_2520 (NbtElement): type id.
package net.minecraft;

public interface class_2520 {
    byte method_10711();
}
