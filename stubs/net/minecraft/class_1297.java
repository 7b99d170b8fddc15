// Stand-in for Minecraft 1.21.1 class_1297 (Entity): uuid, world, position, angles, glowing, removal, portal travel.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw, pitch;
    private boolean glowing, removed, inPortal;
    private int portalTicks, portalCooldown;
    private class_9797 portal;
    private class_2338 portalPos;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() { return type; }

    public UUID method_5667() { return uuid; }

    public class_1937 method_37908() { return world; }

    public class_243 method_19538() { return pos; }

    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }

    public void method_5725(class_2338 p, float yaw, float pitch) {
        method_5814(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_5649(double x, double y, double z) {
        double dx = pos.field_1352 - x, dy = pos.field_1351 - y, dz = pos.field_1350 - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_5805() { return !removed; }

    public boolean method_31481() { return removed; }

    public void method_5768() { removed = true; }

    public void method_5834(boolean glowing) { this.glowing = glowing; }

    public boolean method_5851() { return glowing; }

    public class_243 method_18798() { return velocity; }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    /** Marks the entity as standing in a portal this tick (the portal's onEntityCollision calls it). */
    public void method_60697(class_9797 portal, class_2338 pos) {
        if (portal != this.portal) portalTicks = 0;
        this.portal = portal;
        portalPos = pos.method_10062();
        inPortal = true;
    }

    /** One tick: block collision at the entity's block pos, then portal counting (after a trip it must be out of portals for 10 ticks). */
    public void method_5773() {
        if (removed) return;
        // Only the block at the entity's position gets onEntityCollision here; the game checks
        // each block its bounding box overlaps.
        class_2338 bp = new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
        world.method_8320(bp).method_26178(world, bp, this);
        if (!inPortal) {
            portal = null;
            portalTicks = 0;
            if (portalCooldown > 0) portalCooldown--;
        } else if (portalCooldown > 0) {
            portalCooldown = 10;
        } else if (world instanceof class_3218 sw && ++portalTicks >= portal.method_60772(sw, this)) {
            portalTicks = 0;
            // Every entity gets a 10-tick cooldown here; in the game only players do, and other
            // entities wait 300.
            portalCooldown = 10;
            class_5454 target = portal.method_60770(sw, this, portalPos);
            if (target != null) method_5731(target);
        }
        inPortal = false;
    }

    public class_1297 method_5731(class_5454 t) {
        class_243 p = t.comp_2821();
        method_5814(p.field_1352, p.field_1351, p.field_1350);
        velocity = t.comp_2822();
        yaw = t.comp_2823();
        pitch = t.comp_2824();
        if (t.comp_2820() != world) {
            world = t.comp_2820();
            // The same object joins the new world here; the game copies a non-player into a new
            // entity and removes the original.
            world.method_8649(this);
        }
        t.comp_2864().onTransition(this);
        return this;
    }
}
