// Stand-in for Minecraft 1.21.1 class_6796 (PlacedFeature): only an identity with a name.
package net.minecraft;

public final class class_6796 {
    private final String name;

    public class_6796(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
