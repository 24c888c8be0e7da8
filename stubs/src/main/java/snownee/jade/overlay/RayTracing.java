// Stand-in for Jade's ray tracing: loads the @WailaPlugin classes and runs their ray-trace callbacks
// on the block the player looks at.
package snownee.jade.overlay;

import me.shedaniel.rei.forge.AnnotationUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

import snownee.jade.api.Accessor;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.callback.JadeRayTraceCallback;

public class RayTracing {
    private final IWailaClientRegistration registration = new IWailaClientRegistration();

    /** Registers every @WailaPlugin class found by the loader. */
    public RayTracing(ClassLoader loader) {
        for (IWailaPlugin plugin : AnnotationUtils.instances(loader, WailaPlugin.class, IWailaPlugin.class))
            plugin.registerClient(registration);
    }

    /**
     * Builds the accessor of the hit block of the level, then passes it through every callback in
     * turn; the result is what Jade would show (null when a callback drops it).
     */
    public @Nullable Accessor<?> rayTrace(Level level, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        Accessor<?> original = registration.blockAccessor().level(level).hit(hit)
            .blockState(level.getBlockState(pos)).blockEntity(level.getBlockEntity(pos)).build();
        Accessor<?> accessor = original;
        for (JadeRayTraceCallback callback : registration.rayTraceCallbacks)
            accessor = callback.onRayTrace(hit, accessor, original);
        return accessor;
    }
}
