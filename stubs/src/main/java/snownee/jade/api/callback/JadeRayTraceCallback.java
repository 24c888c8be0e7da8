// Stand-in for the Jade plugin API: may replace the accessor Jade built for the ray-trace hit.
package snownee.jade.api.callback;

import net.minecraft.world.phys.HitResult;

import org.jspecify.annotations.Nullable;

import snownee.jade.api.Accessor;

@FunctionalInterface
public interface JadeRayTraceCallback {
    @Nullable Accessor<?> onRayTrace(HitResult hitResult, @Nullable Accessor<?> accessor, @Nullable Accessor<?> originalAccessor);
}
