package fr.telreza.pandorasbox.block;

import com.mojang.serialization.MapCodec;

import fr.telreza.pandorasbox.portal.PandoraPortalHelper;
import fr.telreza.pandorasbox.registry.ModBlocks;
import fr.telreza.pandorasbox.world.ModWorlds;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5454;
import net.minecraft.class_9797;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * The portal plane (vanilla-nether-portal style).
 *
 * <p>It does no dimension travel itself: entities touching it arm a
 * 60-tick delay ({@link #method_60772}); after it expires, vanilla calls
 * {@link #method_60770} to find the matching portal in the other world
 * (creating a linked one if none exists) and teleport the entity there.
 */
public final class PandoraPortalBlock extends class_2248 implements class_9797 {

    /**
     * Codec returned by method_53969 below; it is built from the settings-only constructor.
     */
    public static final MapCodec<PandoraPortalBlock> CODEC = method_54094(PandoraPortalBlock::new);

    /** The plane's orientation: the horizontal axis the plane spans. */
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;

    /**
     * A slab for a plane spanning X: it covers 0–16 on the first two coordinates and 6–10 on the
     * third, so it is 4 units thick and centred.
     */
    private static final class_265 X_SHAPE = class_2248.method_9541(0, 0, 6, 16, 16, 10);
    /**
     * The same slab turned a quarter, for a plane spanning Z.
     */
    private static final class_265 Z_SHAPE = class_2248.method_9541(6, 0, 0, 10, 16, 16);

    public PandoraPortalBlock(final class_4970.class_2251 settings) {
        super(settings);
        // The default state uses field_11048, which method_9530 pairs with X_SHAPE.
        method_9590(this.method_9595().method_11664().method_11657(AXIS, class_2350.class_2351.field_11048));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(final class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AXIS);
    }

    @Override
    protected class_265 method_9530(
        final class_2680 state,
        final class_1922 world,
        final class_2338 pos,
        final class_3726 context
    ) {
        // Any axis value other than field_11048 falls to Z_SHAPE.
        return state.method_11654(AXIS) == class_2350.class_2351.field_11048 ? X_SHAPE : Z_SHAPE;
    }

    /** Arms the 60-tick timer; {@link #method_60770} fires once it completes. */
    @Override
    protected void method_9548(
        final class_2680 state,
        final class_1937 world,
        final class_2338 pos,
        final class_1297 entity
    ) {
        entity.method_60697(this, pos);
    }

    @Override
    public int method_60772(final class_3218 world, final class_1297 entity) {
        // The delay is the same for every entity and every world.
        return 60;
    }

    @Override
    public class_9797.class_9798 method_60778() {
        return class_9797.class_9798.field_52061;
    }

    /**
     * Teleports the entity to this portal's counterpart in the sibling
     * dimension, found or created by {@link PandoraPortalHelper}.
     */
    @Nullable
    @Override
    public class_5454 method_60770(final class_3218 world, final class_1297 entity, final class_2338 pos) {
        final MinecraftServer server = world.method_8503();
        // Links two ways. From PANDORA_REALM the target is method_30002. From any other world,
        // including a third dimension, the target is the realm.
        final class_3218 destination =
            world.method_27983().equals(ModWorlds.PANDORA_REALM) ? server.method_30002() : server.method_3847(ModWorlds.PANDORA_REALM);
        // The realm world may be absent on this server. Returning null gives no teleport target.
        if (destination == null) {
            return null;
        }
        // The entered plane's axis is read from the world at pos and passed to the helper with the
        // source position.
        final class_2350.class_2351 axis = world.method_8320(pos).method_11654(AXIS);
        final class_2338 exit = PandoraPortalHelper.findOrCreateLinkedExit(world, destination, pos, axis);
        final class_2680 exitState = destination.method_8320(exit);
        // If the exit position holds no portal block, fall back to the entry axis rather than
        // reading AXIS from a foreign state.
        final class_2350.class_2351 exitAxis = exitState.method_27852(ModBlocks.PANDORA_PORTAL)
            ? exitState.method_11654(AXIS) : axis;
        // Offset from method_24955(exit): 0.5 along the exit plane's axis and 0.1 up. An X-axis
        // exit adds (0.5, 0.1, 0.0), a Z-axis exit (0.0, 0.1, 0.5).
        final class_243 target = class_243.method_24955(exit)
            .method_1031(exitAxis == class_2350.class_2351.field_11048 ? 0.5 : 0.0, 0.1,
                exitAxis == class_2350.class_2351.field_11051 ? 0.5 : 0.0);
        // The entity's own values from method_18798, method_36454 and method_36455 are carried
        // across unchanged.
        return new class_5454(destination, target, entity.method_18798(), entity.method_36454(), entity.method_36455(),
            class_5454.field_52246);
    }

    /**
     * On any neighbor update, a portal whose frame is no longer intact turns
     * to air and is removed from the link registry on the server.
     */
    @Override
    protected class_2680 method_9559(
        final class_2680 state,
        final class_2350 direction,
        final class_2680 neighborState,
        final class_1936 world,
        final class_2338 pos,
        final class_2338 neighborPos
    ) {
        // Runs on every neighbor update, whatever its direction. The helper judges from pos and
        // axis alone.
        if (PandoraPortalHelper.isPortalIntact(world, pos, state.method_11654(AXIS))) {
            return state;
        }
        // forgetPortal needs a class_3218. On any other world the block still turns to air, but no
        // registry entry is touched.
        if (world instanceof class_3218 serverWorld) {
            PandoraPortalHelper.forgetPortal(serverWorld, pos, state.method_11654(AXIS));
        }
        return class_2246.field_10124.method_9564();
    }

    @Override
    protected class_2680 method_9598(final class_2680 state, final class_2470 rotation) {
        // Only the two rotations listed swap X and Z. Every other rotation keeps the axis.
        return switch (rotation) {
            case field_11463, field_11465 -> state.method_11657(
                AXIS,
                state.method_11654(AXIS) == class_2350.class_2351.field_11048
                    ? class_2350.class_2351.field_11051 : class_2350.class_2351.field_11048
            );
            default -> state;
        };
    }
}
