// Stand-in for REI's annotation scan over the mod files (NeoForge scan data); the JEI, EMI and Jade
// stand-ins find their plugins through it too.
package me.shedaniel.rei.forge;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

public final class AnnotationUtils {
    /**
     * Creates, through their no-argument constructors, the classes carrying the annotation in the
     * class path directories of the loader. Each must be a T.
     */
    public static <T> List<T> instances(ClassLoader loader, Class<? extends Annotation> annotation, Class<T> type) {
        try {
            Set<Class<?>> found = new LinkedHashSet<>();
            for (URL url : Collections.list(loader.getResources(""))) {
                Path root = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                        try {
                            // Loaded without initialising, so no other class runs its static code.
                            Class<?> candidate = Class.forName(name.substring(0, name.length() - 6), false, loader);
                            if (candidate.isAnnotationPresent(annotation)) found.add(candidate);
                        } catch (ClassNotFoundException | LinkageError notLoadable) {
                            // module-info, or a class whose dependencies are not on the class path.
                        }
                    }
                }
            }
            List<T> plugins = new ArrayList<>();
            for (Class<?> plugin : found)
                plugins.add(type.cast(plugin.getConstructor().newInstance()));
            return plugins;
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the @" + annotation.getSimpleName() + " plugins", e);
        }
    }
}
