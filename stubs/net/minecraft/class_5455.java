// Stand-in for Minecraft 1.21.1 class_5455 (DynamicRegistryManager): an empty placeholder.
package net.minecraft;

public interface class_5455 {
}
