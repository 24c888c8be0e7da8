/*
 * Feeds JEI with this mod's recipe-viewer content. Each info entry becomes an ingredient
 * information page for its item. Each big door example becomes a synthetic shapeless crafting
 * recipe and is added to the vanilla crafting category. The plugin is identified by the mod's
 * "jei" id.
 */
package dalvevio.malisisdoorsrevived.integracion.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeRegistration;

import dalvevio.malisisdoorsrevived.MalisisDoors;
import dalvevio.malisisdoorsrevived.recipe.RecipeViewerContent;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapelessRecipe;

@JeiPlugin
public class MalisisDoorsJeiPlugin implements IModPlugin {

    @Override
    public Identifier getPluginUid() {
        return MalisisDoors.id("jei");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Each entry adds one information page, attached to its own item.
        for (RecipeViewerContent.Info info : RecipeViewerContent.infos()) {
            registration.addIngredientInfo(info.item(), info.text());
        }
        // Examples are not registered recipes, so each is wrapped in a RecipeHolder keyed by its
        // id under the recipe registry. Each one is shown as a shapeless redstone-category recipe
        // over its inputs. The recipe's result is built from only the example result's item.
        List<RecipeHolder<CraftingRecipe>> recipes = RecipeViewerContent.bigDoorExamples().stream()
            .map(example -> new RecipeHolder<CraftingRecipe>(
                ResourceKey.create(Registries.RECIPE, example.id()),
                new ShapelessRecipe(
                    new Recipe.CommonInfo(false),
                    new CraftingRecipe.CraftingBookInfo(CraftingBookCategory.REDSTONE, ""),
                    new ItemStackTemplate(example.result().getItem()),
                    example.inputs()
                )
            ))
            .toList();
        registration.addRecipes(RecipeTypes.CRAFTING, recipes);
    }
}
