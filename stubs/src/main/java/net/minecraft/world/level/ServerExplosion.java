// Stand-in for Minecraft (net.minecraft.world.level.ServerExplosion): reaches every block within its radius.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerExplosion implements Explosion {
    private final ServerLevel level;
    private final double x, y, z;
    private final float radius;
    private final BlockInteraction interaction;

    public ServerExplosion(ServerLevel level, double x, double y, double z, float radius, BlockInteraction interaction) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.interaction = interaction;
    }

    @Override
    public BlockInteraction getBlockInteraction() {
        return interaction;
    }

    @Override
    public boolean canTriggerBlocks() {
        return interaction == BlockInteraction.TRIGGER_BLOCK;
    }

    /**
     * Unlike the game's ray-cast explosion, blast resistance is ignored: every non-air block whose
     * centre is within the radius is hit, and no entity is hurt.
     */
    public void explode() {
        int r = (int) Math.ceil(radius);
        for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(x - r, y - r, z - r), BlockPos.containing(x + r, y + r, z + r))) {
            BlockPos pos = p.immutable();
            BlockState state = level.getBlockState(pos);
            if (!state.isAir() && pos.getCenter().distanceToSqr(new net.minecraft.world.phys.Vec3(x, y, z)) <= radius * radius) {
                state.onExplosionHit(level, pos, this, (stack, dropPos) -> Block.popResource(level, dropPos, stack));
            }
        }
    }
}
