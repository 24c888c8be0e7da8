// Stand-in for the WTHIT plugin API (a class here, an interface in WTHIT): the looked-at block.
package mcp.mobius.waila.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class IBlockAccessor {
    private final Level world;
    private final BlockPos position;

    public IBlockAccessor(Level world, BlockPos position) {
        this.world = world;
        this.position = position;
    }

    public Level getWorld() {
        return world;
    }

    public BlockPos getPosition() {
        return position;
    }

    public BlockState getBlockState() {
        return world.getBlockState(position);
    }
}
