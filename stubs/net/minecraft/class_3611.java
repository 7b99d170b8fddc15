// Stand-in for Minecraft 1.21.1 class_3611 (Fluid): a fluid with its tags and one default state.
package net.minecraft;

import java.util.Set;

public abstract class class_3611 {
    final Set<class_6862<class_3611>> tags;
    private final class_3610 state = new class_3610(this);

    protected class_3611(Set<class_6862<class_3611>> tags) {
        this.tags = tags;
    }

    public class_3610 method_15785() {
        return state;
    }
}
