// Stand-in for Minecraft (net.minecraft.server.level.ServerPlayer): a player on the server, who opens menus.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jspecify.annotations.Nullable;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) level;
    }

    /**
     * Creates the server menu, then, as the open-screen packet does, lets the client build its own menu from the
     * extra data and open the screen registered for the menu type; data slot changes then reach the client menu.
     */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        Minecraft client = Minecraft.getInstance();
        if (client != null && client.gameMode != null && client.gameMode.serverPlayer() == this) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
            extraData.accept(buf);
            MenuScreens.create(menu.getType(), client, containerCounter, provider.getDisplayName(), buf);
            menu.setSynchronizer((changed, id, value) -> {
                if (client.player != null && client.player.containerMenu != null && client.player.containerMenu.containerId == changed.containerId) {
                    client.player.containerMenu.setData(id, value);
                }
            });
        }
        menu.broadcastChanges();
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null) containerMenu.broadcastChanges();
    }
}
