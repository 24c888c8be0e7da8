// Stand-in for Minecraft (net.minecraft.client.renderer.MultiBufferSource): hands out a vertex consumer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderType;

import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    /** Records every vertex drawn, per render type, so it can be read back instead of drawn. */
    class BufferSource implements MultiBufferSource {
        /**
         * Vertices are kept in the order each render type is first requested and are never drawn
         * or cleared here, whereas the game's buffer source uploads and draws each batch when it
         * ends.
         */
        public final Map<RenderType, List<Vertex>> vertices = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            List<Vertex> list = vertices.computeIfAbsent(type, t -> new ArrayList<>());
            return new VertexConsumer() {
                private Vertex last;

                @Override
                public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
                    last = new Vertex();
                    last.position = pose.pose().transformPosition(x, y, z, new Vector3f());
                    list.add(last);
                    return this;
                }

                @Override
                public VertexConsumer setColor(int argb) {
                    last.color = argb;
                    return this;
                }

                @Override
                public VertexConsumer setUv(float u, float v) {
                    last.u = u;
                    last.v = v;
                    return this;
                }

                @Override
                public VertexConsumer setOverlay(int overlay) {
                    last.overlay = overlay;
                    return this;
                }

                @Override
                public VertexConsumer setLight(int light) {
                    last.light = light;
                    return this;
                }

                @Override
                public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
                    last.normal = pose.normal().transform(x, y, z, new Vector3f()).normalize();
                    return this;
                }
            };
        }

        /** A recorded vertex: position and normal after the pose, ARGB colour, uv, overlay and packed light. */
        public static final class Vertex {
            public Vector3f position, normal = new Vector3f();
            public int color = -1, overlay, light;
            public float u, v;
        }
    }
}
