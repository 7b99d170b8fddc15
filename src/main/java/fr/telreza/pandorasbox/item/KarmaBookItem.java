package fr.telreza.pandorasbox.item;

import fr.telreza.pandorasbox.screen.KarmaBookScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Opens the karma book screen when used.
 */
public final class KarmaBookItem extends class_1792 {
    public KarmaBookItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // The screen is opened only on the server. On the client the call just returns the stack.
        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            serverPlayer.method_17355(new ExtendedScreenHandlerFactory<class_2338>() {
                @Override
                public class_2338 getScreenOpeningData(class_3222 player) {
                    // A constant position is sent as opening data. The server-side handler is
                    // built without it.
                    return class_2338.field_10980;
                }

                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43471("container.pandorasbox.karma_book");
                }

                @Override
                @Nullable
                public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
                    return new KarmaBookScreenHandler(syncId, inventory);
                }
            });
        }

        // The same stack is returned, so using the book does not consume it.
        return class_1271.method_29237(stack, world.field_9236);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }
}
