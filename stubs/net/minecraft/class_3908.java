// Stand-in for Minecraft 1.21.1 class_3908 (NamedScreenHandlerFactory): a handler factory with a title.
package net.minecraft;

public interface class_3908 extends class_1270 {
    class_2561 method_5476();
}
