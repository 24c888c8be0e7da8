// Stand-in for Minecraft (net.minecraft.world.level.Level): a world in memory, the block and entity rules the game
// applies on it, and a record of the sounds and game events it emitted.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    /** The order the game sends neighbour updates in. */
    private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};

    private final boolean clientSide;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    /**
     * Seeded with 0, so every run draws the same numbers, unlike the game's level random, which is
     * unseeded.
     */
    protected final RandomSource random = RandomSource.create(0);
    protected long gameTime;
    protected boolean unsaved;
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<EmittedGameEvent> gameEvents = new ArrayList<>();

    public record PlayedSound(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
    }

    /** How an explosion treats blocks: destroys them, or only triggers them (wind charges). */
    public enum ExplosionInteraction {
        NONE, BLOCK, TRIGGER
    }

    public record EmittedGameEvent(@Nullable Entity source, Holder<GameEvent> event, BlockPos pos) {
    }

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    @Override
    public boolean isClientSide() {
        return clientSide;
    }

    @Override
    public long getGameTime() {
        return gameTime;
    }

    public RandomSource getRandom() {
        return random;
    }

    public HolderLookup.Provider registryAccess() {
        return HolderLookup.Provider.BUILT_IN;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        // Any unset position reads as air with no height limit, whereas the game gives void air
        // outside the build height.
        return blocks.getOrDefault(pos.asLong(), Blocks.AIR.defaultBlockState());
    }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public List<BlockEntity> blockEntities() {
        return List.copyOf(blockEntities.values());
    }

    /** Every non-air position, for the host's own walks (random ticks, saving). */
    public List<BlockPos> blockPositions() {
        return blocks.keySet().stream().map(BlockPos::of).toList();
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    /**
     * Sets a block as the game does: the old block entity is removed with its side effects, the new one is
     * created, then, by the flags, clients are told, neighbours are notified and neighbour shapes updated.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos.asLong());
        else blocks.put(pos.asLong(), state);
        boolean blockChanged = !old.is(state.getBlock());
        boolean movedByPiston = (flags & 64) != 0;
        BlockEntity oldEntity = blockEntities.get(pos);
        if (oldEntity != null && (blockChanged || !state.hasBlockEntity())) {
            blockEntities.remove(pos);
            if (!clientSide) oldEntity.preRemoveSideEffects(pos, old);
            oldEntity.setRemoved();
        }
        if (!clientSide && blockChanged) old.affectNeighborsAfterRemoval((ServerLevel) this, pos, movedByPiston);
        if (getBlockState(pos) != state) return true;
        if (state.hasBlockEntity()) {
            BlockEntity existing = blockEntities.get(pos);
            if (existing == null || !existing.getType().isValid(state)) {
                BlockEntity created = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
                if (created != null) setBlockEntity(created);
            } else {
                existing.setBlockState(state);
            }
        }
        if (!clientSide) state.onPlace(this, pos, old, movedByPiston);
        if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, old.getBlock());
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            state.updateNeighbourShapes(this, pos, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Always leaves air, whereas the game leaves the fluid's own block, so a waterlogged block
        // removed here turns to air rather than water.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | (isMoving ? 64 : 0));
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
        return destroyBlock(pos, dropBlock, entity, 512);
    }

    /**
     * The game also plays break particles and sound, emits a block-destroy game event, leaves the
     * fluid's block and passes the breaker and block entity to the drops; none of that happens
     * here.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock) Block.dropResources(state, this, pos);
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL, recursionLeft);
    }

    /** Whether a neighbouring block sends a redstone signal into this position. */
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (getSignal(pos.relative(direction), direction) > 0) return true;
        }
        return false;
    }

    /** The signal the block at pos sends towards the given direction. */
    public int getSignal(BlockPos pos, Direction direction) {
        // Only the block's own signal counts; the game also lets a conductive block such as stone
        // pass on the strongest direct signal reaching it, so power through solid blocks is not
        // seen here.
        return getBlockState(pos).getSignal(this, pos, direction);
    }

    public void updateNeighborsAt(BlockPos pos, Block sourceBlock) {
        for (Direction direction : UPDATE_ORDER) {
            BlockPos neighbor = pos.relative(direction);
            getBlockState(neighbor).handleNeighborChanged(this, neighbor, sourceBlock, (Orientation) null, false);
        }
    }

    public void blockEntityChanged(BlockPos pos) {
        unsaved = true;
    }

    public boolean isUnsaved() {
        return unsaved;
    }

    /** Tells clients a block changed; only the server has clients to tell. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void playSound(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        sounds.add(new PlayedSound(source, pos, sound, category, volume, pitch));
    }

    public void gameEvent(@Nullable Entity source, Holder<GameEvent> event, BlockPos pos) {
        gameEvents.add(new EmittedGameEvent(source, event, pos));
    }

    public boolean mayInteract(Entity entity, BlockPos pos) {
        // The host has no spawn protection or world border.
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(area) && filter.test(e)).toList();
    }

    public List<Player> players() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    /**
     * Dropped, so scheduled block and fluid ticks never run here, unlike the game, which runs them
     * after the delay.
     */
    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
    }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
    }

    /** One game tick: game time advances and every block entity's ticker runs. */
    public void tick() {
        // Nothing else ticks here: no scheduled or random ticks, weather or entities, as the
        // game's tick has.
        gameTime++;
        for (BlockEntity be : blockEntities()) tickBlockEntity(be);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        if (be.isRemoved() || blockEntities.get(be.getBlockPos()) != be) return;
        BlockEntityTicker<T> ticker = be.getBlockState().getTicker(this, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
    }
}
