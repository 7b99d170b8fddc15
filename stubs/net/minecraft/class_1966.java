// Stand-in for Minecraft 1.21.1 class_1966 (BiomeSource): abstract source; getBiomes collects biomeStream once.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class class_1966 {
    private Set<class_6880<class_1959>> biomes;

    protected abstract MapCodec<? extends class_1966> method_28442();

    protected abstract Stream<class_6880<class_1959>> method_49494();

    public abstract class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise);

    public Set<class_6880<class_1959>> method_28443() {
        if (biomes == null) {
            // A mutable LinkedHashSet in this stub, unlike Minecraft, which memoizes an immutable
            // set.
            biomes = method_49494().collect(Collectors.toCollection(LinkedHashSet::new));
        }
        return biomes;
    }
}
