// Stand-in for Minecraft (net.minecraft.world.item.crafting.RecipeManager): the recipes of the loaded data.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class RecipeManager {
    /**
     * One static manager for the whole process, replaced by load; Minecraft keeps one per server.
     */
    private static RecipeManager loaded = new RecipeManager(List.of());

    private final List<RecipeHolder<?>> recipes;

    private RecipeManager(List<RecipeHolder<?>> recipes) {
        this.recipes = recipes;
    }

    public static RecipeManager get() {
        return loaded;
    }

    /** Reads each recipe file through the codec of the serializer its "type" names. */
    public static void load(Map<Identifier, JsonElement> files) {
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        files.forEach((id, json) -> {
            JsonObject object = json.getAsJsonObject();
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(object.get("type").getAsString()));
            // An unknown type aborts the whole load and keeps the old manager; Minecraft logs and
            // skips that file.
            if (serializer == null) throw new IllegalArgumentException("Unknown recipe type " + object.get("type") + " in " + id);
            recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), serializer.codec().decode(object)));
        });
        loaded = new RecipeManager(List.copyOf(recipes));
    }

    public List<RecipeHolder<?>> getRecipes() {
        return recipes;
    }

    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) {
        return recipes.stream().filter(r -> r.id().equals(key)).findFirst();
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipes.stream().filter(r -> r.value().getType() == type && ((T) r.value()).matches(input, level))
                .map(r -> (RecipeHolder<T>) r).findFirst();
    }
}
