// Stand-in for Minecraft 1.21.1 class_5485 (GenerationSettings): placed features per generation step.
package net.minecraft;

import java.util.List;

public class class_5485 {
    private final List<class_6885<class_6796>> features;

    public class_5485(List<class_6885<class_6796>> features) {
        this.features = List.copyOf(features);
    }

    public List<class_6885<class_6796>> method_30983() {
        return features;
    }
}
