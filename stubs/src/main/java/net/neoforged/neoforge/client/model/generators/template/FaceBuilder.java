// Stand-in for NeoForge (net.neoforged.neoforge.client.model.generators.template.FaceBuilder): one face of an element.
package net.neoforged.neoforge.client.model.generators.template;

import com.google.gson.JsonObject;
import com.mojang.math.Quadrant;

import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.core.Direction;

public class FaceBuilder {
    private final JsonObject json = new JsonObject();

    public FaceBuilder uvs(float u1, float v1, float u2, float v2) {
        json.add("uv", ElementBuilder.vector(u1, v1, u2, v2));
        return this;
    }

    /// The face shows the texture of `slot`, written as the model variable "#<slot>".
    public FaceBuilder texture(TextureSlot slot) {
        json.addProperty("texture", "#" + slot.getId());
        return this;
    }

    public FaceBuilder rotation(Quadrant rotation) {
        json.addProperty("rotation", rotation.shift * 90);
        return this;
    }

    public FaceBuilder cullface(Direction direction) {
        json.addProperty("cullface", direction.getSerializedName());
        return this;
    }

    JsonObject toJson() {
        return json.deepCopy();
    }
}
