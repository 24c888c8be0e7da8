/*
 * Draws a trapdoor in motion by rendering a block model under the door's animation transform. The
 * model comes from the door's own block, or from another block when the appearance is Copy. It is
 * built facing south with the live state's half, and begin turns it to the entity's direction and
 * applies the DOOR movement.
 */
package dalvevio.malisisdoorsrevived.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import dalvevio.malisiscorerevived.animation.Transformable;
import dalvevio.malisiscorerevived.client.render.RenderUtils;
import dalvevio.malisiscorerevived.client.render.SimpleBlockEntityRenderer;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.movement.DoorPart;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;

public class TrapDoorRenderer extends SimpleBlockEntityRenderer<DoorBlockEntity>
{
	public TrapDoorRenderer(BlockEntityRendererProvider.Context context)
	{
	}

	@Override
	protected void render(DoorBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay)
	{
		BlockState state = be.getBlockState();
		if (!(state.getBlock() instanceof IDoorBlock door))
			return;
		// The movement decides per part whether to draw at all; when it declines, nothing is drawn
		// this frame.
		if (!be.getMovement().shouldRender(be, DoorPart.DOOR))
			return;

		Block modelBlock = door.getAppearance() instanceof DoorAppearance.Copy copy
				? copy.block().get()
				: state.getBlock();
		// Facing is fixed to south because begin applies the real direction, and the half is
		// copied so top-half trapdoors stay at the top. A Copy block must have FACING and HALF, or
		// setValue throws.
		BlockState modelState = modelBlock.defaultBlockState()
				.setValue(TrapDoorBlock.FACING, Direction.SOUTH)
				.setValue(TrapDoorBlock.HALF, state.getValue(TrapDoorBlock.HALF));

		Transformable transformable = DoorRenderHelper.begin(poseStack, be, be.getDirection(), DoorPart.DOOR, partialTick);
		DoorRenderHelper.toCorner(poseStack);
		// The transform's current alpha is passed on, so the rendered block follows any alpha the
		// movement sets.
		RenderUtils.renderBlockState(poseStack, buffer, modelState, be.getLevel(), be.getBlockPos(), packedLight, packedOverlay, transformable.getAlphaF());
		DoorRenderHelper.end(poseStack);
	}
}
