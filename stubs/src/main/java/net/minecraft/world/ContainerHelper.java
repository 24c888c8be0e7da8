// Stand-in for Minecraft (net.minecraft.world.ContainerHelper): saves and loads a list of slots.
package net.minecraft.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Saves each non-empty slot as its number and stack under "Items"; loading puts each stack back
 * and skips slot numbers outside the list.
 */
public class ContainerHelper {
    /**
     * The game writes the slot as a byte with the stack's fields beside it; this stub writes an
     * int slot and nests the stack under "item".
     */
    private record SlotStack(int slot, ItemStack stack) {
    }

    /** Each non-empty stack with its slot number, under "Items", as the game saves containers. */
    private static final Codec<List<SlotStack>> ITEMS = RecordCodecBuilder.<SlotStack>create(i -> i.group(
            Codec.INT.fieldOf("Slot").forGetter(SlotStack::slot),
            ItemStack.CODEC.fieldOf("item").forGetter(SlotStack::stack)).apply(i, SlotStack::new)).listOf();

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        List<SlotStack> stacks = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty()) stacks.add(new SlotStack(i, items.get(i)));
        }
        output.store("Items", ITEMS, stacks);
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        for (SlotStack s : input.read("Items", ITEMS).orElse(List.of())) {
            if (s.slot() >= 0 && s.slot() < items.size()) items.set(s.slot(), s.stack());
        }
    }
}
