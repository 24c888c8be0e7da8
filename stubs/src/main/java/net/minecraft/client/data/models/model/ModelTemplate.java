// Stand-in for Minecraft (net.minecraft.client.data.models.model.ModelTemplate): a parent model plus required textures.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class ModelTemplate {
    private final Optional<Identifier> model;
    private final Optional<String> suffix;
    private final List<TextureSlot> requiredSlots;

    public ModelTemplate(Optional<Identifier> model, Optional<String> suffix, TextureSlot... requiredSlots) {
        this.model = model;
        this.suffix = suffix;
        this.requiredSlots = List.of(requiredSlots);
    }

    /// Writes the model named after the block, `<ns>:block/<path><suffix>`.
    public Identifier create(Block block, TextureMapping textures, BiConsumer<Identifier, JsonElement> output) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return create(id.withPath(path -> "block/" + path + suffix.orElse("")), textures, output);
    }

    /// Writes the model `target`, with one texture per required slot; fails when a slot has none.
    public Identifier create(Identifier target, TextureMapping textures, BiConsumer<Identifier, JsonElement> output) {
        Map<TextureSlot, Material> map = new LinkedHashMap<>();
        // The map holds only the required slots. Minecraft also adds the slots a TextureMapping
        // marks as forced, which this stub's TextureMapping cannot mark.
        requiredSlots.forEach(slot -> map.put(slot, textures.get(slot)));
        output.accept(target, createBaseTemplate(map));
        return target;
    }

    protected JsonObject createBaseTemplate(Map<TextureSlot, Material> textures) {
        JsonObject json = new JsonObject();
        model.ifPresent(parent -> json.addProperty("parent", parent.toString()));
        if (!textures.isEmpty()) {
            JsonObject slots = new JsonObject();
            textures.forEach((slot, material) -> slots.addProperty(slot.getId(), material.texture().toString()));
            json.add("textures", slots);
        }
        return json;
    }
}
