/*
 * Makes each animated copy render with the models of the block it imitates by rewriting the baked
 * block-state model map after baking. Copies whose block is not an IDoorBlock with a Copy
 * appearance are left with their own models.
 */
package dalvevio.malisisdoorsrevived.animated;

import java.util.Map;

import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ModelEvent;

public class AnimatedCopiesClient {
    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(AnimatedCopiesClient::useOriginalModels);
    }

    private static void useOriginalModels(ModelEvent.ModifyBakingResult event) {
        Map<BlockState, BlockStateModel> models = event.getBakingResult().blockStateModels();

        for (AnimatedCopies.Copy copy : AnimatedCopies.getCopies()) {
            // Only copies whose appearance maps their states to the original's states can borrow
            // models; any other copy is skipped.
            if (!(copy.animated() instanceof IDoorBlock doorBlock)) continue;
            if (!(doorBlock.getAppearance() instanceof DoorAppearance.Copy appearance)) continue;

            for (BlockState animatedState : copy.animated().getStateDefinition().getPossibleStates()) {
                // copyState maps each animated state to the matching original state, whose baked
                // model is then reused as-is.
                BlockStateModel originalModel = models.get(appearance.copyState(animatedState));
                // When the original state has no baked model, the copy keeps its own, which per
                // the class comment on the pack is the air model.
                if (originalModel != null) models.put(animatedState, originalModel);
            }
        }
    }
}
