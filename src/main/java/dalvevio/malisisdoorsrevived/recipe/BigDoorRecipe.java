/*
 * Defines a crafting recipe that turns one door ingredient plus at least FRAME_COUNT matching
 * block items into a big door, and stores the frame block on the result. The codecs read and write
 * three values: the category, the door ingredient and the result template. Both matches and
 * assemble run getFrame over the grid, so the same scan decides whether the recipe applies and
 * which block becomes the frame. The position of items in the grid plays no part, and the chosen
 * block's default state goes into the frame-state data component of the crafted stack.
 */
package dalvevio.malisisdoorsrevived.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.registry.ModRecipes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class BigDoorRecipe extends CustomRecipe {
    /**
     * Minimum number of frame slots getFrame requires; each non-empty slot counts once whatever
     * its stack size. RecipeViewerContent also reads it to lay out example inputs.
     */
    public static final int FRAME_COUNT = 5;

    /**
     * The category may be absent from recipe data and then falls back to MISC; the door and result
     * fields are required.
     */
    public static final MapCodec<BigDoorRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    CraftingBookCategory.CODEC.fieldOf("category").orElse(CraftingBookCategory.MISC).forGetter(BigDoorRecipe::category),
                    Ingredient.CODEC.fieldOf("door").forGetter(BigDoorRecipe::getDoor),
                    ItemStackTemplate.CODEC.fieldOf("result").forGetter(recipe -> recipe.result))
            .apply(instance, BigDoorRecipe::new));
    /**
     * Fields are encoded in constructor argument order, so the getters here must stay in the same
     * order as the constructor parameters.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BigDoorRecipe> STREAM_CODEC = StreamCodec.composite(
            CraftingBookCategory.STREAM_CODEC, BigDoorRecipe::category,
            Ingredient.CONTENTS_STREAM_CODEC, BigDoorRecipe::getDoor,
            ItemStackTemplate.STREAM_CODEC, recipe -> recipe.result,
            BigDoorRecipe::new);
    public static final RecipeSerializer<BigDoorRecipe> SERIALIZER =
            new RecipeSerializer<>(CODEC, STREAM_CODEC);

    private final CraftingBookCategory category;
    private final Ingredient door;
    private final ItemStackTemplate result;

    public BigDoorRecipe(CraftingBookCategory category, Ingredient door, ItemStackTemplate result) {
        this.category = category;
        this.door = door;
        this.result = result;
    }

    public Ingredient getDoor() {
        return door;
    }

    /**
     * Builds a fresh stack from the template on each call, without the frame component that
     * assemble adds.
     */
    public ItemStack getResult() {
        return result.create();
    }

    @Override
    public CraftingBookCategory category() {
        return this.category;
    }

    /**
     * Scans every slot and returns the stack to use as frame, or EMPTY when the grid fails: a
     * second door, a non-block item, or a block item differing from the first frame each abort at
     * once. Example: one oak door plus five oak planks returns the last plank stack; a door plus
     * four planks returns EMPTY because 4 < FRAME_COUNT; two doors return EMPTY at the second.
     */
    private ItemStack getFrame(CraftingInput input) {
        boolean doorFound = false;
        ItemStack frame = ItemStack.EMPTY;
        int frameCount = 0;

        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }

            // The door test comes first, so an item matching the door ingredient is never counted
            // as frame, even when it is a block item.
            if (door.test(stack)) {
                if (doorFound)
                    return ItemStack.EMPTY;
                doorFound = true;
                continue;
            }

            // Every frame must be the same item as the first one seen; more than FRAME_COUNT
            // matching slots are still accepted.
            if (!(stack.getItem() instanceof BlockItem) || (!frame.isEmpty() && !ItemStack.isSameItem(frame, stack)))
                return ItemStack.EMPTY;
            frame = stack;
            frameCount++;
        }

        return doorFound && frameCount >= FRAME_COUNT ? frame : ItemStack.EMPTY;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return !getFrame(input).isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        ItemStack frame = getFrame(input);
        if (frame.isEmpty())
            return ItemStack.EMPTY;
        ItemStack stack = result.create();
        // The cast holds because getFrame returns a non-empty stack only when its item passed the
        // BlockItem check.
        stack.set(ModDataComponents.FRAME_STATE.get(), ((BlockItem) frame.getItem()).getBlock().defaultBlockState());
        return stack;
    }

    @Override
    public RecipeSerializer<BigDoorRecipe> getSerializer() {
        return ModRecipes.BIG_DOOR.get();
    }
}
