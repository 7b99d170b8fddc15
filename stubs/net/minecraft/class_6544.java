// Stand-in for Minecraft 1.21.1 class_6544 (MultiNoiseUtil): the sampler answers from a climate function.
package net.minecraft;

public class class_6544 {
    /** Host: the climate at (x, y, z) as the game's sampler would give it. */
    public interface Climate {
        class_6553 at(int x, int y, int z);
    }

    public static final class class_6552 {
        private final Climate climate;

        public class_6552(Climate climate) {
            this.climate = climate;
        }

        public class_6553 method_40444(int x, int y, int z) {
            return climate.at(x, y, z);
        }
    }

    public record class_6553(long comp_112, long comp_113, long comp_114, long comp_115, long comp_116, long comp_117) {
    }
}
