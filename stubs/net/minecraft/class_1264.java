// Stand-in for Minecraft 1.21.1 class_1264 (ItemScatterer): spawns stacks as class_1542 item entities.
package net.minecraft;

public class class_1264 {
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) method_5449(world, pos.x, pos.y, pos.z, inventory.method_5438(i));
    }

    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        while (!stack.method_7960()) {
            // Pieces spawn at the centre, without the game's random offset and velocity.
            world.method_8649(new class_1542(world, x + 0.5, y + 0.5, z + 0.5, stack.method_7971(world.method_8409().method_43048(21) + 10)));
        }
    }
}
