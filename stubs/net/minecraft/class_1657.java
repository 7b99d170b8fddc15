// Stand-in for Minecraft 1.21.1 class_1657 (PlayerEntity): inventory, hands, open screen handler, drops, messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    @Nullable public class_1703 field_7512;
    private int syncId;
    /** Host: messages sent to this player (chat and action bar). */
    public final List<class_2561> chatMessages = new ArrayList<>(), actionBarMessages = new ArrayList<>();

    /** Host: a player in a world at a position; add it with world.method_8649(player). */
    protected class_1657(class_1937 world, class_243 pos) {
        super(null, world);
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public class_1661 method_31548() { return inventory; }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.field_7544.get(0);
    }

    /**
     * Acts like the server player's version minus the open-screen packet; the game's base player
     * class only returns empty.
     */
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        syncId = syncId % 100 + 1;
        class_1703 handler = factory.createMenu(syncId, inventory, this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        return OptionalInt.of(syncId);
    }

    public void method_7346() {
        if (field_7512 != null) field_7512.method_7595(this);
        field_7512 = null;
    }

    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_243 p = method_19538();
        class_1542 item = new class_1542(method_37908(), p.field_1352, p.field_1351 + 1.32, p.field_1350, stack);
        method_37908().method_8649(item);
        return item;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBarMessages : chatMessages).add(message);
    }
}
