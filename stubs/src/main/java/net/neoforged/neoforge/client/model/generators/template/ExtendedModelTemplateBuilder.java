// Stand-in for NeoForge (net.neoforged.neoforge.client.model.generators.template.ExtendedModelTemplateBuilder).
package net.neoforged.neoforge.client.model.generators.template;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;

public class ExtendedModelTemplateBuilder {
    private Optional<Identifier> parent = Optional.empty();
    private final Set<TextureSlot> requiredSlots = new LinkedHashSet<>();
    private final JsonObject json = new JsonObject();
    private final JsonArray elements = new JsonArray();
    private final JsonObject display = new JsonObject();

    public static ExtendedModelTemplateBuilder builder() {
        return new ExtendedModelTemplateBuilder();
    }

    public ExtendedModelTemplateBuilder parent(Identifier parent) {
        this.parent = Optional.of(parent);
        return this;
    }

    public ExtendedModelTemplateBuilder requiredTextureSlot(TextureSlot slot) {
        requiredSlots.add(slot);
        return this;
    }

    public ExtendedModelTemplateBuilder ambientOcclusion(boolean ambientOcclusion) {
        json.addProperty("ambientocclusion", ambientOcclusion);
        return this;
    }

    public ExtendedModelTemplateBuilder guiLight(UnbakedModel.GuiLight light) {
        json.addProperty("gui_light", light.name().toLowerCase(Locale.ROOT));
        return this;
    }

    /// Adds one cuboid element, set up by `action`.
    public ExtendedModelTemplateBuilder element(Consumer<ElementBuilder> action) {
        ElementBuilder element = new ElementBuilder();
        action.accept(element);
        elements.add(element.toJson());
        return this;
    }

    /// Sets how the model is placed in `context`.
    public ExtendedModelTemplateBuilder transform(ItemDisplayContext context, Consumer<TransformVecBuilder> action) {
        TransformVecBuilder transform = new TransformVecBuilder();
        action.accept(transform);
        display.add(context.getSerializedName(), transform.toJson());
        return this;
    }

    public ExtendedModelTemplate build() {
        JsonObject extra = json.deepCopy();
        if (!elements.isEmpty()) {
            extra.add("elements", elements.deepCopy());
        }
        if (!display.isEmpty()) {
            extra.add("display", display.deepCopy());
        }
        return new ExtendedModelTemplate(parent, extra, requiredSlots.toArray(TextureSlot[]::new));
    }
}
