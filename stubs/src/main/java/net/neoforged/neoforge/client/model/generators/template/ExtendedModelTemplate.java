// Stand-in for NeoForge (net.neoforged.neoforge.client.model.generators.template.ExtendedModelTemplate).
package net.neoforged.neoforge.client.model.generators.template;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Optional;

import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;

/// A model template that also writes elements, display transforms and lighting settings.
public class ExtendedModelTemplate extends ModelTemplate {
    /// The properties besides "parent" and "textures", already in model JSON form.
    private final JsonObject extra;

    ExtendedModelTemplate(Optional<Identifier> parent, JsonObject extra, TextureSlot... requiredSlots) {
        super(parent, Optional.empty(), requiredSlots);
        this.extra = extra;
    }

    @Override
    protected JsonObject createBaseTemplate(Map<TextureSlot, Material> textures) {
        JsonObject json = super.createBaseTemplate(textures);
        extra.entrySet().forEach(entry -> json.add(entry.getKey(), entry.getValue().deepCopy()));
        return json;
    }
}
