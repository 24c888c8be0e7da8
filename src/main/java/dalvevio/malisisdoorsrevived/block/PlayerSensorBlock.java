package dalvevio.malisisdoorsrevived.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.AABB;

/**
 * Emits a redstone signal to its neighbours while a player is near it. It looks for players on
 * scheduled ticks, from the moment it is placed.
 */
public class PlayerSensorBlock extends Block {
    /** Out of the wall it hangs on; UP lying on a floor, DOWN under a ceiling. */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    /** How far from the sensor a player is seen. */
    private static final double RANGE = 2;
    /** Ticks between two looks. */
    private static final int DELAY = 5;

    public PlayerSensorBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, POWERED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The clicked face is the wall, floor or ceiling side the sensor lies against.
        return defaultBlockState().setValue(FACING, context.getClickedFace());
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Its own POWERED changes place it again; the running ticks already go on then.
        if (!oldState.is(this)) {
            level.scheduleTick(pos, this, DELAY);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        boolean near = !level.getEntitiesOfClass(Player.class, new AABB(pos).inflate(RANGE),
                player -> !player.isSpectator()).isEmpty();
        if (near != state.getValue(POWERED)) {
            // UPDATE_ALL tells the neighbours, so a door next to the sensor sees the signal change.
            level.setBlock(pos, state.setValue(POWERED, near), Block.UPDATE_ALL);
        }
        level.scheduleTick(pos, this, DELAY);
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        return true;
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.getValue(POWERED) ? 15 : 0;
    }
}
