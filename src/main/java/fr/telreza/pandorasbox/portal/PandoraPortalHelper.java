/*
 * Finds a gold-block frame around an empty interior, fills that interior with PANDORA_PORTAL
 * blocks carrying the frame's axis, and records the result in a PortalLinks saved-data object kept
 * per server world. tryCreatePortalFromClick is the build path. findOrCreateLinkedExit resolves a
 * destination by reusing the nearest still-standing record or building a minimal new portal.
 * isPortalIntact and forgetPortal let callers check a portal block and drop its record. Each
 * record stores the lower interior corner, and fill, contains and the exit lookup all measure from
 * it.
 */
package fr.telreza.pandorasbox.portal;

import fr.telreza.pandorasbox.block.PandoraPortalBlock;
import fr.telreza.pandorasbox.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_18;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

/**
 * Builds Pandora portals in gold frames (a nether-portal-like rectangle standing in the X or Z
 * plane around an air interior 2 to 21 wide and 3 to 21 high) and keeps, per world, the link
 * registry of the portals built there.
 */
public final class PandoraPortalHelper {
    private static final int MIN_WIDTH = 2;
    private static final int MAX_WIDTH = 21;
    private static final int MIN_HEIGHT = 3;
    private static final int MAX_HEIGHT = 21;
    /**
     * The exit search uses horizontal distance only, compared squared against 128 * 128 = 16384.
     */
    private static final int EXIT_SEARCH_RADIUS = 128;
    /** Notify listeners and skip neighbour updates, so a half-filled interior does not collapse. */
    private static final int PLACE_FLAGS = 2 | 16;

    private PandoraPortalHelper() {
    }

    /** Looks for a frame around the block in front of the clicked face, X plane first. */
    public static boolean tryCreatePortalFromClick(class_1937 world, class_2338 clickedPos, class_2350 side) {
        // The search starts from the block next to the clicked face. The X plane is tried before
        // Z, so when both planes fit, the X portal is built. Only a server world records the link;
        // on any other world the interior is filled but nothing is recorded.
        class_2338 start = clickedPos.method_10093(side);
        for (class_2350.class_2351 axis : new class_2350.class_2351[] {class_2350.class_2351.field_11048, class_2350.class_2351.field_11051}) {
            Portal portal = findFrame(world, start, axis);
            if (portal != null) {
                fill(world, portal);
                if (world instanceof class_3218 serverWorld) {
                    links(serverWorld).add(portal);
                }
                return true;
            }
        }
        return false;
    }

    /** The portal's row and column through pos must end in frame blocks on both sides. */
    public static boolean isPortalIntact(class_1936 world, class_2338 pos, class_2350.class_2351 axis) {
        // Each of the four walks passes over portal blocks until the first non-portal block, which
        // must be gold. A frame broken at either end of pos's row or column gives false.
        class_2350 along = along(axis);
        return endsInFrame(world, pos, along) && endsInFrame(world, pos, along.method_10153())
                && endsInFrame(world, pos, class_2350.field_11036) && endsInFrame(world, pos, class_2350.field_11033);
    }

    /**
     * Removes every record on the same axis whose interior contains pos, and calls method_80 only
     * when something was actually removed.
     */
    public static void forgetPortal(class_3218 world, class_2338 pos, class_2350.class_2351 axis) {
        PortalLinks links = links(world);
        if (links.portals.removeIf(portal -> portal.axis == axis && portal.contains(pos))) {
            links.method_80();
        }
    }

    /**
     * A standing registered portal in the destination within 128 blocks of pos's x/z, the nearest;
     * else a new 2x3 portal built on the surface there, on a floor. Returns its lower interior corner.
     */
    public static class_2338 findOrCreateLinkedExit(class_3218 from, class_3218 destination, class_2338 pos, class_2350.class_2351 axis) {
        PortalLinks links = links(destination);
        Portal best = null;
        long bestDistance = Long.MAX_VALUE;
        // A record qualifies only inside the radius and only if its corner still holds a portal
        // block, so records of broken portals are skipped but kept. The strict < keeps the
        // first-listed of equally near portals. Example: a corner 100 east and 80 south gives
        // 10000 + 6400 = 16400, over 16384, so it is ignored.
        for (Portal portal : links.portals) {
            long dx = portal.corner.method_10263() - pos.method_10263();
            long dz = portal.corner.method_10260() - pos.method_10260();
            long distance = dx * dx + dz * dz;
            if (distance <= (long) EXIT_SEARCH_RADIUS * EXIT_SEARCH_RADIUS && distance < bestDistance
                    && destination.method_8320(portal.corner).method_27852(ModBlocks.PANDORA_PORTAL)) {
                best = portal;
                bestDistance = distance;
            }
        }
        if (best != null) {
            return best.corner;
        }

        // With no match, the new 2x3 interior starts one block above the height read for pos's
        // column, in the given axis.
        int floorY = destination.method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260());
        Portal portal = new Portal(new class_2338(pos.method_10263(), floorY + 1, pos.method_10260()), axis, MIN_WIDTH, MIN_HEIGHT);
        class_2350 along = along(axis);
        class_2680 frame = frameBlock().method_9564();
        // side points across the plane and is used only to widen the floor.
        class_2350 side = along(axis == class_2350.class_2351.field_11048 ? class_2350.class_2351.field_11051 : class_2350.class_2351.field_11048);
        // i and j run from -1 to width and height inclusive, so a 2x3 interior gets a 4x5 ring of
        // 14 frame blocks. The frame is placed before fill, so the portal blocks go inside a
        // complete frame.
        for (int i = -1; i <= portal.width; i++) {
            for (int j = -1; j <= portal.height; j++) {
                if (i == -1 || i == portal.width || j == -1 || j == portal.height) {
                    destination.method_8652(portal.corner.method_10079(along, i).method_10086(j), frame, PLACE_FLAGS);
                }
            }
            // The floor: the bottom row widened by one block on each side of the plane.
            destination.method_8652(portal.corner.method_10079(along, i).method_10074().method_10093(side), frame, PLACE_FLAGS);
            destination.method_8652(portal.corner.method_10079(along, i).method_10074().method_10079(side, -1), frame, PLACE_FLAGS);
        }
        // The new portal is recorded, so a later lookup within range reuses it instead of building
        // again.
        fill(destination, portal);
        links.add(portal);
        return portal.corner;
    }

    /**
     * start must be air. The corner is found by dropping to the lowest air block below, at most 21
     * steps, then sliding against the axis direction while air continues; gold must sit just
     * beyond. The width loop stops at MAX_WIDTH + 1, so a too-wide gap is rejected rather than
     * measured on. Example: four air blocks followed by gold give width 4.
     */
    private static Portal findFrame(class_1937 world, class_2338 start, class_2350.class_2351 axis) {
        if (!world.method_8320(start).method_26215()) {
            return null;
        }
        class_2350 along = along(axis);
        class_2338 bottom = start;
        for (int i = 0; i < MAX_HEIGHT && world.method_8320(bottom.method_10074()).method_26215(); i++) {
            bottom = bottom.method_10074();
        }
        class_2338 corner = bottom;
        for (int i = 0; i < MAX_WIDTH && world.method_8320(corner.method_10093(along.method_10153())).method_26215(); i++) {
            corner = corner.method_10093(along.method_10153());
        }
        if (!isFrame(world, corner.method_10093(along.method_10153()))) {
            return null;
        }
        int width = 0;
        while (width <= MAX_WIDTH && world.method_8320(corner.method_10079(along, width)).method_26215()) {
            width++;
        }
        if (width < MIN_WIDTH || width > MAX_WIDTH || !isFrame(world, corner.method_10079(along, width))) {
            return null;
        }
        int height = 0;
        // Rows are counted upward while each is fully air with gold at both ends; the first
        // failing row ends the count and becomes the top edge checked below.
        while (height <= MAX_HEIGHT && rowIsOpen(world, corner.method_10086(height), along, width)) {
            height++;
        }
        if (height < MIN_HEIGHT || height > MAX_HEIGHT) {
            return null;
        }
        // Every interior column needs gold directly under the bottom row and directly over the top
        // row.
        for (int i = 0; i < width; i++) {
            if (!isFrame(world, corner.method_10079(along, i).method_10074()) || !isFrame(world, corner.method_10079(along, i).method_10086(height))) {
                return null;
            }
        }
        return new Portal(corner, axis, width, height);
    }

    /** A row of the interior: air all across, with frame blocks at both ends. */
    private static boolean rowIsOpen(class_1937 world, class_2338 rowStart, class_2350 along, int width) {
        if (!isFrame(world, rowStart.method_10093(along.method_10153())) || !isFrame(world, rowStart.method_10079(along, width))) {
            return false;
        }
        for (int i = 0; i < width; i++) {
            if (!world.method_8320(rowStart.method_10079(along, i)).method_26215()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Overwrites every interior block with a portal state carrying the portal's axis, using
     * PLACE_FLAGS. The callers check for air or build the frame first.
     */
    private static void fill(class_1937 world, Portal portal) {
        class_2680 state = ModBlocks.PANDORA_PORTAL.method_9564().method_11657(PandoraPortalBlock.AXIS, portal.axis);
        class_2350 along = along(portal.axis);
        for (int i = 0; i < portal.width; i++) {
            for (int j = 0; j < portal.height; j++) {
                world.method_8652(portal.corner.method_10079(along, i).method_10086(j), state, PLACE_FLAGS);
            }
        }
    }

    private static boolean endsInFrame(class_1936 world, class_2338 pos, class_2350 direction) {
        class_2338 current = pos.method_10093(direction);
        // The walk is bounded to 22 portal blocks, so a longer run stops on a portal block and
        // fails the gold check.
        for (int i = 0; i <= MAX_HEIGHT && world.method_8320(current).method_27852(ModBlocks.PANDORA_PORTAL); i++) {
            current = current.method_10093(direction);
        }
        return isFrame(world, current);
    }

    private static boolean isFrame(class_1936 world, class_2338 pos) {
        return world.method_8320(pos).method_27852(frameBlock());
    }

    private static class_2248 frameBlock() {
        // The frame block is looked up by the id gold_block in the block registry on each call.
        return class_7923.field_41175.method_10223(class_2960.method_60656("gold_block"));
    }

    private static class_2350 along(class_2350.class_2351 axis) {
        // X maps to field_11034 and any other axis to field_11035. Every corner offset steps in
        // this direction.
        return axis == class_2350.class_2351.field_11048 ? class_2350.field_11034 : class_2350.field_11035;
    }

    private static PortalLinks links(class_3218 world) {
        // Fetched through TYPE under the fixed name pandorasbox_portals, so each server world
        // keeps its own list.
        return world.method_17983().method_17924(PortalLinks.TYPE, "pandorasbox_portals");
    }

    private record Portal(class_2338 corner, class_2350.class_2351 axis, int width, int height) {
        boolean contains(class_2338 pos) {
            // offset runs along the plane, and across is the perpendicular coordinate, which must
            // equal the corner's. Example: an X-axis portal at corner (10,64,5), width 2, height
            // 3, contains (11,66,5) but not (11,66,6) or (12,64,5).
            int offset = axis == class_2350.class_2351.field_11048
                    ? pos.method_10263() - corner.method_10263() : pos.method_10260() - corner.method_10260();
            int across = axis == class_2350.class_2351.field_11048
                    ? pos.method_10260() - corner.method_10260() : pos.method_10263() - corner.method_10263();
            int up = pos.method_10264() - corner.method_10264();
            return across == 0 && offset >= 0 && offset < width && up >= 0 && up < height;
        }
    }

    /** The link registry: the portals built in one world, saved with it. */
    private static final class PortalLinks extends class_18 {
        /**
         * Fresh data starts with an empty list; saved data is rebuilt by read.
         */
        static final class_18.class_8645<PortalLinks> TYPE = new class_18.class_8645<>(PortalLinks::new, PortalLinks::read, null);

        private final List<Portal> portals = new ArrayList<>();

        /**
         * Appends without checking for an existing record of the same portal, then calls
         * method_80.
         */
        void add(Portal portal) {
            portals.add(portal);
            method_80();
        }

        static PortalLinks read(class_2487 nbt, class_7225.class_7874 registries) {
            PortalLinks links = new PortalLinks();
            // Each entry of the Portals list becomes a record, using the same keys method_75
            // writes. Axis is parsed with valueOf, so a stored name that is not an enum constant
            // makes the read throw IllegalArgumentException.
            class_2499 list = nbt.method_10554("Portals", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 entry = list.method_10602(i);
                links.portals.add(new Portal(
                        new class_2338(entry.method_10550("X"), entry.method_10550("Y"), entry.method_10550("Z")),
                        class_2350.class_2351.valueOf(entry.method_10558("Axis")),
                        entry.method_10550("Width"), entry.method_10550("Height")));
            }
            return links;
        }

        @Override
        public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
            // One entry per record, in list order. That order is the one ties are broken in on
            // exit lookup.
            class_2499 list = new class_2499();
            for (Portal portal : portals) {
                class_2487 entry = new class_2487();
                entry.method_10569("X", portal.corner.method_10263());
                entry.method_10569("Y", portal.corner.method_10264());
                entry.method_10569("Z", portal.corner.method_10260());
                entry.method_10582("Axis", portal.axis.name());
                entry.method_10569("Width", portal.width);
                entry.method_10569("Height", portal.height);
                list.add(entry);
            }
            nbt.method_10566("Portals", list);
            return nbt;
        }
    }
}
