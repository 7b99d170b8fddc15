package fr.telreza.pandorasbox.item;

import fr.telreza.pandorasbox.portal.PandoraPortalHelper;
import fr.telreza.pandorasbox.registry.ModBlocks;
import fr.telreza.pandorasbox.world.ModWorlds;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1786;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2390;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.joml.Vector3f;

/**
 * In the two accepted dimensions this tries to build a portal. If that fails, or in any other
 * dimension, it falls back to the inherited use, and the resulting fire is swapped for Pandora
 * fire.
 */
public final class PandoraIgniterItem extends class_1786 {
    /**
     * Colour 1.0, 0.82, 0.25 with size 1.0. Both spark effects share it.
     */
    private static final class_2390 GOLD_SPARK = new class_2390(new Vector3f(1.0F, 0.82F, 0.25F), 1.0F);

    public PandoraIgniterItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        var world = context.method_8045();
        var player = context.method_8036();
        var clickedPos = context.method_8037();

        if (world.method_27983().equals(class_1937.field_25179)
                || world.method_27983().equals(ModWorlds.PANDORA_REALM)) {
            // The client returns early. Only the server decides whether a portal is built.
            if (world.field_9236) {
                return class_1269.field_5812;
            }

            boolean created = PandoraPortalHelper.tryCreatePortalFromClick(
                    world,
                    clickedPos,
                    context.method_8038()
            );

            // A failed portal attempt falls through to ordinary ignition below.
            if (created) {
                class_1799 stack = context.method_8041();
                // The cost of 1 is charged against the slot matching the hand used. Nothing is
                // charged when there is no player.
                if (player != null) {
                    class_1304 slot = context.method_20287() == class_1268.field_5808
                            ? class_1304.field_6173
                            : class_1304.field_6171;
                    stack.method_7970(1, player, slot);
                }

                // Twelve sparks, each within ±0.4 of the block centre horizontally and 0.7 to 1.2
                // above its base, from (r - 0.5) * 0.8 and 0.7 + r * 0.5.
                for (int i = 0; i < 12; i++) {
                    double px = clickedPos.method_10263() + 0.5 + (world.method_8409().method_43058() - 0.5) * 0.8;
                    double py = clickedPos.method_10264() + 0.7 + world.method_8409().method_43058() * 0.5;
                    double pz = clickedPos.method_10260() + 0.5 + (world.method_8409().method_43058() - 0.5) * 0.8;
                    ((class_3218) world).method_14199(GOLD_SPARK, px, py, pz, 1, 0.0, 0.0, 0.0, 0.0);
                }

                // Pitch varies from 0.75 to 1.0.
                world.method_8396(
                        null,
                        clickedPos,
                        class_3417.field_15145,
                        class_3419.field_15245,
                        1.0F,
                        0.75F + world.method_8409().method_43057() * 0.25F
                );

                return class_1269.field_5812;
            }
        } else if (!world.field_9236 && player != null) {
            player.method_7353(
                    class_2561.method_43471("message.pandorasbox.portal.invalid_dimension"),
                    true
            );
        }

        // Otherwise vanilla ignition, then the placed fire becomes Pandora fire.
        var firePos = clickedPos.method_10093(context.method_8038());
        // The inherited call places the fire. The swap happens only on the server, when that call
        // succeeded and the block next to the clicked face holds the checked block.
        var vanillaResult = super.method_7884(context);

        if (!world.field_9236
                && vanillaResult.method_23665()
                && world.method_8320(firePos).method_27852(class_2246.field_10036)) {
            world.method_8501(firePos, ModBlocks.PANDORA_FIRE.method_9564());

            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(
                        GOLD_SPARK,
                        firePos.method_10263() + 0.5,
                        firePos.method_10264() + 0.45,
                        firePos.method_10260() + 0.5,
                        10,
                        0.22,
                        0.28,
                        0.22,
                        0.015
                );
            }
        }

        return vanillaResult;
    }
}
