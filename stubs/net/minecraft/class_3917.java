// Stand-in for Minecraft 1.21.1 class_3917 (ScreenHandlerType): identifies a kind of screen handler.
package net.minecraft;

public class class_3917<T extends class_1703> {
}
