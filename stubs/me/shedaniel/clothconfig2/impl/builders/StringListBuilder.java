// Stand-in for Cloth Config's StringListBuilder: an entry holding a list of strings.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;

public class StringListBuilder extends FieldBuilder<List<String>, StringListBuilder> {
    public StringListBuilder(class_2561 name, List<String> value) {
        super(name, new ArrayList<>(value));
    }
}
