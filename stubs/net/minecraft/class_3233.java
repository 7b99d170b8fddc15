// Stand-in for Minecraft 1.21.1 class_3233 (ChunkRegion): only sea level and bottom Y.
package net.minecraft;

public class class_3233 {
    private final int seaLevel;
    private final int bottomY;

    public class_3233(int seaLevel, int bottomY) {
        this.seaLevel = seaLevel;
        this.bottomY = bottomY;
    }

    public int method_8615() {
        return seaLevel;
    }

    public int method_31607() {
        return bottomY;
    }
}
