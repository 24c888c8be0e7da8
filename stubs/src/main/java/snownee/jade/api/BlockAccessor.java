// Stand-in for the Jade plugin API (a class here, an interface in Jade): the looked-at block.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * Holds a looked-at block's level, hit, state and optional block entity, fixed when the builder
 * builds it; Jade's block accessor also offers the player, server data, side and fake-block state,
 * which this stub lacks.
 */
public class BlockAccessor implements Accessor<BlockHitResult> {
    private final Level level;
    private final BlockHitResult hit;
    private final BlockState blockState;
    private final @Nullable BlockEntity blockEntity;

    private BlockAccessor(Builder builder) {
        level = builder.level;
        hit = builder.hit;
        blockState = builder.blockState;
        blockEntity = builder.blockEntity;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public BlockHitResult getHitResult() {
        return hit;
    }

    /** The position that was hit; it stays when a callback swaps the state or block entity. */
    public BlockPos getPosition() {
        return hit.getBlockPos();
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public @Nullable BlockEntity getBlockEntity() {
        return blockEntity;
    }

    public static class Builder {
        private Level level;
        private BlockHitResult hit;
        private BlockState blockState;
        private @Nullable BlockEntity blockEntity;

        public Builder level(Level level) {
            this.level = level;
            return this;
        }

        public Builder hit(BlockHitResult hit) {
            this.hit = hit;
            return this;
        }

        public Builder blockState(BlockState blockState) {
            this.blockState = blockState;
            return this;
        }

        public Builder blockEntity(@Nullable BlockEntity blockEntity) {
            this.blockEntity = blockEntity;
            return this;
        }

        /** Starts from everything the accessor holds. */
        public Builder from(BlockAccessor accessor) {
            // Jade's from also carries over the player and server data, but here only these four
            // values are copied, and later setter calls can still override them.
            return level(accessor.level).hit(accessor.hit).blockState(accessor.blockState)
                .blockEntity(accessor.blockEntity);
        }

        public BlockAccessor build() {
            return new BlockAccessor(this);
        }
    }
}
