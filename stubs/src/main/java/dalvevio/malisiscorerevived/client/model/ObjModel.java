// Replacement of MalisisCore: written from the callers in MalisisDoors.
package dalvevio.malisiscorerevived.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

/** A Wavefront OBJ model: named groups of faces of 3 or 4 vertices. */
public class ObjModel {
    /** One corner of a face; v is already flipped to texture space (0 at the top). */
    public record Vertex(Vector3f position, float u, float v, Vector3f normal) {}

    private final Map<String, List<Vertex[]>> groups = new LinkedHashMap<>();

    public @Nullable List<Vertex[]> getGroup(String name) {
        return groups.get(name);
    }

    /** Draws the named groups (all of them when none is named); triangles repeat their last vertex to make quads. */
    public void render(PoseStack.Pose pose, VertexConsumer consumer, TextureAtlasSprite sprite, int color, int light, int overlay,
                       String... names) {
        for (String name : names.length == 0 ? groups.keySet() : List.of(names)) {
            List<Vertex[]> faces = groups.get(name);
            if (faces == null) continue;
            for (Vertex[] face : faces)
                for (int i = 0; i < 4; i++) {
                    Vertex v = face[Math.min(i, face.length - 1)];
                    consumer.addVertex(pose, v.position.x, v.position.y, v.position.z).setColor(color)
                            .setUv(sprite.getU(v.u), sprite.getV(v.v)).setOverlay(overlay).setLight(light)
                            .setNormal(pose, v.normal.x, v.normal.y, v.normal.z);
                }
        }
    }

    /** Reads v, vt, vn, f, g and o lines; faces before any g or o go to the group "default". */
    static ObjModel parse(BufferedReader reader) throws IOException {
        ObjModel model = new ObjModel();
        List<float[]> positions = new ArrayList<>(), uvs = new ArrayList<>(), normals = new ArrayList<>();
        String group = "default";
        for (String line; (line = reader.readLine()) != null; ) {
            String[] parts = line.trim().split("\\s+");
            switch (parts[0]) {
                case "v" -> positions.add(floats(parts));
                case "vt" -> uvs.add(floats(parts));
                case "vn" -> normals.add(floats(parts));
                case "g", "o" -> group = parts.length > 1 ? parts[1] : "default";
                case "f" -> model.groups.computeIfAbsent(group, g -> new ArrayList<>()).add(face(parts, positions, uvs, normals));
                default -> { } // comments, materials and smoothing groups do not matter here
            }
        }
        return model;
    }

    private static Vertex[] face(String[] parts, List<float[]> positions, List<float[]> uvs, List<float[]> normals) {
        if (parts.length != 4 && parts.length != 5) throw new IllegalArgumentException("OBJ faces need 3 or 4 vertices: " + String.join(" ", parts));
        Vector3f[] points = new Vector3f[parts.length - 1];
        String[][] refs = new String[points.length][];
        for (int i = 0; i < points.length; i++) {
            refs[i] = parts[i + 1].split("/");
            float[] p = get(positions, refs[i][0]);
            points[i] = new Vector3f(p[0], p[1], p[2]);
        }
        // Without a vn index the face's own normal is used.
        Vector3f faceNormal = new Vector3f(points[1]).sub(points[0]).cross(new Vector3f(points[2]).sub(points[1])).normalize();
        Vertex[] face = new Vertex[points.length];
        for (int i = 0; i < points.length; i++) {
            float[] uv = refs[i].length > 1 && !refs[i][1].isEmpty() ? get(uvs, refs[i][1]) : new float[2];
            float[] n = refs[i].length > 2 ? get(normals, refs[i][2]) : null;
            face[i] = new Vertex(points[i], uv[0], 1 - uv[1], n != null ? new Vector3f(n[0], n[1], n[2]) : faceNormal);
        }
        return face;
    }

    /** OBJ indices start at 1; negative ones count back from the last element read. */
    private static float[] get(List<float[]> list, String index) {
        int i = Integer.parseInt(index);
        return list.get(i < 0 ? list.size() + i : i - 1);
    }

    private static float[] floats(String[] parts) {
        float[] values = new float[parts.length - 1];
        for (int i = 0; i < values.length; i++) values[i] = Float.parseFloat(parts[i + 1]);
        return values;
    }
}
