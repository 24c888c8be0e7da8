/*
 * Makes the WTHIT block-info overlay describe a different state than the one at the looked-at
 * position. One shared provider replaces door, trapdoor and fence gate states with
 * DoorAppearance.originalState of that state. Multiblock part blocks are replaced by the state at
 * their origin, which MultiBlockHelper locates.
 */
package dalvevio.malisisdoorsrevived.integracion.wthit;

import mcp.mobius.waila.api.IBlockAccessor;
import mcp.mobius.waila.api.IBlockComponentProvider;
import mcp.mobius.waila.api.IClientRegistrar;
import mcp.mobius.waila.api.IPluginConfig;
import mcp.mobius.waila.api.IWailaClientPlugin;

import dalvevio.malisiscorerevived.multiblock.MultiBlockHelper;
import dalvevio.malisiscorerevived.multiblock.MultiBlockPartBlock;
import dalvevio.malisisdoorsrevived.block.MalisisDoorBlock;
import dalvevio.malisisdoorsrevived.block.MalisisFenceGateBlock;
import dalvevio.malisisdoorsrevived.block.MalisisTrapDoorBlock;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class MalisisDoorsWthitPlugin implements IWailaClientPlugin {
    @Override
    public void register(IClientRegistrar registrar) {
        // Built once and registered for three block classes, so a single instance serves them all.
        IBlockComponentProvider animatedCopies = new IBlockComponentProvider() {
            @Override
            public BlockState getOverride(IBlockAccessor accessor, IPluginConfig config) {
                return DoorAppearance.originalState(accessor.getBlockState());
            }
        };
        registrar.override(animatedCopies, MalisisDoorBlock.class);
        registrar.override(animatedCopies, MalisisTrapDoorBlock.class);
        registrar.override(animatedCopies, MalisisFenceGateBlock.class);
        registrar.override(new IBlockComponentProvider() {
            @Override
            public BlockState getOverride(IBlockAccessor accessor, IPluginConfig config) {
                BlockPos origin = MultiBlockHelper.getOrigin(accessor.getWorld(), accessor.getPosition());
                // A part whose origin cannot be found yields null instead of a state.
                return origin != null ? accessor.getWorld().getBlockState(origin) : null;
            }
        }, MultiBlockPartBlock.class);
    }
}
