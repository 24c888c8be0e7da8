// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

import org.jspecify.annotations.Nullable;

public final class BlockEntityUtils {
    private BlockEntityUtils() {
    }

    /** The block entity at pos when it is of the given class, else null. */
    public static <T> @Nullable T getBlockEntity(Class<T> type, BlockGetter level, BlockPos pos) {
        Object be = level.getBlockEntity(pos);
        return type.isInstance(be) ? type.cast(be) : null;
    }
}
