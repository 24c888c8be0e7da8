// Stand-in for Minecraft (net.minecraft.network.protocol.Packet): a message to a listener.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
