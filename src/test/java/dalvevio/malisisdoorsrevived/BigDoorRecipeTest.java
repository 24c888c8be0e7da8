/*
 * Checks the big door crafting rule, which takes one vanilla door plus at least five identical
 * block items in a 3x3 grid. craft asks the test world's recipe lookup for a match, and assemble
 * builds the result from the same items, so callers pass the same item list to both. The first
 * test also places the crafted carriage door and reads the frame block state back from the placed
 * block entity.
 */
package dalvevio.malisisdoorsrevived;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import dalvevio.malisisdoorsrevived.blockentity.MultiBlockDoorBlockEntity;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class BigDoorRecipeTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh world.
     */
    private final TestWorld world = new TestWorld();

    /** A 3x3 grid holding the given items first and empty slots after. */
    private Optional<RecipeHolder<CraftingRecipe>> craft(ItemLike... items) {
        // Items fill the grid row by row from the top left, and empty stacks pad it to nine slots.
        List<ItemStack> grid = new ArrayList<>();
        for (ItemLike item : items) grid.add(new ItemStack(item));
        while (grid.size() < 9) grid.add(ItemStack.EMPTY);
        // A call with six items covers the top two rows. The lookup gives an empty Optional when
        // no crafting recipe matches.
        return world.level.recipeAccess().getRecipeFor(RecipeType.CRAFTING, CraftingInput.of(3, 3, grid), world.level);
    }

    /**
     * The grid is rebuilt because the recipe needs the real input to build its result. orElseThrow
     * fails the test with NoSuchElementException when craft found no match.
     */
    private static ItemStack assemble(Optional<RecipeHolder<CraftingRecipe>> recipe, ItemLike... items) {
        List<ItemStack> grid = new ArrayList<>();
        for (ItemLike item : items) grid.add(new ItemStack(item));
        while (grid.size() < 9) grid.add(ItemStack.EMPTY);
        return recipe.orElseThrow().value().assemble(CraftingInput.of(3, 3, grid));
    }

    @Test
    void J11_doorAndFiveBlocksMakeABigDoorThatPlacesItsFrame() {
        ItemLike c = Blocks.COBBLESTONE;
        // This grid is cobblestone, cobblestone, door in the top row and three cobblestone in the
        // middle row. The spruce case below puts the door in the first slot, so the door's place
        // in the grid is free.
        ItemStack carriage = assemble(craft(c, c, Items.OAK_DOOR, c, c, c), c, c, Items.OAK_DOOR, c, c, c);
        assertEquals(ModItems.CARRIAGE_DOOR.get(), carriage.getItem());
        // The block used for the sides travels on the item as a frame state component.
        assertEquals(Blocks.COBBLESTONE.defaultBlockState(), carriage.get(ModDataComponents.FRAME_STATE.get()));
        assertEquals(ModItems.MEDIEVAL_DOOR.get(), assemble(craft(Items.SPRUCE_DOOR, c, c, c, c, c), Items.SPRUCE_DOOR, c, c, c, c, c).getItem());

        ServerPlayer player = world.player(new BlockPos(1, 1, -2), Direction.SOUTH);
        player.setItemInHand(InteractionHand.MAIN_HAND, carriage);
        // Clicking the top face of (0,0,0) puts the door at (0,1,0), which is where its block
        // entity is read.
        world.use(player, new BlockPos(0, 0, 0), Direction.UP);
        assertEquals(Blocks.COBBLESTONE.defaultBlockState(), world.blockEntity(new BlockPos(0, 1, 0), MultiBlockDoorBlockEntity.class).getFrameState());
    }

    @Test
    void onlyOneDoorAndAtLeastFiveIdenticalBlockItemsMatch() {
        ItemLike c = Blocks.COBBLESTONE;
        // Only four blocks.
        assertTrue(craft(Items.OAK_DOOR, c, c, c, c).isEmpty());
        // Five blocks, but they are not all the same.
        assertTrue(craft(Items.OAK_DOOR, c, c, c, c, Blocks.STONE).isEmpty());
        // Two doors.
        assertTrue(craft(Items.OAK_DOOR, Items.OAK_DOOR, c, c, c, c, c).isEmpty());
        // The fifth item is honeycomb, which places no block.
        assertTrue(craft(Items.OAK_DOOR, c, c, c, c, Items.HONEYCOMB).isEmpty());
        // No door.
        assertTrue(craft(c, c, c, c, c, c).isEmpty());
        // Seven blocks, more than five, still match.
        assertTrue(craft(Items.OAK_DOOR, c, c, c, c, c, c, c).isPresent());
    }
}
