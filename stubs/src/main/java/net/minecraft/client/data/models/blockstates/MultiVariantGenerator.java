// Stand-in for Minecraft (net.minecraft.client.data.models.blockstates.MultiVariantGenerator): a block state file.
package net.minecraft.client.data.models.blockstates;

import com.google.gson.JsonObject;
import com.mojang.math.Quadrant;

import java.util.Map;

import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public record MultiVariantGenerator(Block block, Map<String, MultiVariant> variants) {
    public static Empty dispatch(Block block) {
        return new Empty(block);
    }

    /// Every state of the block shows `variant`.
    public static MultiVariantGenerator dispatch(Block block, MultiVariant variant) {
        return new MultiVariantGenerator(block, Map.of("", variant));
    }

    /// The block state JSON: `{"variants": {<key>: {"model": ..., "x": ..., "y": ...}}}`.
    public JsonObject create() {
        JsonObject all = new JsonObject();
        variants.forEach((key, variant) -> {
            JsonObject json = new JsonObject();
            json.addProperty("model", variant.model().toString());
            if (variant.x() != Quadrant.R0) {
                json.addProperty("x", variant.x().shift * 90);
            }
            if (variant.y() != Quadrant.R0) {
                json.addProperty("y", variant.y().shift * 90);
            }
            all.add(key, json);
        });
        JsonObject json = new JsonObject();
        json.add("variants", all);
        return json;
    }

    /// A block whose variants still have to be chosen by property values.
    public record Empty(Block block) {
        public MultiVariantGenerator with(PropertyDispatch dispatch) {
            for (Property<?> property : dispatch.getDefinedProperties()) {
                if (!block.getStateDefinition().getProperties().contains(property)) {
                    throw new IllegalStateException("Property " + property.getName() + " is not defined for block "
                            + BuiltInRegistries.BLOCK.getKey(block));
                }
            }
            return new MultiVariantGenerator(block, dispatch.getEntries());
        }
    }
}
