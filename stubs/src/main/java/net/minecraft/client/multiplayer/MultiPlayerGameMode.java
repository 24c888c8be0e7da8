// Stand-in for Minecraft (net.minecraft.client.multiplayer.MultiPlayerGameMode): sends the client's menu clicks to the server player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final ServerPlayer serverPlayer;

    public MultiPlayerGameMode(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    /** What the server does with a menu button packet: click the open menu when the ids match, then sync it. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        if (menu.containerId == containerId && !serverPlayer.isSpectator() && menu.clickMenuButton(serverPlayer, buttonId))
            menu.broadcastChanges();
    }
}
