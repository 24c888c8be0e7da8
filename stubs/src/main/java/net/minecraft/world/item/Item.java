// Stand-in for Minecraft (net.minecraft.world.item.Item): an item kind and its default behaviour.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbility;

import org.jspecify.annotations.Nullable;

public class Item implements ItemLike {
    /** The item that places each block; filled as block items are registered. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private final @Nullable String descriptionId;
    private final boolean blockDescriptionPrefix;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.blockDescriptionPrefix = properties.blockDescriptionPrefix;
        // Without an id, the translation key falls back to the registry name; Minecraft's Item
        // constructor fails when no id was set.
        this.descriptionId = properties.id == null ? null : describe(properties.id.location());
    }

    private String describe(Identifier id) {
        return (blockDescriptionPrefix ? "block." : "item.") + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    @Override
    public Item asItem() {
        return this;
    }

    public Holder<Item> builtInRegistryHolder() {
        return BuiltInRegistries.ITEM.wrapAsHolder(this);
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public String getDescriptionId() {
        return descriptionId != null ? descriptionId : describe(BuiltInRegistries.ITEM.getKey(this));
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId());
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    /**
     * Always false here, and the bar below is a full 13 wide and white whatever the damage;
     * Minecraft shows, sizes and colours the bar from the stack's damage.
     */
    public boolean isBarVisible(ItemStack stack) {
        return false;
    }

    public int getBarWidth(ItemStack stack) {
        return 13;
    }

    public int getBarColor(ItemStack stack) {
        return 0xFFFFFF;
    }

    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return !oldStack.equals(newStack);
    }

    public boolean doesSneakBypassUse(ItemStack stack, LevelReader level, BlockPos pos, Player player) {
        return false;
    }

    public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
        return false;
    }

    /**
     * A fixed speed of 1 and never the correct tool below, ignoring any tool component, which
     * Minecraft reads for both.
     */
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return 1;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return false;
    }

    @Override
    public String toString() {
        return "Item{" + BuiltInRegistries.ITEM.getKey(this) + "}";
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        int maxStackSize = 64;
        @Nullable ResourceKey<Item> id;
        boolean blockDescriptionPrefix;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /** The item takes the translation key of the block of the same id. */
        public Properties useBlockDescriptionPrefix() {
            blockDescriptionPrefix = true;
            return this;
        }
    }
}
