// Stand-in for Minecraft (net.minecraft.client.player.LocalPlayer): the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    /** Stand-in: the client copy of a server player, at its position. */
    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level);
        this.serverPlayer = serverPlayer;
        setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
    }

    /** The game mode is the server's, as the real client learns it from the server. */
    @Override
    public boolean isCreative() {
        return serverPlayer.isCreative();
    }
}
