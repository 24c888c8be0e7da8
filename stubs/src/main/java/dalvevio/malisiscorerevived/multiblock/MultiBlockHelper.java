// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.multiblock;

import java.util.List;

import dalvevio.malisiscorerevived.MalisisCore;
import dalvevio.malisiscorerevived.util.BlockEntityUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

/** Places, finds and removes the part blocks of multi-block structures. */
public final class MultiBlockHelper {
    private MultiBlockHelper() {
    }

    /** Whether every position can be replaced by the block being placed. */
    public static boolean canPlace(BlockPlaceContext ctx, List<BlockPos> positions) {
        for (BlockPos p : positions) {
            if (!ctx.getLevel().getBlockState(p).canBeReplaced(ctx)) {
                return false;
            }
        }
        return true;
    }

    /** Puts a part block knowing origin at every position but the origin itself. */
    public static void placeParts(Level level, BlockPos origin, List<BlockPos> positions) {
        for (BlockPos p : positions) {
            if (p.equals(origin)) {
                continue;
            }
            level.setBlock(p, MalisisCore.MULTIBLOCK_PART.get().defaultBlockState(), Block.UPDATE_ALL);
            MultiBlockPartBlockEntity be = BlockEntityUtils.getBlockEntity(MultiBlockPartBlockEntity.class, level, p);
            if (be != null) {
                be.setOrigin(origin);
            }
        }
    }

    /**
     * Removes the parts of origin's structure found at the positions; other blocks stay. Each
     * part is detached before its removal, so it does not break the origin again.
     */
    public static void removeParts(Level level, BlockPos origin, List<BlockPos> positions) {
        for (BlockPos p : positions) {
            MultiBlockPartBlockEntity be = BlockEntityUtils.getBlockEntity(MultiBlockPartBlockEntity.class, level, p);
            if (be != null && origin.equals(be.getOrigin())) {
                be.detach();
                level.removeBlock(p, false);
            }
        }
    }

    /** The origin of the part block at pos; null when there is no part there. */
    public static @Nullable BlockPos getOrigin(BlockGetter level, BlockPos pos) {
        MultiBlockPartBlockEntity be = BlockEntityUtils.getBlockEntity(MultiBlockPartBlockEntity.class, level, pos);
        return be != null ? be.getOrigin() : null;
    }
}
