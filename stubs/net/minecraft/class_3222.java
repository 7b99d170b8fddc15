// Stand-in for Minecraft 1.21.1 class_3222 (ServerPlayerEntity): keeps the opening data of extended screen factories.
package net.minecraft;

import java.util.OptionalInt;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
    /** Host: what the last ExtendedScreenHandlerFactory sent to the client (its getScreenOpeningData). */
    @Nullable public Object screenOpeningData;
    /** Host: the boss bars this player's client is shown. */
    public final java.util.Set<class_3213> bossBars = new java.util.HashSet<>();

    public class_3222(class_3218 world, class_243 pos) {
        super(world, pos);
    }

    @Override
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        OptionalInt id = super.method_17355(factory);
        if (id.isPresent() && factory instanceof ExtendedScreenHandlerFactory<?> f) screenOpeningData = f.getScreenOpeningData(this);
        return id;
    }
}
