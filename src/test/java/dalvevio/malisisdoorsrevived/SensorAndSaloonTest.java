/*
 * Checks the player sensor and the saloon door in a TestWorld by moving one player around and
 * running ticks. The sensor tests place sensors on a wall, a ceiling and the floor, read their
 * facing and the redstone signal they give, and follow the jail door below one of them as it opens
 * and closes. The saloon tests follow the door's state and swing direction as the player walks
 * through it, a pair of saloon doors acting together, and a spectator being ignored.
 */
package dalvevio.malisisdoorsrevived;

import static dalvevio.malisisdoorsrevived.door.DoorState.CLOSED;
import static dalvevio.malisisdoorsrevived.door.DoorState.CLOSING;
import static dalvevio.malisisdoorsrevived.door.DoorState.OPENED;
import static dalvevio.malisisdoorsrevived.door.DoorState.OPENING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalvevio.malisisdoorsrevived.block.PlayerSensorBlock;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.SaloonDoorBlockEntity;
import dalvevio.malisisdoorsrevived.movement.IDoorMovement;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SensorAndSaloonTest {
    private final TestWorld world = new TestWorld();
    private final BlockPos pos = new BlockPos(0, 1, 0);
    /**
     * The player starts at (0, 1, 6) facing south, well away from the blocks placed near the
     * origin.
     */
    private final ServerPlayer player = world.player(new BlockPos(0, 1, 6), Direction.SOUTH);

    private Direction sensorFacing(BlockPos at) {
        return world.level.getBlockState(at).getValue(PlayerSensorBlock.FACING);
    }

    private SaloonDoorBlockEntity saloon(BlockPos at) {
        return world.blockEntity(at, SaloonDoorBlockEntity.class);
    }

    /** The player steps to the given point and the world runs the given ticks. */
    private void walk(double x, double z, int ticks) {
        player.setPos(x, 1, z);
        world.tick(ticks);
    }

    @Test
    void J14_aSensorOnAWallFloorOrCeilingPowersTheDoorBelowItWhileAPlayerIsNear() {
        // Door at (3, 1, 0), sensor cell two above it at (3, 3, 0), the wall just north of that
        // cell, and a lone ceiling block at (-4, 4, 4).
        BlockPos door = new BlockPos(3, 1, 0), sensor = door.above(2), wall = sensor.north(), ceiling = new BlockPos(-4, 4, 4);
        world.place(player, ModBlocks.JAIL_DOOR.get(), door);
        world.level.setBlock(wall, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        world.level.setBlock(ceiling, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PLAYER_SENSOR.get()));
        // Using a sensor on the wall's south face puts it in the sensor cell, facing south.
        world.use(player, wall, Direction.SOUTH);
        assertEquals(Direction.SOUTH, sensorFacing(sensor));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PLAYER_SENSOR.get()));
        // Used on the ceiling's bottom face, the sensor goes below the ceiling block facing down.
        world.use(player, ceiling, Direction.DOWN);
        assertEquals(Direction.DOWN, sensorFacing(ceiling.below()));
        // Placed on the floor, the sensor faces up.
        world.place(player, ModItems.PLAYER_SENSOR.get(), new BlockPos(-4, 1, -4));
        assertEquals(Direction.UP, sensorFacing(new BlockPos(-4, 1, -4)));
        // From (0, 1, 6) the player is too far for any sensor, so no signal and the door stays
        // closed.
        world.tick(10);
        assertEquals(0, world.level.getSignal(sensor, Direction.DOWN));
        assertEquals(CLOSED, world.blockEntity(door, DoorBlockEntity.class).getDoorState());

        // Standing right south of the door, within 5 ticks the sensor gives full power (15), and
        // within 12 more the door is fully open.
        TestWorld.moveTo(player, door.south());
        world.tick(5);
        assertEquals(15, world.level.getSignal(sensor, Direction.DOWN));
        world.tick(12);
        assertEquals(OPENED, world.blockEntity(door, DoorBlockEntity.class).getDoorState());
        // Four blocks south is out of range: the signal drops to 0 and the door starts closing.
        TestWorld.moveTo(player, door.relative(Direction.SOUTH, 4));
        world.tick(5);
        assertEquals(0, world.level.getSignal(sensor, Direction.DOWN));
        assertEquals(CLOSING, world.blockEntity(door, DoorBlockEntity.class).getDoorState());
        world.tick(12);
        assertEquals(CLOSED, world.blockEntity(door, DoorBlockEntity.class).getDoorState());
    }

    @Test
    void J15_aPlayerWalkingThroughSwingsTheSaloonDoorAwayFromThemAndItFallsShut() {
        // The player faces south, so the door is placed facing the same way as the walk that
        // follows.
        player.setYRot(Direction.SOUTH.toYRot());
        world.place(player, ModBlocks.SALOON_DOOR.get(), pos);
        // At z = -1.5 the player is a block and a half north of the door and it stays closed; at z
        // = -0.2 it starts opening.
        walk(0.5, -1.5, 1);
        assertEquals(CLOSED, saloon(pos).getDoorState());
        walk(0.5, -0.2, 1);
        assertEquals(OPENING, saloon(pos).getDoorState());
        // Coming from the north and walking south is the forward swing.
        assertFalse(saloon(pos).isBackward());
        // Read while opening forward: the outline reaches z = 1, the south face, away from the
        // player.
        double forwardReach = world.level.getBlockState(pos).getShape(world.level, pos).max(Direction.Axis.Z);
        // 60 ticks with the player inside the door cell are enough for it to open fully and stay
        // open.
        walk(0.5, 0.5, 60);
        assertEquals(OPENED, saloon(pos).getDoorState());
        // Once the player is a block past the door it falls shut, taking no more than 40 ticks.
        walk(0.5, 1.5, 1);
        assertEquals(CLOSING, saloon(pos).getDoorState());
        world.tick(40);
        assertEquals(CLOSED, saloon(pos).getDoorState());

        // Entering from the south swings the door backward, so its outline reaches only
        // IDoorMovement.THICKNESS on z, near the north face.
        walk(0.5, 1.2, 1);
        assertEquals(OPENING, saloon(pos).getDoorState());
        assertTrue(saloon(pos).isBackward());
        double backwardReach = world.level.getBlockState(pos).getShape(world.level, pos).max(Direction.Axis.Z);
        assertEquals(1, forwardReach, 1e-6);
        assertEquals(IDoorMovement.THICKNESS, backwardReach, 1e-6);
        // The player walks back north and stays away for 41 ticks; the door opens and then starts
        // closing again.
        walk(0.5, -1.5, 41);
        assertEquals(CLOSING, saloon(pos).getDoorState());
    }

    @Test
    void aSaloonDoubleDoorSwingsTogetherStaysOpenForAPlayerInEitherLeafAndTurnsBackTheSameWay() {
        // Two saloon doors side by side act as one double door.
        BlockPos left = pos.west();
        world.place(player, ModBlocks.SALOON_DOOR.get(), pos);
        world.place(player, ModBlocks.SALOON_DOOR.get(), left);
        // The player stands south of the right leaf, yet the left leaf opens backward too.
        walk(0.5, 1.2, 41);
        assertEquals(OPENED, saloon(left).getDoorState());
        assertTrue(saloon(left).isBackward());
        // Standing inside the left leaf keeps both leaves open.
        walk(-0.5, 0.5, 5);
        assertEquals(OPENED, saloon(pos).getDoorState());
        assertEquals(OPENED, saloon(left).getDoorState());
        // At z = 3 the player has left, and the leaves begin to close.
        walk(-0.5, 3, 10);
        assertEquals(CLOSING, saloon(pos).getDoorState());
        // Walking in from the north while they are closing reopens both, still backward: the pair
        // turns back the way it last swung rather than swinging away from this player.
        walk(0.5, -0.2, 1);
        assertEquals(OPENING, saloon(pos).getDoorState());
        assertEquals(OPENING, saloon(left).getDoorState());
        assertTrue(saloon(pos).isBackward());
    }

    @Test
    void spectatorsNeitherTriggerTheSensorNorPushTheSaloonDoor() {
        world.place(player, ModBlocks.SALOON_DOOR.get(), pos);
        BlockPos sensor = new BlockPos(2, 1, 0);
        world.place(player, ModItems.PLAYER_SENSOR.get(), sensor);
        // As a spectator the player neither pushes the saloon door nor is detected by the floor
        // sensor, whose signal is read facing up.
        player.setGameMode(GameType.SPECTATOR);
        walk(0.5, 0.5, 10);
        assertEquals(CLOSED, saloon(pos).getDoorState());
        assertEquals(0, world.level.getSignal(sensor, Direction.UP));
    }
}
