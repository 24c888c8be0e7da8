// Stand-in for Minecraft (net.minecraft.world.item.Items): the vanilla items; every vanilla block gets its item.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;

public class Items {
    /**
     * Only these items and the block items exist here, and every minecraft block but air gets one,
     * even water, which has no item in Minecraft.
     */
    public static final Item AIR = register("air", Item::new);
    public static final Item HONEYCOMB = register("honeycomb", HoneycombItem::new);
    public static final Item IRON_AXE = register("iron_axe", AxeItem::new);
    public static final Item OAK_DOOR = block(Blocks.OAK_DOOR);
    public static final Item SPRUCE_DOOR = block(Blocks.SPRUCE_DOOR);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);

    static {
        // The block items of the other vanilla blocks, in registry order.
        BuiltInRegistries.BLOCK.stream().filter(b -> b != Blocks.AIR && !Item.BY_BLOCK.containsKey(b)
                && BuiltInRegistries.BLOCK.getKey(b).getNamespace().equals("minecraft")).toList().forEach(Items::block);
        BuiltInRegistries.ITEM.bindTag(ItemTags.PLANKS, List.of(Blocks.OAK_PLANKS, Blocks.SPRUCE_PLANKS, Blocks.BIRCH_PLANKS,
                Blocks.JUNGLE_PLANKS, Blocks.ACACIA_PLANKS, Blocks.DARK_OAK_PLANKS, Blocks.MANGROVE_PLANKS, Blocks.CHERRY_PLANKS,
                Blocks.PALE_OAK_PLANKS, Blocks.BAMBOO_PLANKS, Blocks.CRIMSON_PLANKS, Blocks.WARPED_PLANKS).stream().map(Block::asItem).toList());
    }

    private static Item register(String name, Function<Item.Properties, Item> factory) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.ITEM, id, factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }

    /** Doors take a double-high item, other blocks a plain block item, named as the block. */
    private static Item block(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        Item.Properties properties = new Item.Properties().useBlockDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, id));
        // Only doors get a special class here; Minecraft uses others too, such as for signs and
        // beds.
        return Registry.register(BuiltInRegistries.ITEM, id, block instanceof DoorBlock ? new DoubleHighBlockItem(block, properties) : new BlockItem(block, properties));
    }
}
