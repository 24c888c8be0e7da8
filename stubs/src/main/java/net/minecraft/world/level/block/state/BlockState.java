// Stand-in for Minecraft (net.minecraft.world.level.block.state.BlockState): a block with property values.
package net.minecraft.world.level.block.state;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    /** Saved as {"Name": block id, "Properties": {name: value}}, as the game does. */
    public static final Codec<BlockState> CODEC = Codec.of(BlockState::encode, BlockState::decode);

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    @Override
    protected BlockState asState() {
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static JsonElement encode(BlockState state) {
        JsonObject json = new JsonObject();
        json.addProperty("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        if (!state.getValues().isEmpty()) {
            JsonObject properties = new JsonObject();
            state.getValues().forEach((property, value) -> properties.addProperty(property.getName(), ((Property) property).getName(value)));
            json.add("Properties", properties);
        }
        return json;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState decode(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(object.get("Name").getAsString()));
        if (block == null) throw new IllegalArgumentException("Unknown block " + object.get("Name"));
        BlockState state = block.defaultBlockState();
        if (object.has("Properties")) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("Properties").entrySet()) {
                Property property = block.getStateDefinition().getProperty(entry.getKey());
                if (property == null) throw new IllegalArgumentException("Unknown property " + entry.getKey() + " of " + block);
                java.util.Optional<Comparable> value = property.getValue(entry.getValue().getAsString());
                if (value.isEmpty()) throw new IllegalArgumentException("Bad value " + entry.getValue() + " of " + property);
                state = state.setValue(property, value.get());
            }
        }
        return state;
    }

    @Override
    public String toString() {
        // After the id this prints the value map's own toString. The game prints the properties as
        // [name=value,...], joined by commas, with nothing added when there are none.
        return "Block{" + BuiltInRegistries.BLOCK.getKey(getBlock()) + "}" + getValues();
    }
}
