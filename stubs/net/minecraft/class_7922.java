// Stand-in for Minecraft 1.21.1 class_7922 (DefaultedRegistry): marker; class_2378.Simple gives the default.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
