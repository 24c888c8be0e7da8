package dalvevio.malisisdoorsrevived.block;

import dalvevio.malisisdoorsrevived.blockentity.DoorFactoryBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The door factory. Its block entity holds the inventory and settings, and drops the inventory when the block is
 * broken.
 */
public class DoorFactoryBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public DoorFactoryBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    /** The front faces the player who places it. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DoorFactoryBlockEntity(pos, state);
    }

    /** Opens the factory menu; the client menu finds the factory again from the position sent with it. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        if (level.getBlockEntity(pos) instanceof DoorFactoryBlockEntity factory) {
            player.openMenu(factory, buf -> buf.writeBlockPos(pos));
        }
        return InteractionResult.CONSUME;
    }
}
