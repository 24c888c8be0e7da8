/*
 * Fills the recipe viewer's client display registry from RecipeViewerContent. Each item listed by
 * infos() gets one information page, and each big-door example gets one custom crafting-style
 * display. The @REIPluginClient annotation is what lets the viewer's Forge loader find this class.
 */
package dalvevio.malisisdoorsrevived.integracion.roughlyenoughitems;

import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.util.EntryIngredients;
import me.shedaniel.rei.forge.REIPluginClient;
import me.shedaniel.rei.plugin.common.displays.DefaultInformationDisplay;
import me.shedaniel.rei.plugin.common.displays.crafting.DefaultCustomDisplay;

import dalvevio.malisisdoorsrevived.recipe.RecipeViewerContent;

import net.minecraft.world.item.ItemStack;

@REIPluginClient
public class MalisisDoorsReiPlugin implements REIClientPlugin {
    @Override
    public void registerDisplays(DisplayRegistry registry) {
        for (RecipeViewerContent.Info info : RecipeViewerContent.infos()) {
            // The page is titled with the item's hover name, and its text is added as a single
            // line.
            registry.add(DefaultInformationDisplay.createFromEntries(
                    EntryIngredients.of(info.item()), new ItemStack(info.item()).getHoverName()
            ).line(info.text()));
        }
        for (RecipeViewerContent.BigDoorExample example : RecipeViewerContent.bigDoorExamples()) {
            // Each input Ingredient becomes its own slot, in list order. The result stack fills
            // the single output, and the example id is passed as the display's location.
            registry.add(new DefaultCustomDisplay(
                    example.inputs().stream().map(EntryIngredients::ofIngredient).toList(),
                    List.of(EntryIngredients.ofItemStacks(List.of(example.result()))),
                    Optional.of(example.id())
            ));
        }
    }
}
