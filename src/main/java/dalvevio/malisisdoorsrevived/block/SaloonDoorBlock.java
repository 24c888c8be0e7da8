/*
 * Makes a door whose block entity is a SaloonDoorBlockEntity and which has no collision, so a
 * player can step into its block. While a non-spectator player is inside on the server,
 * entityInside works out which side of the door they came from and asks the entity to swing open
 * away from them. The entity closes the door again once the player has left.
 */
package dalvevio.malisisdoorsrevived.block;

import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.SaloonDoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.DoorDescriptor;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A door that swings open when a player walks through it, away from them, and closes behind them. */
public class SaloonDoorBlock extends MalisisDoorBlock {
    public SaloonDoorBlock(BlockSetType type, BlockBehaviour.Properties properties, DoorDescriptor descriptor,
                           DoorAppearance appearance) {
        super(type, properties, descriptor, appearance);
    }

    @Override
    protected DoorBlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        // entityInside does nothing unless getDoor returns a SaloonDoorBlockEntity, so this and
        // getBlockEntityType must both name the saloon entity.
        return new SaloonDoorBlockEntity(pos, state);
    }

    @Override
    protected BlockEntityType<? extends DoorBlockEntity> getBlockEntityType() {
        return ModBlockEntities.SALOON_DOOR.get();
    }

    /** Nothing stops a player walking into the door: walking in is what pushes it open. */
    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effectApplier, boolean pastEdges) {
        // Only the server opens the door; clients get the new state through the entity's sync.
        if (level.isClientSide() || !(entity instanceof Player player) || player.isSpectator()) return;
        if (!(getDoor(level, pos) instanceof SaloonDoorBlockEntity door)) return;
        // Positive when the player is on the side the door faces; they push it the other way.
        Direction facing = door.getDirection();
        // The entity sits on the lower half, so doorPos can be below pos; only its x and z are
        // used.
        BlockPos doorPos = door.getBlockPos();
        // The player's offset from the block centre, projected onto the facing. Facing SOUTH
        // (stepZ 1) with the player at doorZ + 0.8 gives 0.3, so the door swings backward; at
        // doorZ + 0.2 it gives -0.3, and at exactly 0 the door swings forward.
        double side = (entity.getX() - doorPos.getX() - 0.5) * facing.getStepX()
                + (entity.getZ() - doorPos.getZ() - 0.5) * facing.getStepZ();
        // This runs on every tick the player stays inside, but open does nothing once the door is
        // opening or opened.
        door.swingOpen(side > 0);
    }
}
