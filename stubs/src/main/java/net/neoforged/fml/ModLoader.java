// Stand-in for NeoForge (net.neoforged.fml.ModLoader): the host's loader. It finds mods through the
// META-INF/neoforge.mods.toml files on the class path, constructs their @Mod classes with an event bus each, fires
// RegisterEvent per registry, loads server configs and recipes, and starts the client when asked to.
package net.neoforged.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern SECTION = Pattern.compile("^\\s*\\[\\[(mods|dependencies\\.([^\\]]+))]]");
    private static boolean loaded;

    private record ModFile(Path root, List<String> modIds, Map<String, List<String>> dependencies) {
    }

    /** Loads every mod once per JVM; the vanilla content is registered first. */
    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        Bootstrap.bootStrap();
        List<ModFile> files = findModFiles();
        for (String modId : sortByDependencies(files)) {
            ModFile file = files.stream().filter(f -> f.modIds().contains(modId)).findFirst().orElseThrow();
            ModContainer container = new ModContainer(modId, BusBuilder.builder().allowPerPhasePost().build());
            ModList.get().add(container);
            List<Class<?>> entries = modClasses(file.root(), modId);
            // Common entry classes first, then those of the given side only.
            entries.sort((a, b) -> Boolean.compare(isSided(a), isSided(b)));
            for (Class<?> entry : entries) {
                if (List.of(entry.getAnnotation(Mod.class).dist()).contains(dist)) construct(entry, container, dist);
            }
        }
        for (Registry<?> registry : BuiltInRegistries.all()) postEvent(new RegisterEvent(registry.key(), registry));
        for (ModContainer container : ModList.get().getMods()) {
            // Server configs take their defaults here during mod loading, whereas NeoForge loads
            // them when a server starts.
            container.getConfigs().stream().filter(c -> c.type() == ModConfig.Type.SERVER).forEach(c -> c.spec().acceptConfig());
        }
        RecipeManager.load(readData("recipe"));
        if (dist == Dist.CLIENT) new Minecraft();
    }

    /** Posts an event on every mod bus, one priority phase after another, as FML does. */
    public static void postEvent(Event event) {
        for (EventPriority phase : EventPriority.values()) {
            for (ModContainer container : ModList.get().getMods()) container.getEventBus().post(phase, event);
        }
    }

    private static boolean isSided(Class<?> entry) {
        return entry.getAnnotation(Mod.class).dist().length == 1;
    }

    private static void construct(Class<?> entry, ModContainer container, Dist dist) {
        try {
            // Takes the first public constructor and passes null for any parameter that is not the
            // event bus, the container or the side, where NeoForge rejects unsupported constructor
            // arguments.
            Constructor<?> constructor = entry.getConstructors()[0];
            Object[] args = Stream.of(constructor.getParameterTypes()).map(type -> type == IEventBus.class ? container.getEventBus()
                    : type == ModContainer.class ? container : type == Dist.class ? dist : null).toArray();
            constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + container.getModId() + " (" + entry.getName() + ")", e);
        }
    }

    private static List<ModFile> findModFiles() {
        List<ModFile> files = new ArrayList<>();
        try {
            Enumeration<URL> urls = ModLoader.class.getClassLoader().getResources(MODS_TOML);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                List<String> modIds = new ArrayList<>();
                Map<String, List<String>> dependencies = new LinkedHashMap<>();
                String section = null;
                try (InputStream in = url.openStream()) {
                    // Only modId lines under [[mods]] and [[dependencies.<id>]] headers are read.
                    // versionRange, type and ordering are ignored, so every listed dependency
                    // counts as required.
                    for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        Matcher header = SECTION.matcher(line);
                        Matcher id = MOD_ID.matcher(line);
                        if (header.find()) section = header.group(2) != null ? header.group(2) : "";
                        else if (id.find() && section != null) {
                            if (section.isEmpty()) modIds.add(id.group(1));
                            else dependencies.computeIfAbsent(section, k -> new ArrayList<>()).add(id.group(1));
                        }
                    }
                }
                files.add(new ModFile(root(url), modIds, dependencies));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return files;
    }

    /** Mods whose dependencies are loaded come next; the game itself is always there. */
    private static List<String> sortByDependencies(List<ModFile> files) {
        Map<String, List<String>> deps = new LinkedHashMap<>();
        files.forEach(f -> f.modIds().forEach(id -> deps.put(id, f.dependencies().getOrDefault(id, List.of()))));
        List<String> sorted = new ArrayList<>();
        while (sorted.size() < deps.size()) {
            // A dependency that no mod file declares counts as met, so a missing dependency loads
            // silently, where NeoForge reports it as an error.
            String next = deps.keySet().stream().filter(id -> !sorted.contains(id) && deps.get(id).stream()
                    .allMatch(d -> sorted.contains(d) || !deps.containsKey(d))).findFirst()
                    .orElseThrow(() -> new IllegalStateException("Cyclic mod dependencies among " + deps.keySet()));
            sorted.add(next);
        }
        return sorted;
    }

    /** The class path entry (folder or jar) a resource comes from. */
    private static Path root(URL url) throws IOException {
        try {
            if (url.getProtocol().equals("jar")) return Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
            return Path.of(url.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** The classes of a mod file annotated @Mod with the given id; only class files naming the annotation are loaded. */
    private static List<Class<?>> modClasses(Path root, String modId) {
        List<Class<?>> classes = new ArrayList<>();
        byte[] marker = "Lnet/neoforged/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
        forEachFile(root, (name, bytes) -> {
            // Classes are found by scanning class bytes for the annotation descriptor rather than
            // through FML's scan data, and only files whose bytes match are loaded.
            if (!name.endsWith(".class") || !contains(bytes.get(), marker)) return;
            try {
                Class<?> type = Class.forName(name.replace('/', '.').replace(".class", ""), false, ModLoader.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) classes.add(type);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return classes;
    }

    /** The JSON files under data/<namespace>/<folder>/ of every class path entry that has a data folder, by id. */
    public static Map<Identifier, JsonElement> readData(String folder) {
        Map<Identifier, JsonElement> files = new LinkedHashMap<>();
        Pattern path = Pattern.compile("data/([^/]+)/" + folder + "/(.+)\\.json");
        try {
            for (URL url : java.util.Collections.list(ModLoader.class.getClassLoader().getResources("data"))) {
                forEachFile(url.getProtocol().equals("jar") ? root(url) : Path.of(url.toURI()).getParent(), (name, bytes) -> {
                    Matcher m = path.matcher(name);
                    if (m.matches()) files.put(Identifier.fromNamespaceAndPath(m.group(1), m.group(2)),
                            JsonParser.parseString(new String(bytes.get(), StandardCharsets.UTF_8)));
                });
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }

    private interface FileVisitor {
        void visit(String name, java.util.function.Supplier<byte[]> bytes);
    }

    private static void forEachFile(Path root, FileVisitor visitor) {
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> walk = Files.walk(root)) {
                    for (Path p : walk.filter(Files::isRegularFile).toList()) {
                        visitor.visit(root.relativize(p).toString().replace('\\', '/'), () -> read(p));
                    }
                }
            } else if (Files.isRegularFile(root)) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (JarEntry e : java.util.Collections.list(jar.entries())) {
                        visitor.visit(e.getName(), () -> {
                            try (InputStream in = jar.getInputStream(e)) {
                                return in.readAllBytes();
                            } catch (IOException ex) {
                                throw new UncheckedIOException(ex);
                            }
                        });
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] read(Path p) {
        try {
            return Files.readAllBytes(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean contains(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i + marker.length <= data.length; i++) {
            for (int j = 0; j < marker.length; j++) if (data[i + j] != marker[j]) continue outer;
            return true;
        }
        return false;
    }
}
