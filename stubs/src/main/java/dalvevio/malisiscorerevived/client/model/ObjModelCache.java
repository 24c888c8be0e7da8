// Replacement of MalisisCore: written from the callers in MalisisDoors.
package dalvevio.malisiscorerevived.client.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;

/** Loads each OBJ model once, from the class-path resource assets/<namespace>/<path>. */
public class ObjModelCache {
    private static final Map<Identifier, ObjModel> MODELS = new ConcurrentHashMap<>();

    public static ObjModel get(Identifier id) {
        return MODELS.computeIfAbsent(id, ObjModelCache::load);
    }

    private static ObjModel load(Identifier id) {
        String path = "assets/" + id.getNamespace() + "/" + id.getPath();
        InputStream in = ObjModelCache.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalArgumentException("No OBJ model at " + path);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return ObjModel.parse(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
