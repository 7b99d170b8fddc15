// Stand-in for Minecraft 1.21.1 class_3213 (ServerBossBar): the players that see the bar and its visibility.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();
    private boolean visible = true;

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(UUID.randomUUID(), name, color, style);
    }

    public void method_14088(class_3222 player) { players.add(player); player.bossBars.add(this); }

    public void method_14089(class_3222 player) { players.remove(player); player.bossBars.remove(this); }

    public void method_14094() { List.copyOf(players).forEach(this::method_14089); }

    public Collection<class_3222> method_14092() { return Collections.unmodifiableSet(players); }

    /**
     * Only the flag changes here, unlike Minecraft, which also shows or hides the bar on each
     * player's client.
     */
    public void method_14091(boolean visible) { this.visible = visible; }

    public boolean method_14093() { return visible; }
}
