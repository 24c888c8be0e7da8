// Stand-in for Minecraft (net.minecraft.network.protocol.game.ClientGamePacketListener): the client side of play.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
