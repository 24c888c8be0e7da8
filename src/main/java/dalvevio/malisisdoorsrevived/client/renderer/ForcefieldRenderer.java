/*
 * Closed forcefields are drawn as one flat plane per frame. A static block builds the table of 50
 * texture identifiers once. render picks one by game time and spans the plane across the block
 * entity's area on its axis, and quad emits it with both windings. vertex writes each vertex with
 * a fixed colour, no overlay and a constant light value.
 */
package dalvevio.malisisdoorsrevived.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dalvevio.malisiscorerevived.client.render.SimpleBlockEntityRenderer;
import dalvevio.malisisdoorsrevived.MalisisDoors;
import dalvevio.malisisdoorsrevived.blockentity.ForcefieldBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.AABB;

/**
 * Renders a closed forcefield as a full-bright, double-sided quad through the middle of its
 * area on the field's axis, cycling through animated texture frames by game time with the
 * eyes render type so it glows in the dark.
 */
public class ForcefieldRenderer extends SimpleBlockEntityRenderer<ForcefieldBlockEntity> {

    /**
     * One frame per game tick, wrapping every 50 ticks: at game time 123 the index is 123 % 50 =
     * 23.
     */
    private static final int FRAMES = 50;
    private static final Identifier[] TEXTURES = new Identifier[FRAMES];

    /** World units the texture repeats over. */
    private static final float TEXTURE_SIZE = 3.0f;

    static {
        // The index is zero-padded to two digits, so the names run from forcefield00.png to
        // forcefield49.png.
        for (int i = 0; i < FRAMES; i++)
            TEXTURES[i] = MalisisDoors.id(String.format("textures/forcefield/forcefield%02d.png", i));
    }

    public ForcefieldRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    protected void render(ForcefieldBlockEntity be, float partialTick, PoseStack poseStack,
                          MultiBufferSource buffer, int packedLight, int packedOverlay) {
        AABB area = be.getArea();
        // Nothing is drawn without an area, while open, or without a level; the level check also
        // guards the getGameTime call below.
        if (area == null || be.isOpened() || be.getLevel() == null) return;

        // Game time is a long, so the modulo is taken before the int cast and the index always
        // stays in 0..49.
        int frame = (int) (be.getLevel().getGameTime() % FRAMES);
        VertexConsumer consumer = buffer.getBuffer(RenderTypes.eyes(TEXTURES[frame]));
        PoseStack.Pose pose = poseStack.last();

        float x0 = (float) area.minX, y0 = (float) area.minY, z0 = (float) area.minZ;
        float x1 = (float) area.maxX, y1 = (float) area.maxY, z1 = (float) area.maxZ;
        switch (be.getAxis()) {
            case Y -> {
                // The plane lies 0.5 above the area's minimum Y; for an area from y = 64 it sits
                // at 64.5.
                float y = y0 + 0.5f;
                // UVs scale with size so the texture repeats every 3 blocks: a 6-block span gives
                // u = 2.
                float u = (x1 - x0) / TEXTURE_SIZE;
                float v = (z1 - z0) / TEXTURE_SIZE;
                // Corner order a, b, c, d matches the UVs set in quad: a gets (0,0), b gets (0,v),
                // c gets (u,v) and d gets (u,0).
                quad(pose, consumer, x0, y, z0, x0, y, z1, x1, y, z1, x1, y, z0, u, v, 0, 1, 0);
            }
            case X -> {
                float x = x0 + 0.5f;
                float u = (z1 - z0) / TEXTURE_SIZE;
                float v = (y1 - y0) / TEXTURE_SIZE;
                // The X and Z planes start at the top edge so v grows downwards along Y.
                quad(pose, consumer, x, y1, z0, x, y0, z0, x, y0, z1, x, y1, z1, u, v, 1, 0, 0);
            }
            case Z -> {
                float z = z0 + 0.5f;
                float u = (x1 - x0) / TEXTURE_SIZE;
                float v = (y1 - y0) / TEXTURE_SIZE;
                quad(pose, consumer, x0, y1, z, x0, y0, z, x1, y0, z, x1, y1, z, u, v, 0, 0, 1);
            }
        }
    }

    /** One quad, emitted twice with opposite winding and normals so it is visible from both sides. */
    private void quad(PoseStack.Pose pose, VertexConsumer consumer,
                      float xa, float ya, float za, float xb, float yb, float zb,
                      float xc, float yc, float zc, float xd, float yd, float zd,
                      float u, float v, float nx, float ny, float nz) {
        vertex(pose, consumer, xa, ya, za, 0, 0, nx, ny, nz);
        vertex(pose, consumer, xb, yb, zb, 0, v, nx, ny, nz);
        vertex(pose, consumer, xc, yc, zc, u, v, nx, ny, nz);
        vertex(pose, consumer, xd, yd, zd, u, 0, nx, ny, nz);
        // The back face repeats the four vertices in reverse with negated normals.
        vertex(pose, consumer, xd, yd, zd, u, 0, -nx, -ny, -nz);
        vertex(pose, consumer, xc, yc, zc, u, v, -nx, -ny, -nz);
        vertex(pose, consumer, xb, yb, zb, 0, v, -nx, -ny, -nz);
        vertex(pose, consumer, xa, ya, za, 0, 0, -nx, -ny, -nz);
    }

    private void vertex(PoseStack.Pose pose, VertexConsumer consumer,
                        float x, float y, float z, float u, float v, float nx, float ny, float nz) {
        consumer.addVertex(pose, x, y, z)
                .setColor(COLOR)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(15728880) // full bright — glows in the dark
                .setNormal(pose, nx, ny, nz);
    }

    /**
     * Returning true lets the field be drawn while its own block is out of view, since the area
     * reaches past it.
     */
    public boolean shouldRenderOffScreen() {
        return true;
    }

    @Override
    public AABB getRenderBoundingBox(ForcefieldBlockEntity be) {
        // Culling uses the block entity's render bounds, not the field area.
        return be.getRenderBounds();
    }

    private static final int COLOR = 0xFF6A6A6A;
}
