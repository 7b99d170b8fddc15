// Stand-in for Minecraft 1.21.1 class_9139 (PacketCodec): a marker; no network in the stand-in host.
package net.minecraft;

public interface class_9139<B, V> {
}
