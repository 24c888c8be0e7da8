// Stand-in for Minecraft (net.minecraft.world.entity.player.Inventory): a player's 36 slots and off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    private ItemStack offhand = ItemStack.EMPTY;
    private int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelectedItem() {
        return items.get(selected);
    }

    public void setSelectedItem(ItemStack stack) {
        items.set(selected, stack);
    }

    public ItemStack getOffhand() {
        return offhand;
    }

    public void setOffhand(ItemStack stack) {
        offhand = stack;
    }

    /**
     * Counts only the 36 main slots in this stub; the game's inventory also counts armour and off
     * hand slots.
     */
    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        return items.get(slot).split(count);
    }

    /**
     * Does nothing in this stub, unlike the game, which counts each change.
     */
    @Override
    public void setChanged() {
    }

    /** Merges into matching stacks first, then empty slots; what does not fit stays in the stack. */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack slot = items.get(i);
                if (pass == 0 && ItemStack.isSameItemSameComponents(slot, stack)) {
                    int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                    slot.grow(moved);
                    stack.shrink(moved);
                } else if (pass == 1 && slot.isEmpty()) {
                    items.set(i, stack.copy());
                    stack.setCount(0);
                }
            }
        }
        return stack.isEmpty();
    }

    /** Items tick while carried; the selected one and the off hand know their slot. */
    public void tick(ServerLevel level) {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty()) items.get(i).inventoryTick(level, player, i == selected ? EquipmentSlot.MAINHAND : null);
        }
        if (!offhand.isEmpty()) offhand.inventoryTick(level, player, EquipmentSlot.OFFHAND);
    }
}
