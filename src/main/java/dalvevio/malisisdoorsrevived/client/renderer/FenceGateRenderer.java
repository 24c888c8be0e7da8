package dalvevio.malisisdoorsrevived.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import dalvevio.malisiscorerevived.client.render.RenderUtils;
import dalvevio.malisiscorerevived.client.render.SimpleBlockEntityRenderer;
import dalvevio.malisisdoorsrevived.block.MalisisFenceGateBlock;
import dalvevio.malisisdoorsrevived.blockentity.FenceGateBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.movement.DoorPart;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/**
 * Renders a fence gate in corner-local space under the same animation pipeline as the door
 * renderer. The gate model's quads are split into POSTS, LEFT and RIGHT by their X position,
 * then each part is drawn with its DoorPart's transformation.
 */
public class FenceGateRenderer extends SimpleBlockEntityRenderer<FenceGateBlockEntity> {

    public FenceGateRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    protected void render(FenceGateBlockEntity be, float partialTick, PoseStack poseStack,
                          MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BlockState state = be.getBlockState();
        // Any block that is not a MalisisFenceGateBlock draws nothing.
        if (!(state.getBlock() instanceof MalisisFenceGateBlock gate)) return;

        // Gate model: the copied block's or the gate's own, facing south with the current IN_WALL.
        BlockState modelState = (gate.getAppearance() instanceof DoorAppearance.Copy copy
                ? copy.block().get() : gate).defaultBlockState()
                .setValue(FenceGateBlock.FACING, Direction.SOUTH)
                .setValue(FenceGateBlock.IN_WALL, state.getValue(FenceGateBlock.IN_WALL));
        // Quads are fetched once and filtered per part pass, so each quad is drawn in exactly one
        // of the three passes.
        List<BakedQuad> quads = RenderUtils.getQuads(modelState);
        VertexConsumer consumer = buffer.getBuffer(RenderUtils.blockAtlasType(false));
        Level level = be.getLevel();
        BlockPos pos = be.getBlockPos();
        // Camo gates take the sprite of the matching side blocks, tinted at the clockwise neighbour.
        BlockState camo = gate == ModBlocks.CAMO_FENCE_GATE.get() ? getCamoState(be) : null;
        TextureAtlasSprite camoSprite = camo != null ? RenderUtils.getSprite(camo, Direction.SOUTH) : null;
        // The -1 colour is used only when there is no camo, and it is never read in that case.
        int camoColor = camo != null
                ? RenderUtils.getTint(camo, level, pos.relative(be.getDirection().getClockWise())) : -1;

        for (Part part : Part.values()) {
            DoorRenderHelper.begin(poseStack, be, be.getDirection(), part.doorPart, partialTick);
            DoorRenderHelper.toCorner(poseStack);
            PoseStack.Pose pose = poseStack.last();

            for (BakedQuad quad : quads) {
                if (getPart(quad) != part) continue;
                if (camoSprite != null) {
                    // A camo quad replaces both sprite and colour and skips the state-based
                    // putQuad path.
                    RenderUtils.putQuad(pose, consumer, RenderUtils.retexture(quad, camoSprite), camoColor,
                            packedLight, packedOverlay);
                    continue;
                }

                // The alpha is fixed at 1, so gates never fade.
                RenderUtils.putQuad(pose, consumer, quad, modelState, level, pos, packedLight, packedOverlay, 1f);
            }

            DoorRenderHelper.end(poseStack);
        }
    }

    private enum Part {
        POSTS(null), LEFT(DoorPart.LEFT), RIGHT(DoorPart.RIGHT);

        private final @Nullable DoorPart doorPart;

        Part(@Nullable DoorPart doorPart) {
            this.doorPart = doorPart;
        }
    }

    /**
     * This is slightly above 2/16, so post quads whose X edge lands on 0.125 are still counted as
     * posts.
     */
    private static final float POST = 0.126f;

    private static Part getPart(BakedQuad quad) {
        // Quads lying entirely within a side post (X up to 0.126 or from 0.874) belong to the
        // posts; the rest are split into leaves at the centre.
        float[] range = RenderUtils.getRange(quad, Direction.Axis.X);
        // A quad spanning X 0.875 to 1 goes to POSTS. One centred exactly at 0.5 goes to RIGHT,
        // since the test is strictly less than.
        if (range[1] <= POST || range[0] >= 1f - POST) return Part.POSTS;
        return RenderUtils.getCenter(quad)[0] < 0.5f ? Part.LEFT : Part.RIGHT;
    }

    /**
     * Camo state: the block found on both sides of the gate, if both are the same state, not
     * air, not a fence gate and solid-rendering.
     */
    private static @Nullable BlockState getCamoState(FenceGateBlockEntity be) {
        Level level = be.getLevel();
        // With no level there is no camo, which also keeps getSideState from running without one.
        if (level == null) return null;
        // The neighbours on either side of the gate.
        Direction side = be.getDirection().getClockWise();
        BlockState firstState = getSideState(be, side);
        BlockState secondState = getSideState(be, side.getOpposite());

        // != compares identity. This works because block states are shared instances, so the same
        // block with different property values does not match.
        if (firstState == null || secondState == null || firstState != secondState
                || firstState.isAir() || firstState.getBlock() instanceof FenceGateBlock) return null;
        if (!firstState.isSolidRender()) return null;
        return firstState;
    }

    private static @Nullable BlockState getSideState(FenceGateBlockEntity be, Direction side) {
        // Walk past a matching double-gate partner.
        Level level = be.getLevel();
        BlockPos pos = be.getBlockPos().relative(side);
        // The level must be non-null here, as checked by the caller. Only one matching partner is
        // stepped over, so a double gate looks past both of its leaves.
        if (level.getBlockEntity(pos) instanceof FenceGateBlockEntity other && be.isMatchingDoubleDoor(other))
            pos = pos.relative(side);
        return level.getBlockState(pos);
    }

    @Override
    public AABB getRenderBoundingBox(FenceGateBlockEntity be) {
        // A one-block margin on every side keeps the swinging leaves from being culled.
        return new AABB(be.getBlockPos()).inflate(1);
    }
}
