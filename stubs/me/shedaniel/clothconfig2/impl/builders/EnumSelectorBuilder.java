// Stand-in for Cloth Config's EnumSelectorBuilder: an enum entry labelled by a name provider.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;
import net.minecraft.class_2561;

public class EnumSelectorBuilder<T extends Enum<?>> extends FieldBuilder<T, EnumSelectorBuilder<T>> {
    public EnumSelectorBuilder(class_2561 name, T value) {
        super(name, value);
        nameProvider = v -> class_2561.method_43470(v.name());
    }

    @SuppressWarnings("rawtypes")
    public EnumSelectorBuilder<T> setEnumNameProvider(Function<Enum, class_2561> provider) {
        nameProvider = provider::apply;
        return this;
    }
}
