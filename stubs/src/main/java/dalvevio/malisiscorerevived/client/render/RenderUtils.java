// Replacement of MalisisCore: written from the callers in MalisisDoors.
package dalvevio.malisiscorerevived.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/** Drawing helpers over the block atlas, baked block models and boxes. */
public class RenderUtils {
    /** The block atlas drawn cut out, or translucent when the colour carries alpha. */
    public static RenderType blockAtlasType(boolean translucent) {
        return translucent ? RenderTypes.entityTranslucent(TextureAtlas.LOCATION_BLOCKS) : RenderTypes.entityCutout(TextureAtlas.LOCATION_BLOCKS);
    }

    public static TextureAtlasSprite getBlockSprite(Identifier texture) {
        return Minecraft.getInstance().getModelManager().getBlockAtlas().getSprite(texture);
    }

    /** The sprite of the state's model on that side, or its particle sprite when no quad faces that way. */
    public static TextureAtlasSprite getSprite(BlockState state, Direction side) {
        BlockStateModel model = Minecraft.getInstance().getModelManager().getBlockModel(state);
        for (BakedQuad quad : model.quads())
            if (quad.direction() == side) return quad.sprite();
        return model.particleIcon();
    }

    public static int getTint(BlockState state, @Nullable Level level, @Nullable BlockPos pos) {
        return Minecraft.getInstance().getBlockColors().getColor(state, level, pos, 0);
    }

    public static List<BakedQuad> getQuads(BlockState state) {
        return Minecraft.getInstance().getModelManager().getBlockModel(state).quads();
    }

    public static void putQuad(PoseStack.Pose pose, VertexConsumer consumer, BakedQuad quad, int color, int light, int overlay) {
        float[] v = quad.vertices();
        Direction d = quad.direction();
        for (int i = 0; i < v.length; i += 5)
            consumer.addVertex(pose, v[i], v[i + 1], v[i + 2]).setColor(color).setUv(v[i + 3], v[i + 4])
                    .setOverlay(overlay).setLight(light).setNormal(pose, d.getStepX(), d.getStepY(), d.getStepZ());
    }

    /** Draws a model quad with the state's tint (when the quad is tinted) and the given alpha. */
    public static void putQuad(PoseStack.Pose pose, VertexConsumer consumer, BakedQuad quad, BlockState state, @Nullable Level level,
                               @Nullable BlockPos pos, int light, int overlay, float alpha) {
        int tint = Minecraft.getInstance().getBlockColors().getColor(state, level, pos, quad.tintIndex());
        putQuad(pose, consumer, quad, tint & 0xFFFFFF | (int) (alpha * 255) << 24, light, overlay);
    }

    /** The same quad showing the same part of another sprite. */
    public static BakedQuad retexture(BakedQuad quad, TextureAtlasSprite sprite) {
        float[] v = quad.vertices().clone();
        TextureAtlasSprite old = quad.sprite();
        for (int i = 0; i < v.length; i += 5) {
            v[i + 3] = sprite.getU((v[i + 3] - old.u0()) / (old.u1() - old.u0()));
            v[i + 4] = sprite.getV((v[i + 4] - old.v0()) / (old.v1() - old.v0()));
        }
        return new BakedQuad(v, quad.direction(), sprite, quad.tintIndex());
    }

    /** {min, max} of the quad's vertices along the axis. */
    public static float[] getRange(BakedQuad quad, Direction.Axis axis) {
        float[] v = quad.vertices();
        float[] range = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = axis.ordinal(); i < v.length; i += 5) {
            range[0] = Math.min(range[0], v[i]);
            range[1] = Math.max(range[1], v[i]);
        }
        return range;
    }

    /** {x, y, z} average of the quad's vertices. */
    public static float[] getCenter(BakedQuad quad) {
        float[] v = quad.vertices();
        float[] center = new float[3];
        for (int i = 0; i < v.length; i++)
            if (i % 5 < 3) center[i % 5] += v[i] / 4;
        return center;
    }

    public static void renderBlockState(PoseStack poseStack, MultiBufferSource buffer, BlockState state, @Nullable Level level,
                                        @Nullable BlockPos pos, int light, int overlay, float alpha) {
        VertexConsumer consumer = buffer.getBuffer(blockAtlasType(alpha < 1));
        for (BakedQuad quad : getQuads(state))
            putQuad(poseStack.last(), consumer, quad, state, level, pos, light, overlay, alpha);
    }

    /** Draws the six faces of a box, each with its sprite and uvs from the texture. */
    public static void renderBox(PoseStack.Pose pose, VertexConsumer consumer, AABB box, BoxTexture texture, int color, int light, int overlay) {
        for (Direction side : Direction.values())
            putQuad(pose, consumer, BakedQuad.ofFace(box, side, texture.getSprite(side), texture.getUVs(side, box), -1), color, light, overlay);
    }

    /**
     * {u0, v0, u1, v1} (0..1 of the sprite) of the box's face when one sprite covers that face of the whole area,
     * with the block model convention: u follows the face from its left as seen from outside, v goes down.
     */
    public static float[] areaUVs(Direction side, AABB box, AABB area) {
        float x0 = (float) ((box.minX - area.minX) / area.getXsize()), x1 = (float) ((box.maxX - area.minX) / area.getXsize());
        float y0 = (float) ((box.minY - area.minY) / area.getYsize()), y1 = (float) ((box.maxY - area.minY) / area.getYsize());
        float z0 = (float) ((box.minZ - area.minZ) / area.getZsize()), z1 = (float) ((box.maxZ - area.minZ) / area.getZsize());
        return switch (side) {
            case DOWN -> new float[]{x0, 1 - z1, x1, 1 - z0};
            case UP -> new float[]{x0, z0, x1, z1};
            case NORTH -> new float[]{1 - x1, 1 - y1, 1 - x0, 1 - y0};
            case SOUTH -> new float[]{x0, 1 - y1, x1, 1 - y0};
            case WEST -> new float[]{z0, 1 - y1, z1, 1 - y0};
            case EAST -> new float[]{1 - z1, 1 - y1, 1 - z0, 1 - y0};
        };
    }

    /** The sprite and uvs of each face of a box. */
    public interface BoxTexture {
        static BoxTexture of(Function<Direction, TextureAtlasSprite> sprites) {
            return sprites::apply;
        }

        TextureAtlasSprite getSprite(Direction side);

        /** By default a face shows the part of the sprite where it sits in its block, as block models do. */
        default float[] getUVs(Direction side, AABB box) {
            double x = Math.floor(box.minX), y = Math.floor(box.minY), z = Math.floor(box.minZ);
            return areaUVs(side, box, new AABB(x, y, z, x + 1, y + 1, z + 1));
        }
    }
}
