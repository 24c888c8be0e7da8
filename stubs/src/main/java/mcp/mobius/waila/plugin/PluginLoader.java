// Stand-in for WTHIT's plugin loader: creates the client plugins named in every wthit_plugins.json
// and applies their block overrides to the looked-at block.
package mcp.mobius.waila.plugin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import mcp.mobius.waila.api.IBlockAccessor;
import mcp.mobius.waila.api.IBlockComponentProvider;
import mcp.mobius.waila.api.IClientRegistrar;
import mcp.mobius.waila.api.IPluginConfig;
import mcp.mobius.waila.api.IWailaClientPlugin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PluginLoader {
    private final IClientRegistrar registrar = new IClientRegistrar();
    private final IPluginConfig config = new IPluginConfig() {};

    /**
     * Registers the client entrypoint of each plugin in the wthit_plugins.json files the loader
     * finds ({"ns:id": {"entrypoints": {"client": "<class>"}}}).
     */
    public PluginLoader(ClassLoader loader) {
        try {
            for (URL url : Collections.list(loader.getResources("wthit_plugins.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement plugin : JsonParser.parseReader(reader).getAsJsonObject().asMap().values()) {
                        JsonObject entrypoints = plugin.getAsJsonObject().getAsJsonObject("entrypoints");
                        if (entrypoints.has("client"))
                            ((IWailaClientPlugin) loader.loadClass(entrypoints.get("client").getAsString())
                                .getConstructor().newInstance()).register(registrar);
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the WTHIT plugins", e);
        }
    }

    /**
     * The state WTHIT shows for the block at pos: the first non-null override among those
     * registered for a class the block is an instance of, else the block's own state.
     */
    public BlockState displayedState(Level level, BlockPos pos) {
        IBlockAccessor accessor = new IBlockAccessor(level, pos);
        BlockState state = accessor.getBlockState();
        for (Map.Entry<Class<?>, IBlockComponentProvider> override : registrar.overrides) {
            if (override.getKey().isInstance(state.getBlock())) {
                BlockState shown = override.getValue().getOverride(accessor, config);
                if (shown != null) return shown;
            }
        }
        return state;
    }
}
