// Stand-in for Minecraft 1.21.1 class_3215 (ServerChunkManager): records the positions marked for client update.
package net.minecraft;

import java.util.*;

public class class_3215 {
    /** Host: positions passed to method_14128, in order. */
    public final List<class_2338> updates = new ArrayList<>();

    public void method_14128(class_2338 pos) { updates.add(pos.method_10062()); }
}
