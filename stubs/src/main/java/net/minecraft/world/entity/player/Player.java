// Stand-in for Minecraft (net.minecraft.world.entity.player.Player): a player with an inventory and a game mode.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    /**
     * Null when no menu is open in this stub, where the game falls back to the player's own
     * inventory menu.
     */
    public @Nullable AbstractContainerMenu containerMenu;
    private GameType gameMode = GameType.SURVIVAL;

    public Player(Level level) {
        super(level, 0.6f, 1.8f);
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getOffhand();
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setSelectedItem(stack);
        else inventory.setOffhand(stack);
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    /** Sneaking makes a click use the held item rather than the block. */
    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state);
    }

    public float getDestroySpeed(BlockState state) {
        // Uses only the held item's speed in this stub, unlike the game, which also weighs
        // effects, water and being off the ground.
        return getMainHandItem().getDestroySpeed(state);
    }

    /** Only a server player can open a menu; see ServerPlayer. */
    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        return OptionalInt.empty();
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return openMenu(provider, buf -> {
        });
    }

    public void closeContainer() {
        // Clears the menu to null in this stub; the game sets it back to the inventory menu.
        containerMenu = null;
    }

    @Override
    public void tick() {
        if (level instanceof ServerLevel server) inventory.tick(server);
    }
}
