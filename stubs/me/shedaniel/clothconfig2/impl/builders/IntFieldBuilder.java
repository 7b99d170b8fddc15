// Stand-in for Cloth Config's IntFieldBuilder: an int entry whose out-of-range value shows an error.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.Optional;
import net.minecraft.class_2561;

public class IntFieldBuilder extends FieldBuilder<Integer, IntFieldBuilder> {
    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;

    public IntFieldBuilder(class_2561 name, int value) {
        super(name, value);
        // Literal English messages here; Cloth builds these errors from translatable keys.
        errorSupplier = v -> v < min ? Optional.of(class_2561.method_43470("Value too small! Min: " + min))
                : v > max ? Optional.of(class_2561.method_43470("Value too large! Max: " + max)) : Optional.empty();
    }

    public IntFieldBuilder setMin(int min) {
        this.min = min;
        return this;
    }

    public IntFieldBuilder setMax(int max) {
        this.max = max;
        return this;
    }
}
