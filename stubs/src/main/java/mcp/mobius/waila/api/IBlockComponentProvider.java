// Stand-in for the WTHIT plugin API: a block provider, reduced to the state override.
package mcp.mobius.waila.api;

import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public interface IBlockComponentProvider {
    /** The state WTHIT shows instead of the looked-at one, or null for no override. */
    @Nullable BlockState getOverride(IBlockAccessor accessor, IPluginConfig config);
}
