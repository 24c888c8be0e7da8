// Stand-in for Minecraft/NeoForge (net.minecraft.client.data.models.ModelProvider): writes block states and models.
package net.minecraft.client.data.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.renderer.item.BlockModelWrapper;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.RangeSelectItemModel;
import net.minecraft.client.renderer.item.SpecialModelWrapper;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

public abstract class ModelProvider implements DataProvider {
    private final PackOutput.PathProvider blockStatePathProvider;
    private final PackOutput.PathProvider itemInfoPathProvider;
    private final PackOutput.PathProvider modelPathProvider;
    protected final String modId;

    public ModelProvider(PackOutput output, String modId) {
        this.blockStatePathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        this.itemInfoPathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "items");
        this.modelPathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        this.modId = modId;
    }

    protected abstract void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels);

    /// The blocks that must each get a block state: those registered under this provider's mod id.
    protected Stream<? extends Holder<Block>> getKnownBlocks() {
        return BuiltInRegistries.BLOCK.listElements()
                .filter(holder -> holder.key().identifier().getNamespace().equals(modId));
    }

    /// Collects everything `registerModels` gives, fails on a duplicate or on a known block without a
    /// block state, then writes block states, models and item model definitions.
    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        Map<Block, MultiVariantGenerator> states = new LinkedHashMap<>();
        Map<Identifier, JsonElement> models = new LinkedHashMap<>();
        Map<Item, ItemModel.Unbaked> items = new LinkedHashMap<>();
        BiConsumer<Identifier, JsonElement> modelOutput = (id, json) -> {
            if (models.putIfAbsent(id, json) != null) {
                throw new IllegalStateException("Duplicate model definition for " + id);
            }
        };
        BiConsumer<Item, ItemModel.Unbaked> itemOutput = (item, model) -> {
            if (items.putIfAbsent(item, model) != null) {
                throw new IllegalStateException("Duplicate item model definition for " + BuiltInRegistries.ITEM.getKey(item));
            }
        };
        registerModels(new BlockModelGenerators(generator -> {
            if (states.putIfAbsent(generator.block(), generator) != null) {
                throw new IllegalStateException("Duplicate blockstate definition for "
                        + BuiltInRegistries.BLOCK.getKey(generator.block()));
            }
        }, modelOutput), new ItemModelGenerators(itemOutput, modelOutput));
        List<Identifier> missing = getKnownBlocks().map(Holder::value).filter(block -> !states.containsKey(block))
                .map(BuiltInRegistries.BLOCK::getKey).toList();
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing blockstate definitions for: " + missing);
        }

        List<CompletableFuture<?>> saves = new ArrayList<>();
        states.forEach((block, state) -> saves.add(DataProvider.saveStable(output, state.create(),
                blockStatePathProvider.json(BuiltInRegistries.BLOCK.getKey(block)))));
        models.forEach((id, json) -> saves.add(DataProvider.saveStable(output, json, modelPathProvider.json(id))));
        // Only the item models handed to itemModelOutput are written here. Minecraft's
        // ModelProvider also gives each block item that has none a plain model pointing at its
        // block's model, and it fails on known items that still lack an item model. This stub does
        // neither.
        items.forEach((item, model) -> {
            JsonObject json = new JsonObject();
            json.add("model", itemModel(model));
            saves.add(DataProvider.saveStable(output, json, itemInfoPathProvider.json(BuiltInRegistries.ITEM.getKey(item))));
        });
        return CompletableFuture.allOf(saves.toArray(CompletableFuture[]::new));
    }

    private static JsonObject itemModel(ItemModel.Unbaked model) {
        JsonObject json = new JsonObject();
        switch (model) {
            case BlockModelWrapper.Unbaked plain -> {
                json.addProperty("type", "minecraft:model");
                json.addProperty("model", plain.model().toString());
            }
            case SpecialModelWrapper.Unbaked special -> {
                json.addProperty("type", "minecraft:special");
                json.addProperty("base", special.base().toString());
                var type = special.specialModel().type();
                json.add("model", typed(new JsonObject(), "type", SpecialModelRenderers.ID_MAPPER.getKey(type), type,
                        special.specialModel()));
            }
            case RangeSelectItemModel.Unbaked range -> {
                json.addProperty("type", "minecraft:range_dispatch");
                var type = range.property().type();
                typed(json, "property", RangeSelectItemModelProperties.ID_MAPPER.getKey(type), type, range.property());
                JsonArray entries = new JsonArray();
                for (RangeSelectItemModel.Entry entry : range.entries()) {
                    JsonObject e = new JsonObject();
                    e.addProperty("threshold", entry.threshold());
                    e.add("model", itemModel(entry.model()));
                    entries.add(e);
                }
                json.add("entries", entries);
                range.fallback().ifPresent(fallback -> json.add("fallback", itemModel(fallback)));
            }
        }
        return json;
    }

    /// Writes a registered type's id under `key`, then the value's own fields beside it.
    @SuppressWarnings("unchecked")
    private static <T> JsonObject typed(JsonObject into, String key, @Nullable Identifier id, MapCodec<? extends T> codec,
                                        T value) {
        if (id == null) {
            throw new IllegalStateException("Unregistered " + key + " type of " + value);
        }
        into.addProperty(key, id.toString());
        ((MapCodec<T>) codec).encode(value, into);
        return into;
    }

    @Override
    public String getName() {
        return "Model Definitions - " + modId;
    }
}
