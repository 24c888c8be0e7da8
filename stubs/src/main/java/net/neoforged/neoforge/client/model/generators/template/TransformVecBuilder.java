// Stand-in for NeoForge (net.neoforged.neoforge.client.model.generators.template.TransformVecBuilder): a display transform.
package net.neoforged.neoforge.client.model.generators.template;

import com.google.gson.JsonObject;

public class TransformVecBuilder {
    private final JsonObject json = new JsonObject();

    public TransformVecBuilder rotation(float x, float y, float z) {
        json.add("rotation", ElementBuilder.vector(x, y, z));
        return this;
    }

    public TransformVecBuilder translation(float x, float y, float z) {
        json.add("translation", ElementBuilder.vector(x, y, z));
        return this;
    }

    public TransformVecBuilder scale(float scale) {
        json.add("scale", ElementBuilder.vector(scale, scale, scale));
        return this;
    }

    JsonObject toJson() {
        return json.deepCopy();
    }
}
