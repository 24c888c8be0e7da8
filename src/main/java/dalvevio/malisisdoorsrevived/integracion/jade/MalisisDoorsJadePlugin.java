/*
 * Changes what Jade's overlay reports for the block under the crosshair. A ray-trace callback
 * rebuilds the accessor so that multiblock parts show their origin's state and block entity.
 * Blocks with a copied door appearance show their original state. Any other target passes through
 * unchanged.
 */
package dalvevio.malisisdoorsrevived.integracion.jade;

import dalvevio.malisiscorerevived.multiblock.MultiBlockHelper;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class MalisisDoorsJadePlugin implements IWailaPlugin {

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.addRayTraceCallback((hit, accessor, original) -> {
            // Only block hits are rewritten; entity and other accessors are returned as they are.
            if (!(accessor instanceof BlockAccessor blockAccessor)) return accessor;
            Level level = blockAccessor.getLevel();
            BlockPos pos = blockAccessor.getPosition();

            // A non-null origin means the position belongs to a multiblock, so every part reports
            // the same origin block.
            BlockPos origin = MultiBlockHelper.getOrigin(level, pos);
            if (origin != null) {
                return registration.blockAccessor().from(blockAccessor)
                    .blockState(level.getBlockState(origin))
                    .blockEntity(level.getBlockEntity(origin))
                    .build();
            }

            // Checked only for positions outside multiblocks; a null result keeps the hit block's
            // own state.
            BlockState originalState = DoorAppearance.originalState(blockAccessor.getBlockState());
            if (originalState != null) {
                return registration.blockAccessor().from(blockAccessor)
                    .blockState(originalState).build();
            }

            return accessor;
        });
    }
}
