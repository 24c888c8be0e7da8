/*
 * Registers the big door recipe serializer as big_door. The supplier returns the static instance
 * held by BigDoorRecipe, and BigDoorRecipe.getSerializer reads it back through this entry.
 */
package dalvevio.malisisdoorsrevived.registry;

import java.util.function.Supplier;

import dalvevio.malisisdoorsrevived.recipe.BigDoorRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "malisisdoors");

    public static final Supplier<RecipeSerializer<BigDoorRecipe>> BIG_DOOR = SERIALIZERS.register("big_door",
            () -> BigDoorRecipe.SERIALIZER);
}
