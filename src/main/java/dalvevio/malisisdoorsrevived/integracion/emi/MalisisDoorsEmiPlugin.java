/*
 * Feeds recipe-viewer content into EMI. On registration, each info entry becomes an info page and
 * each big-door example becomes a crafting display. Both lists come from RecipeViewerContent, so
 * the plugin keeps no state of its own.
 */
package dalvevio.malisisdoorsrevived.integracion.emi;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiCraftingRecipe;
import dev.emi.emi.api.recipe.EmiInfoRecipe;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.util.List;

import dalvevio.malisisdoorsrevived.recipe.RecipeViewerContent;

@EmiEntrypoint
public class MalisisDoorsEmiPlugin implements EmiPlugin {
    @Override
    public void register(EmiRegistry registry) {
        // Each info page shows a single stack of its item and one text entry, and reuses the
        // entry's id.
        for (RecipeViewerContent.Info info : RecipeViewerContent.infos())
            registry.addRecipe(new EmiInfoRecipe(
                    List.of(EmiStack.of(info.item())),
                    List.of(info.text()),
                    info.id()
            ));

        for (RecipeViewerContent.BigDoorExample example : RecipeViewerContent.bigDoorExamples()) {
            // Inputs map one-to-one to ingredients in list order. The final true marks the recipe
            // as shapeless, so EMI does not require the inputs to sit in fixed grid slots.
            registry.addRecipe(new EmiCraftingRecipe(
                    example.inputs().stream().map(EmiIngredient::of).toList(),
                    EmiStack.of(example.result()),
                    example.id(),
                    true
            ));
        }
    }
}
