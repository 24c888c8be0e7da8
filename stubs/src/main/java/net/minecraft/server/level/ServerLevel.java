// Stand-in for Minecraft (net.minecraft.server.level.ServerLevel): the server world, with scheduled and random
// ticks, entities, explosions, and a client world it keeps in step (in place of a network connection).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

public class ServerLevel extends Level {
    private record ScheduledTick(BlockPos pos, Block block, long due, long order) {
    }

    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long tickOrder;
    private @Nullable ClientLevel client;

    public ServerLevel() {
        super(false);
    }

    public RecipeManager recipeAccess() {
        return RecipeManager.get();
    }

    /** Links the client world that mirrors this one: it gets a copy of every block and block entity update. */
    public void connect(ClientLevel client) {
        this.client = client;
        for (BlockPos pos : blockPositions()) sendBlockUpdated(pos, getBlockState(pos), getBlockState(pos), Block.UPDATE_ALL);
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (client == null) return;
        client.setBlock(pos, newState, Block.UPDATE_ALL | Block.UPDATE_KNOWN_SHAPE);
        BlockEntity be = getBlockEntity(pos);
        Packet<?> packet = be != null ? be.getUpdatePacket() : null;
        BlockEntity clientBe = client.getBlockEntity(pos);
        if (packet instanceof ClientboundBlockEntityDataPacket data && clientBe != null) {
            clientBe.handleUpdateTag(TagValueInput.create(data.getTag()));
        }
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay, tickOrder++));
    }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        // The host does not flow fluids, so a fluid tick has nothing to run.
    }

    /** Game time, due block ticks, random ticks, block entities, entities and the blocks they stand in, then the client. */
    @Override
    public void tick() {
        super.tick();
        List<ScheduledTick> due = scheduledTicks.stream().filter(t -> t.due() <= gameTime)
                .sorted(Comparator.comparingLong(ScheduledTick::due).thenComparingLong(ScheduledTick::order)).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick t : due) {
            BlockState state = getBlockState(t.pos());
            if (state.is(t.block())) state.tick(this, t.pos(), random);
        }
        // About three random ticks per 16x16x16 section each tick, as the game's default.
        // The position is drawn first, as the game picks random positions, so only those ask their block.
        for (BlockPos pos : blockPositions()) {
            if (random.nextInt(4096) >= 3) continue;
            BlockState state = getBlockState(pos);
            if (state.isRandomlyTicking()) state.randomTick(this, pos, random);
        }
        for (Entity entity : List.copyOf(entities)) {
            entity.tick();
            AABB box = entity.getBoundingBox().deflate(1.0E-5);
            for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ),
                    BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
                BlockPos inside = pos.immutable();
                getBlockState(inside).entityInside(this, inside, entity, InsideBlockEffectApplier.NOOP, true);
            }
        }
        // The client ticks along with the server, as in a single player game.
        if (client != null) client.tick();
    }

    public void explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion.BlockInteraction blocks = switch (interaction) {
            case NONE -> Explosion.BlockInteraction.KEEP;
            case BLOCK -> Explosion.BlockInteraction.DESTROY;
            case TRIGGER -> Explosion.BlockInteraction.TRIGGER_BLOCK;
        };
        new ServerExplosion(this, x, y, z, radius, blocks).explode();
    }
}
