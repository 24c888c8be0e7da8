// Stand-in for Minecraft (net.minecraft.client.data.models.ItemModelGenerators): where item models go.
package net.minecraft.client.data.models;

import com.google.gson.JsonElement;

import java.util.function.BiConsumer;

import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemModelGenerators {
    public final BiConsumer<Item, ItemModel.Unbaked> itemModelOutput;
    public final BiConsumer<Identifier, JsonElement> modelOutput;

    public ItemModelGenerators(BiConsumer<Item, ItemModel.Unbaked> itemModelOutput,
                               BiConsumer<Identifier, JsonElement> modelOutput) {
        this.itemModelOutput = itemModelOutput;
        this.modelOutput = modelOutput;
    }

    public void generateFlatItem(Item item, ModelTemplate template) {
        itemModelOutput.accept(item, ItemModelUtils.plainModel(createFlatItemModel(item, template)));
    }

    public Identifier createFlatItemModel(Item item, ModelTemplate template) {
        return createFlatItemModel(item, "", template);
    }

    /// The model `<ns>:item/<path><suffix>`, its layer0 texture named the same.
    public Identifier createFlatItemModel(Item item, String suffix, ModelTemplate template) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item).withPath(path -> "item/" + path + suffix);
        return template.create(id, new TextureMapping().put(TextureSlot.LAYER0, new Material(id)), modelOutput);
    }
}
