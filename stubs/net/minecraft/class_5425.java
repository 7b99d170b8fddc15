// Stand-in for Minecraft 1.21.1 class_5425 (ServerWorldAccess): marker that class_3218 implements.
package net.minecraft;

public interface class_5425 {
}
