// Stand-in for NeoForge (net.neoforged.neoforge.client.model.generators.template.ElementBuilder): one model cuboid.
package net.neoforged.neoforge.client.model.generators.template;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.core.Direction;

public class ElementBuilder {
    private float[] from = {0, 0, 0};
    private float[] to = {16, 16, 16};
    private final Map<Direction, FaceBuilder> faces = new LinkedHashMap<>();

    public ElementBuilder from(float x, float y, float z) {
        // Neither from nor to is range-checked in this stub, while NeoForge's ElementBuilder
        // rejects coordinates outside -16 to 32.
        from = new float[]{x, y, z};
        return this;
    }

    public ElementBuilder to(float x, float y, float z) {
        to = new float[]{x, y, z};
        return this;
    }

    /// Sets up the face towards `direction`, adding it if the element has none there yet.
    public ElementBuilder face(Direction direction, Consumer<FaceBuilder> action) {
        action.accept(faces.computeIfAbsent(direction, d -> new FaceBuilder()));
        return this;
    }

    public ElementBuilder allFaces(BiConsumer<Direction, FaceBuilder> action) {
        for (Direction direction : Direction.values()) {
            face(direction, face -> action.accept(direction, face));
        }
        return this;
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("from", vector(from));
        json.add("to", vector(to));
        JsonObject facesJson = new JsonObject();
        faces.forEach((direction, face) -> facesJson.add(direction.getSerializedName(), face.toJson()));
        json.add("faces", facesJson);
        return json;
    }

    /// Numbers as model files write them: whole values without a fraction.
    static JsonArray vector(float... values) {
        JsonArray array = new JsonArray();
        for (float value : values) {
            array.add(value == (int) value ? (Number) (int) value : (Number) value);
        }
        return array;
    }
}
