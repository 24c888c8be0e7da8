// Stand-in for NeoForge (net.neoforged.neoforge.event.level.BlockEvent): block events on the game bus.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

import org.jspecify.annotations.Nullable;

/**
 * Carries a block event's level, position and state. NeoForge builds its place event from a block
 * snapshot and lets listeners cancel it, but this stub's place event takes the three values
 * directly and cannot be cancelled.
 */
public abstract class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    protected BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    /** A block an entity placed. */
    public static class EntityPlaceEvent extends BlockEvent {
        private final BlockState placedAgainst;
        private final @Nullable Entity entity;

        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placed, BlockState placedAgainst, @Nullable Entity entity) {
            super(level, pos, placed);
            this.placedAgainst = placedAgainst;
            this.entity = entity;
        }

        public BlockState getPlacedBlock() {
            return getState();
        }

        public BlockState getPlacedAgainst() {
            return placedAgainst;
        }

        public @Nullable Entity getEntity() {
            return entity;
        }
    }
}
