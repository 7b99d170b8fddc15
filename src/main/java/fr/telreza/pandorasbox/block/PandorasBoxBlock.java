/*
 * Each placed box gets a fresh PandorasBoxBlockEntity, and the block only forwards to it. On the
 * server the ticker runs PandorasBoxBlockEntity.serverTick, and a use hands the entity to the
 * player through method_17355. The comparator level is computed from the entity's inventory. When
 * the block is swapped for a different block, the entity's stacks and its pending fragments are
 * spilled at the position before the super call runs.
 */
package fr.telreza.pandorasbox.block;

import com.mojang.serialization.MapCodec;

import fr.telreza.pandorasbox.block.entity.PandorasBoxBlockEntity;
import fr.telreza.pandorasbox.registry.ModBlockEntities;
import fr.telreza.pandorasbox.registry.ModItems;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * The box itself: its block entity does the work. The block opens it, ticks it on the server, reads
 * it for comparators and empties it into the world when it goes.
 */
public final class PandorasBoxBlock extends class_2237 {
    /**
     * Built from the settings constructor; method_53969 returns this same instance.
     */
    public static final MapCodec<PandorasBoxBlock> CODEC = method_54094(PandorasBoxBlock::new);

    public PandorasBoxBlock(final class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(final class_2338 pos, final class_2680 state) {
        return new PandorasBoxBlockEntity(pos, state);
    }

    /**
     * On the client field_9236 is set, so no ticker is returned and the entity never ticks there.
     * The server ticker is tied to ModBlockEntities.PANDORAS_BOX.
     */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(final class_1937 world, final class_2680 state, final class_2591<T> type) {
        // Rewards, sacrifices and waves are decided on the server only.
        return world.field_9236 ? null : method_31618(type, ModBlockEntities.PANDORAS_BOX, PandorasBoxBlockEntity::serverTick);
    }

    @Override
    protected class_2464 method_9604(final class_2680 state) {
        return class_2464.field_11458;
    }

    /**
     * The client side does nothing but still returns field_5812, the same result the server gives.
     */
    @Override
    protected class_1269 method_55766(final class_2680 state, final class_1937 world, final class_2338 pos, final class_1657 player, final class_3965 hit) {
        if (!world.field_9236 && world.method_8321(pos) instanceof PandorasBoxBlockEntity box) {
            player.method_17355(box);
        }
        return class_1269.field_5812;
    }

    @Override
    protected boolean method_9498(final class_2680 state) {
        return true;
    }

    /**
     * Read from the block entity at pos. PandorasBoxTest expects 1 while two diamonds sit in slot
     * 0, and 0 once the hopper below has taken them.
     */
    @Override
    protected int method_9572(final class_2680 state, final class_1937 world, final class_2338 pos) {
        return class_1703.method_7608(world.method_8321(pos));
    }

    @Override
    protected void method_9536(final class_2680 state, final class_1937 world, final class_2338 pos, final class_2680 newState, final boolean moved) {
        // Only a change to another block counts; a state change of the same block keeps the entity
        // and its contents. Pending fragments drop as one single-item stack each and are then
        // cleared, so they cannot be spilled a second time.
        if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof PandorasBoxBlockEntity box) {
            class_1264.method_5451(world, pos, box);
            for (int i = 0; i < box.getPendingFragments(); i++) {
                class_1264.method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), new class_1799(ModItems.PANDORA_FRAGMENT));
            }
            box.clearPendingFragments();
            world.method_8455(pos, this);
        }
        // The super call runs last, after the entity has been read and emptied.
        super.method_9536(state, world, pos, newState, moved);
    }
}
