/*
 * Draws a whole garage door column from its top block: the top door entity loops over every door
 * in its column and draws each one as a thin box. Each panel runs a chain of three steps: move up
 * to the top block, rise one block while tipping 90 degrees about X, then move along the tipped
 * frame. Step lengths depend on the panel's place in the column, and closing runs the same chain
 * reversed.
 */
package dalvevio.malisisdoorsrevived.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import dalvevio.malisiscorerevived.animation.ChainedTransformation;
import dalvevio.malisiscorerevived.animation.ParallelTransformation;
import dalvevio.malisiscorerevived.animation.Rotation;
import dalvevio.malisiscorerevived.animation.Transformable;
import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisiscorerevived.animation.Translation;
import dalvevio.malisiscorerevived.client.render.RenderUtils;
import dalvevio.malisiscorerevived.client.render.SimpleBlockEntityRenderer;
import dalvevio.malisiscorerevived.util.DirectionUtils;
import dalvevio.malisisdoorsrevived.MalisisDoors;
import dalvevio.malisisdoorsrevived.blockentity.GarageDoorBlockEntity;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class GarageDoorRenderer extends SimpleBlockEntityRenderer<GarageDoorBlockEntity>
{
	private static final float W = 3F / 16F;
	/**
	 * Full block in X and Y, W thick in Z and centred on 0.5, so it spans 0.40625 to 0.59375.
	 */
	private static final AABB PANEL = new AABB(0, 0, 0.5 - W / 2, 1, 1, 0.5 + W / 2);

	public GarageDoorRenderer(BlockEntityRendererProvider.Context context)
	{
	}

	@Override
	protected void render(GarageDoorBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay)
	{
		// Only the top door draws; the others return here because the top one draws every door it
		// gets from getDoors.
		if (!be.isTopDoor() || be.getLevel() == null)
			return;

		TextureAtlasSprite base = RenderUtils.getBlockSprite(MalisisDoors.id("block/garage_door"));
		TextureAtlasSprite top = RenderUtils.getBlockSprite(MalisisDoors.id("block/garage_door_top"));
		VertexConsumer consumer = buffer.getBuffer(RenderUtils.blockAtlasType(false));

		int ticksPerBlock = 10;
		float elapsed = be.getElapsedTime(partialTick);
		boolean reversed = be.getDoorState().isClosingOrClosed();
		int rotation = DirectionUtils.getRotationCount(be.getDirection());
		List<GarageDoorBlockEntity> doors = be.getDoors();

		for (GarageDoorBlockEntity panel : doors)
		{
			// panelsAbove counts blocks below the top door (0 for the top panel). panelsBelow is
			// the rest of the column: with 4 doors the top panel gets panelsAbove 0, panelsBelow 3
			// and the bottom gets panelsAbove 3, panelsBelow 0.
			int panelsAbove = be.getBlockPos().getY() - panel.getBlockPos().getY();
			int panelsBelow = (doors.size() - (panelsAbove + 1));

			// Each step lasts ticksPerBlock per block it covers. With 4 doors, the bottom panel
			// spends 30 ticks rising, 10 tipping and 0 sliding, and the top panel spends 0, 10 and
			// 30, so every panel's chain lasts 40 ticks (10 × doors.size()).
			Translation vertical = new Translation(0, -panelsAbove, 0, 0, 0, 0).forTicks(ticksPerBlock * panelsAbove);
			ParallelTransformation topRotate = new ParallelTransformation(
					new Translation(0, 1, 0).forTicks(ticksPerBlock),
					new Rotation(0, -90).aroundAxis(1, 0, 0).offset(-0.5f, -0.5f, 0).forTicks(ticksPerBlock));
			Translation horizontal = new Translation(0, 0, 0, 0, panelsBelow, 0).forTicks(ticksPerBlock * panelsBelow);

			ChainedTransformation chained = new ChainedTransformation(vertical, topRotate, horizontal);
			// Closing or closed states run the chain reversed, so one set of steps serves both
			// directions.
			chained.reversed(reversed);

			poseStack.pushPose();
			// Turns to the door's facing about the block centre before the animation, then steps
			// back half a block so PANEL's 0..1 coordinates land in the block.
			Transformable transformable = Transformable.centered(poseStack);
			transformable.rotate(rotation * 90, 0, 1, 0);
			chained.transform(transformable, elapsed);
			poseStack.translate(-0.5f, -0.5f, -0.5f);

			// Only the top panel shows the top sprite, and only on its north and south faces;
			// every other face uses the base sprite.
			boolean isTop = panel == be;
			RenderUtils.BoxTexture texture = RenderUtils.BoxTexture.of(side ->
					isTop && side.getAxis() == Direction.Axis.Z ? top : base);
			// Light is sampled at each panel's own block, not the top door's, because the lower
			// panels are drawn for other blocks.
			int light = LevelRenderer.getLightCoords(be.getLevel(), panel.getBlockPos());
			RenderUtils.renderBox(poseStack.last(), consumer, PANEL, texture, 0xFFFFFFFF, light, packedOverlay);

			poseStack.popPose();
		}
	}

	@Override
	public AABB getRenderBoundingBox(GarageDoorBlockEntity be)
	{
		// The culling box comes from the entity, since the panels are drawn outside the single top
		// block.
		return be.getRenderBounds();
	}
}
