// Stand-in for NeoForge (net.neoforged.fml.util.ObfuscationReflectionHelper): reads private fields by name.
package net.neoforged.fml.util;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String fieldName) {
        try {
            Field field = classToAccess.getDeclaredField(fieldName);
            field.setAccessible(true);
            return (T) field.get(instance);
        } catch (ReflectiveOperationException e) {
            // Any failure becomes an IllegalStateException here, whereas NeoForge throws its own
            // UnableToFindFieldException or UnableToAccessFieldException.
            throw new IllegalStateException("Unable to access field " + fieldName + " on type " + classToAccess.getName(), e);
        }
    }
}
