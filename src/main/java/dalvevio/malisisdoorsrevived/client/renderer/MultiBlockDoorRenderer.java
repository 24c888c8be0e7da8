/*
 * Draws the moving parts of multi-block doors, choosing the drawing path from the block's class
 * and its appearance. A Textured 3x3 door becomes two boxes, while Obj models are drawn by named
 * groups for big doors, rusty hatches and hi-tech doors. Every piece is drawn between a
 * DoorRenderHelper.begin and end pair, with toCorner in between, and begin receives the DoorPart
 * that piece belongs to; frames pass null. Blocks that are not IDoorBlock draw nothing.
 */
package dalvevio.malisisdoorsrevived.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import dalvevio.malisiscorerevived.client.model.ObjModel;
import dalvevio.malisiscorerevived.client.model.ObjModelCache;
import dalvevio.malisiscorerevived.client.render.RenderUtils;
import dalvevio.malisiscorerevived.client.render.SimpleBlockEntityRenderer;
import dalvevio.malisisdoorsrevived.MalisisDoors;
import dalvevio.malisisdoorsrevived.block.BigDoorBlock;
import dalvevio.malisisdoorsrevived.block.Door3x3Block;
import dalvevio.malisisdoorsrevived.block.HitechDoorBlock;
import dalvevio.malisisdoorsrevived.block.RustyHatchBlock;
import dalvevio.malisisdoorsrevived.blockentity.MultiBlockDoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.movement.DoorPart;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class MultiBlockDoorRenderer extends SimpleBlockEntityRenderer<MultiBlockDoorBlockEntity>
{
	private static final float W = 3F / 16F;
	private static final Identifier RUSTY_HATCH_HANDLE = MalisisDoors.id("block/rusty_hatch_handle");
	private static final Identifier RUSTY_HATCH_FRAME = Identifier.withDefaultNamespace("block/furnace_top");

	public MultiBlockDoorRenderer(BlockEntityRendererProvider.Context context)
	{
	}

	@Override
	protected void render(MultiBlockDoorBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay)
	{
		BlockState state = be.getBlockState();
		if (!(state.getBlock() instanceof IDoorBlock door))
			return;

		// A 3x3 door takes the box path only with a Textured appearance; otherwise the Obj branch
		// below is tried.
		if (state.getBlock() instanceof Door3x3Block && door.getAppearance() instanceof DoorAppearance.Textured textured)
			render3x3(be, textured, poseStack, buffer, light, overlay, partialTick);
		else if (door.getAppearance() instanceof DoorAppearance.Obj obj)
		{
			// Model and sprite are looked up once here and shared by every group the chosen method
			// draws.
			ObjModel model = ObjModelCache.get(obj.model());
			TextureAtlasSprite sprite = RenderUtils.getBlockSprite(obj.texture());

			if (state.getBlock() instanceof BigDoorBlock)
				renderBigDoor(be, model, sprite, poseStack, buffer, light, overlay, partialTick);
			else if (state.getBlock() instanceof RustyHatchBlock)
				renderRustyHatch(be, model, sprite, poseStack, buffer, light, overlay, partialTick);
			else if (state.getBlock() instanceof HitechDoorBlock)
				renderHitechDoor(be, model, sprite, poseStack, buffer, light, overlay, partialTick);
		}
	}

	private void renderBigDoor(MultiBlockDoorBlockEntity be, ObjModel model, TextureAtlasSprite sprite, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay, float partialTick)
	{
		VertexConsumer consumer = buffer.getBuffer(RenderUtils.blockAtlasType(false));
		int rotation = be.getRotation();
		// The frame takes its sprite from the south face of a separate frame block state, with
		// that state's tint, while the leaves use the door's own sprite with no tint (-1).
		BlockState frame = be.getFrameState();

		// A null part keeps the frame out of the leaf movement; each begin is closed by end before
		// the next one opens.
		DoorRenderHelper.begin(poseStack, be, rotation, null, partialTick);
		DoorRenderHelper.toCorner(poseStack);
		model.render(poseStack.last(), consumer,
				RenderUtils.getSprite(frame, Direction.SOUTH),
				RenderUtils.getTint(frame, be.getLevel(), be.getBlockPos()),
				light, overlay, "frame");
		DoorRenderHelper.end(poseStack);

		for (DoorPart part : new DoorPart[] { DoorPart.LEFT, DoorPart.RIGHT })
		{
			DoorRenderHelper.begin(poseStack, be, rotation, part, partialTick);
			DoorRenderHelper.toCorner(poseStack);
			model.render(poseStack.last(), consumer, sprite, -1, light, overlay,
					part == DoorPart.LEFT ? "left" : "right");
			DoorRenderHelper.end(poseStack);
		}
	}

	private void render3x3(MultiBlockDoorBlockEntity be, DoorAppearance.Textured textured, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay, float partialTick)
	{
		VertexConsumer consumer = buffer.getBuffer(RenderUtils.blockAtlasType(false));
		TextureAtlasSprite sprite = RenderUtils.getBlockSprite(textured.texture());
		// One texture area covers the whole door, 3 wide (-1 to 2) and 3 high, so each leaf box
		// maps onto its own half of the sprite instead of repeating it.
		RenderUtils.BoxTexture texture = leafTexture(sprite, new AABB(-1, 0, 1 - W, 2, 3, 1));
		int rotation = be.getRotation();

		for (DoorPart part : new DoorPart[] { DoorPart.LEFT, DoorPart.RIGHT })
		{
			DoorRenderHelper.begin(poseStack, be, rotation, part, partialTick);
			DoorRenderHelper.toCorner(poseStack);
			// Leaves meet at x 0.5, the middle of the area: left spans -1 to 0.5, right spans 0.5
			// to 2.
			AABB box = part == DoorPart.LEFT
					? new AABB(-1, 0, 1 - W, 0.5, 3, 1)
					: new AABB(0.5, 0, 1 - W, 2, 3, 1);
			RenderUtils.renderBox(poseStack.last(), consumer, box, texture, -1, light, overlay);
			DoorRenderHelper.end(poseStack);
		}
	}

	/**
	 * Maps leaf faces onto one sprite that covers the whole area. u and v are W as a fraction of
	 * the area's width and height; for the 3x3 area both are (3/16)/3 = 1/16, so edge faces show a
	 * strip as thick as the door.
	 */
	private static RenderUtils.BoxTexture leafTexture(TextureAtlasSprite sprite, AABB area)
	{
		float u = (float) (W / area.getXsize());
		float v = (float) (W / area.getYsize());

		return new RenderUtils.BoxTexture()
		{
			@Override
			public TextureAtlasSprite getSprite(Direction side)
			{
				return sprite;
			}

			@Override
			public float[] getUVs(Direction side, AABB box)
			{
				// minX and maxX place the box edges within the area as fractions, 0.5 and 1 for
				// the right leaf. Its east face then reads U 0.9375 to 1 and its west face 0.5 to
				// 0.5625; north and south faces keep the area mapping.
				float[] uvs = RenderUtils.areaUVs(side, box, area);
				float minX = (float) ((box.minX - area.minX) / area.getXsize());
				float maxX = (float) ((box.maxX - area.minX) / area.getXsize());
				return switch (side)
				{
					case WEST -> new float[] { minX, uvs[1], minX + u, uvs[3] };
					case EAST -> new float[] { maxX - u, uvs[1], maxX, uvs[3] };
					// Top and bottom faces take the first and last v of the sprite and keep the U
					// range from areaUVs.
					case UP -> new float[] { uvs[0], 0, uvs[2], v };
					case DOWN -> new float[] { uvs[0], 1 - v, uvs[2], 1 };
					default -> uvs;
				};
			}
		};
	}


	private void renderRustyHatch(MultiBlockDoorBlockEntity be, ObjModel model, TextureAtlasSprite sprite, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay, float partialTick)
	{
		VertexConsumer consumer = buffer.getBuffer(RenderUtils.blockAtlasType(false));
		// Three groups of the same model are drawn: the frame with a vanilla furnace top sprite,
		// the door with the model sprite, and the handle with its own sprite.
		boolean top = RustyHatchBlock.isTop(be.getBlockState());
		int rotation = be.getRotation();

		renderRustyHatchGroup(be, model, null, "frame", RenderUtils.getBlockSprite(RUSTY_HATCH_FRAME),
				top, rotation, poseStack, consumer, light, overlay, partialTick);
		renderRustyHatchGroup(be, model, DoorPart.DOOR, "door", sprite,
				top, rotation, poseStack, consumer, light, overlay, partialTick);
		renderRustyHatchGroup(be, model, DoorPart.HANDLE, "handle", RenderUtils.getBlockSprite(RUSTY_HATCH_HANDLE),
				top, rotation, poseStack, consumer, light, overlay, partialTick);
	}

	private void renderRustyHatchGroup(MultiBlockDoorBlockEntity be, ObjModel model, DoorPart part, String group,
											 TextureAtlasSprite sprite, boolean top, int rotation,
											 PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
											 float partialTick)
	{
		poseStack.pushPose();
		// The rotation is applied here about the block centre, which is why begin below gets 0.
		// The pose then shifts one block along the rotated -X, is raised by 0.875 for a top hatch,
		// and moves back to the corner.
		poseStack.translate(0.5f, 0.5f, 0.5f);
		poseStack.mulPose(Axis.YP.rotationDegrees(rotation * 90));
		poseStack.translate(-1, top ? 0.875f : 0, 0);
		poseStack.translate(-0.5f, -0.5f, -0.5f);

		DoorRenderHelper.begin(poseStack, be, 0, part, partialTick);
		DoorRenderHelper.toCorner(poseStack);
		model.render(poseStack.last(), consumer, sprite, -1, light, overlay, group);
		DoorRenderHelper.end(poseStack);

		poseStack.popPose();
	}

	private void renderHitechDoor(MultiBlockDoorBlockEntity be, ObjModel model, TextureAtlasSprite sprite, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay, float partialTick)
	{
		// This is the only path here that asks blockAtlasType for true.
		VertexConsumer consumer = buffer.getBuffer(RenderUtils.blockAtlasType(true));
		int rotation = be.getRotation();
		// Each DoorPart moves its own groups: the two leaves with their glass, then the top and
		// bottom latches.
		renderGroups(be, model, sprite, DoorPart.LEFT, rotation, poseStack, consumer, light, overlay, partialTick, "doorleft", "glassleft");
		renderGroups(be, model, sprite, DoorPart.RIGHT, rotation, poseStack, consumer, light, overlay, partialTick, "doorright", "glassright");
		renderGroups(be, model, sprite, DoorPart.TOP, rotation, poseStack, consumer, light, overlay, partialTick, "latchtop");
		renderGroups(be, model, sprite, DoorPart.BOTTOM, rotation, poseStack, consumer, light, overlay, partialTick, "latchbottom");
	}

	private void renderGroups(MultiBlockDoorBlockEntity be, ObjModel model, TextureAtlasSprite sprite, DoorPart part, int rotation, PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float partialTick, String... groups)
	{
		DoorRenderHelper.begin(poseStack, be, rotation, part, partialTick);
		DoorRenderHelper.toCorner(poseStack);
		// All named groups share one transform, so a leaf and its glass move together.
		model.render(poseStack.last(), consumer, sprite, -1, light, overlay, groups);
		DoorRenderHelper.end(poseStack);
	}

	/**
	 * Answers true for every door; parts are drawn up to a block or more away from the entity's
	 * position, as the 3x3 boxes from -1 to 2 show.
	 */
	public boolean shouldRenderOffScreen()
	{
		return true;
	}

	@Override
	public AABB getRenderBoundingBox(MultiBlockDoorBlockEntity be)
	{
		// The culling box comes from the entity, since the drawn parts reach beyond its own block.
		return be.getRenderBounds();
	}
}
