package dalvevio.malisisdoorsrevived.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dalvevio.malisiscorerevived.animation.Transformable;
import dalvevio.malisiscorerevived.client.model.ObjModel;
import dalvevio.malisiscorerevived.client.model.ObjModelCache;
import dalvevio.malisiscorerevived.client.render.RenderUtils;
import dalvevio.malisiscorerevived.client.render.SimpleBlockEntityRenderer;
import dalvevio.malisisdoorsrevived.block.MalisisDoorBlock;
import dalvevio.malisisdoorsrevived.blockentity.CustomDoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.DoorMaterials;
import dalvevio.malisisdoorsrevived.movement.DoorPart;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;

/**
 * Door renderer: one case per {@link dalvevio.malisisdoorsrevived.door.DoorAppearance}, each
 * rendered in corner-local space under the same animation pipeline.
 * <ul>
 *   <li>{@code Obj} draws an OBJ model, split into frame, door and handle groups when present.</li>
 *   <li>{@code Custom} draws a procedural frame plus the chosen {@code top}/{@code bottom}
 *       panel per half.</li>
 *   <li>Everything else draws a block model (the copied block, or the door itself) as two
 *       halves.</li>
 * </ul>
 */
public class DoorRenderer extends SimpleBlockEntityRenderer<DoorBlockEntity> {

    /** Custom door frame depth and frame width. */
    private static final float W = 0.1875f;
    private static final float FRAME = 0.125f;

    public DoorRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    protected void render(DoorBlockEntity be, float partialTick, PoseStack poseStack,
                          MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BlockState state = be.getBlockState();
        // Any block that is not a MalisisDoorBlock draws nothing.
        if (!(state.getBlock() instanceof MalisisDoorBlock door)) return;

        Level level = be.getLevel();
        BlockPos pos = be.getBlockPos();
        // The upper half is lit with the light of the block above. Without a level, both halves
        // fall back to the packed light.
        int topLight = level != null ? LevelRenderer.getLightCoords(level, pos.above()) : packedLight;
        Direction direction = be.getDirection();

        switch (door.getAppearance()) {
            // An OBJ model is drawn in one pass covering both halves, so it uses the brighter of
            // the two lights.
            case DoorAppearance.Obj obj -> renderObj(be, obj, poseStack, buffer,
                    Math.max(packedLight, topLight), packedOverlay, partialTick);
            case DoorAppearance.Custom custom -> {
                // Each half is drawn with its own light.
                renderCustom(be, DoorPart.BOTTOM, poseStack, buffer, packedLight, packedOverlay, partialTick);
                renderCustom(be, DoorPart.TOP, poseStack, buffer, topLight, packedOverlay, partialTick);
            }
            default -> {
                // Block-model doors: the copied block's model, or the door's own.
                Block modelBlock = door.getAppearance() instanceof DoorAppearance.Copy copy
                        ? copy.block().get() : door;
                // Halves are drawn bottom first, then top. A half is skipped whenever the movement
                // says it should not render.
                for (DoorPart part : new DoorPart[]{DoorPart.BOTTOM, DoorPart.TOP}) {
                    if (!be.getMovement().shouldRender(be, part)) continue;
                    Transformable t = DoorRenderHelper.begin(poseStack, be, direction, part, partialTick);
                    DoorRenderHelper.toCorner(poseStack);
                    // The top half is lifted one block, so both halves share the lower block's
                    // corner origin.
                    if (part == DoorPart.TOP) poseStack.translate(0, 1, 0);

                    BlockState modelState = getModelState(modelBlock, state, part == DoorPart.TOP);
                    // The top half is given the position above it, matching the light used for it.
                    RenderUtils.renderBlockState(poseStack, buffer, modelState, level,
                            part == DoorPart.TOP ? pos.above() : pos,
                            part == DoorPart.TOP ? topLight : packedLight, packedOverlay, t.getAlphaF());
                    DoorRenderHelper.end(poseStack);
                }
            }
        }
    }

    /**
     * Model state for one door half: {@code modelBlock}'s default state facing south and closed,
     * with the source door's hinge and the requested half. Blocks without a HALF property are
     * returned unchanged.
     */
    public static BlockState getModelState(Block modelBlock, BlockState source, boolean top) {
        BlockState state = modelBlock.defaultBlockState();
        // Blocks without HALF, such as a copied full block, draw the same default state for both
        // halves. The source state must carry HINGE, or getValue throws.
        if (!state.hasProperty(DoorBlock.HALF)) return state;
        // The model is always south-facing and closed. Facing comes from the pose rotation in
        // begin, and opening comes from the movement transformation.
        return state.setValue(DoorBlock.FACING, Direction.SOUTH)
                .setValue(DoorBlock.HINGE, source.getValue(DoorBlock.HINGE))
                .setValue(DoorBlock.HALF, top ? DoubleBlockHalf.UPPER : DoubleBlockHalf.LOWER)
                .setValue(DoorBlock.OPEN, false);
    }

    private void renderObj(DoorBlockEntity be, DoorAppearance.Obj obj, PoseStack poseStack,
                           MultiBufferSource buffer, int light, int overlay, float partialTick) {
        ObjModel model = ObjModelCache.get(obj.model());
        TextureAtlasSprite sprite = RenderUtils.getBlockSprite(obj.texture());
        VertexConsumer consumer = buffer.getBuffer(RenderUtils.blockAtlasType(false));

        // Models with a handle group move frame, door and handle separately; others move as one.
        Direction direction = be.getDirection();
        // A "handle4" group switches to a three-way split. The frame gets a null part so it stays
        // put, while the door and handle get their own transformations.
        if (model.getGroup("handle4") != null) {
            renderGroups(be, model, null, poseStack, consumer, sprite, light, overlay,
                    partialTick, direction, "frame");
            renderGroups(be, model, DoorPart.DOOR, poseStack, consumer, sprite, light, overlay,
                    partialTick, direction, "door");
            renderGroups(be, model, DoorPart.HANDLE, poseStack, consumer, sprite, light, overlay,
                    partialTick, direction, "handle4");
        } else {
            renderGroups(be, model, DoorPart.DOOR, poseStack, consumer, sprite, light, overlay,
                    partialTick, direction);
        }
    }

    private void renderGroups(DoorBlockEntity be, ObjModel model, DoorPart part, PoseStack poseStack,
                              VertexConsumer consumer, TextureAtlasSprite sprite, int light, int overlay,
                              float partialTick, Direction direction, String... groups) {
        DoorRenderHelper.begin(poseStack, be, direction, part, partialTick);
        DoorRenderHelper.toCorner(poseStack);
        // A colour of -1 is 0xFFFFFFFF: opaque white, leaving the sprite colours unchanged.
        model.render(poseStack.last(), consumer, sprite, -1, light, overlay, groups);
        DoorRenderHelper.end(poseStack);
    }

    private void renderCustom(DoorBlockEntity be, DoorPart part, PoseStack poseStack, MultiBufferSource buffer,
                              int light, int overlay, float partialTick) {
        if (!be.getMovement().shouldRender(be, part)) return;
        // Only CustomDoorBlockEntity carries materials; any other entity falls back to
        // DoorMaterials.DEFAULT.
        DoorMaterials materials = be instanceof CustomDoorBlockEntity custom
                ? custom.getMaterials() : DoorMaterials.DEFAULT;
        Transformable t = DoorRenderHelper.begin(poseStack, be, be.getDirection(), part, partialTick);
        DoorRenderHelper.toCorner(poseStack);
        renderCustomDoorHalf(poseStack, buffer, materials, part == DoorPart.TOP,
                be.getLevel(), be.getBlockPos(), light, overlay, t.getAlphaF());
        DoorRenderHelper.end(poseStack);
    }

    /**
     * Draws one half of a Custom door in corner-local space: the two frame posts, a lintel (top)
     * or threshold (bottom), and the material panel between them.
     */
    public static void renderCustomDoorHalf(PoseStack poseStack, MultiBufferSource buffer, DoorMaterials materials,
                                             boolean top, Level level, BlockPos pos, int light, int overlay, float alpha) {
        // This passes true to blockAtlasType, unlike the OBJ and fence gate paths, because the
        // animation alpha is written into the vertex colour here.
        VertexConsumer consumer = buffer.getBuffer(RenderUtils.blockAtlasType(true));
        PoseStack.Pose pose = poseStack.last();
        // No one-block translate is applied for the top half on this path, so y lifts the boxes
        // instead. The top half spans y 1 to 2.
        float y = top ? 1f : 0f;
        // Biome tint of each material, combined with the animation alpha.
        int alphaBits = (int) (alpha * 255f) << 24;
        BlockState frame = materials.frame();
        // & binds tighter than |, so the tint's own alpha is cleared before the animation alpha is
        // added. A tint of 0xFF91BD59 at alpha 0.5 becomes 0x7F91BD59.
        int frameColor = tint(frame, level, pos) & 0x00FFFFFF | alphaBits;
        RenderUtils.BoxTexture frameTexture = RenderUtils.BoxTexture.of(side -> RenderUtils.getSprite(frame, side));
        // Frame post boxes: 1/8 wide, a full block tall, full 3/16 thickness.
        RenderUtils.renderBox(pose, consumer, new AABB(0, y, 0, FRAME, y + 1f, W), frameTexture,
                frameColor, light, overlay);
        RenderUtils.renderBox(pose, consumer, new AABB(1 - FRAME, y, 0, 1, y + 1f, W), frameTexture,
                frameColor, light, overlay);
        // Lintel (top) or threshold (bottom): spans between the posts.
        if (top) RenderUtils.renderBox(pose, consumer, new AABB(FRAME, y + 1f - FRAME, 0, 1 - FRAME, y + 1f, W),
                frameTexture, frameColor, light, overlay);
        else RenderUtils.renderBox(pose, consumer, new AABB(FRAME, y, 0, 1 - FRAME, y + FRAME, W),
                frameTexture, frameColor, light, overlay);
        // Panel: fills the rest of the half inside the frame, thinner than the frame (z 0.0375 to 0.15).
        BlockState material = top ? materials.top() : materials.bottom();
        int materialColor = tint(material, level, pos) & 0x00FFFFFF | alphaBits;
        RenderUtils.BoxTexture materialTexture = RenderUtils.BoxTexture.of(side -> RenderUtils.getSprite(material, side));
        // The top panel spans y 1 to 1.875 and the bottom panel spans 0.125 to 1. Both span x
        // 0.125 to 0.875, leaving the lintel and threshold uncovered.
        AABB panel = top
                ? new AABB(FRAME, y, 0.0375f, 1 - FRAME, y + 1f - FRAME, 0.15f)      // down from top
                : new AABB(FRAME, y + FRAME, 0.0375f, 1 - FRAME, y + 1f, 0.15f);     // up from bottom
        RenderUtils.renderBox(pose, consumer, panel, materialTexture, materialColor, light, overlay);
    }

    /** Biome tint of a material; grass blocks are left untinted. */
    private static int tint(BlockState state, Level level, BlockPos pos) {
        // Grass is always drawn as opaque white and never asks for a biome tint.
        if (state.is(Blocks.GRASS_BLOCK)) return 0xFFFFFFFF;
        return RenderUtils.getTint(state, level, pos);
    }

    @Override
    public AABB getRenderBoundingBox(DoorBlockEntity be) {
        // The box covers the door block and the one above, grown by one block on every side. At
        // the origin this gives (-1,-1,-1) to (2,3,2), so swinging halves are not culled.
        return new AABB(be.getBlockPos()).expandTowards(0, 1, 0).inflate(1);
    }
}
