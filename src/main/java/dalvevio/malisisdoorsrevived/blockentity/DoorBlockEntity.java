package dalvevio.malisisdoorsrevived.blockentity;

import java.util.Arrays;

import dalvevio.malisiscorerevived.util.AABBUtils;
import dalvevio.malisiscorerevived.util.BlockEntityUtils;
import dalvevio.malisisdoorsrevived.door.DoorDescriptor;
import dalvevio.malisisdoorsrevived.door.DoorSettings;
import dalvevio.malisisdoorsrevived.door.DoorState;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.movement.IDoorMovement;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.sound.IDoorSound;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * The living part of every door, trapdoor, gate and multi-block door. It runs the door through
 * CLOSED, OPENING, OPENED and CLOSING over the opening time, keeps the block state's OPEN in step,
 * plays the descriptor's sounds, follows redstone, moves double doors together, closes by itself
 * and gives the door's shapes. It sits on the lower half of two-block doors.
 */
public class DoorBlockEntity extends BlockEntity {
    /** How far a player may stand from a door with proximity detection and count as near. */
    private static final double PROXIMITY = 2;
    private static final DoorDescriptor DEFAULT_DESCRIPTOR = new DoorDescriptor();
    private static final AABB BLOCK = new AABB(0, 0, 0, 1, 1, 1);

    protected DoorState doorState = DoorState.CLOSED;
    protected boolean moving;
    /** Ticks since the last state change, counted on both sides; the client gets 0 at each change. */
    protected int timer;
    private boolean centered;
    /** Settings from the door's item, overriding the block's descriptor. */
    private @Nullable DoorSettings settings;
    private @Nullable DoorDescriptor settingsDescriptor;
    /** Cached shapes, indexed top * 2 + collision; null until asked for after invalidateShapes. */
    private final VoxelShape[] shapes = new VoxelShape[4];

    public DoorBlockEntity(BlockPos pos, BlockState state) {
        this(ModBlockEntities.DOOR.get(), pos, state);
    }

    @SuppressWarnings("this-escape")
    public DoorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // A block that is already open, such as a vanilla door the replacer copied or a door placed
        // against a redstone signal, starts its entity opened and at rest.
        if (state.hasProperty(BlockStateProperties.OPEN) && state.getValue(BlockStateProperties.OPEN)) {
            doorState = DoorState.OPENED;
        }
        invalidateShapes();
    }

    public static void tick(Level level, BlockPos pos, BlockState state, DoorBlockEntity be) {
        be.tick();
    }

    /**
     * The client only counts, so that the motion is drawn between updates. The server ends a
     * motion once the opening time has passed, then opens or closes for proximity detection, or
     * closes a door left open for the auto-close time. A powered door is not closed by either.
     */
    protected void tick() {
        if (timer < Integer.MAX_VALUE) {
            timer++;
        }
        if (level == null || level.isClientSide()) {
            return;
        }
        if (moving && timer >= getOpeningTime()) {
            setDoorState(doorState == DoorState.OPENING ? DoorState.OPENED : DoorState.CLOSED);
        }
        DoorDescriptor descriptor = getDescriptor();
        if (descriptor.hasProximityDetection()) {
            AABB area = new AABB(worldPosition).expandTowards(0, 1, 0).inflate(PROXIMITY);
            if (!level.getEntitiesOfClass(Player.class, area, player -> !player.isSpectator()).isEmpty()) {
                open();
            } else if (!isPowered() && !isDoubleDoorPowered()) {
                close();
            }
        } else if (doorState == DoorState.OPENED && descriptor.getAutoCloseTime() > 0
                && timer >= descriptor.getAutoCloseTime() && !isPowered() && !isDoubleDoorPowered()) {
            close();
        }
    }

    /** The descriptor of the item's settings when the door has some, else the block's. */
    public DoorDescriptor getDescriptor() {
        if (settingsDescriptor != null) {
            return settingsDescriptor;
        }
        return getBlockState().getBlock() instanceof IDoorBlock door ? door.getDescriptor() : DEFAULT_DESCRIPTOR;
    }

    public @Nullable DoorSettings getSettings() {
        return settings;
    }

    private void applySettings(DoorSettings settings) {
        this.settings = settings;
        this.settingsDescriptor = DoorDescriptor.fromSettings(settings);
        invalidateShapes();
    }

    public IDoorMovement getMovement() {
        return getDescriptor().getMovement();
    }

    public int getOpeningTime() {
        return getDescriptor().getOpeningTime();
    }

    public DoorState getDoorState() {
        return doorState;
    }

    /**
     * Starts a new state: the timer restarts, OPEN follows (true while opening or opened), the
     * state's sound plays and clients are told. Turning back during a motion starts the new one from
     * the pose reached so far.
     */
    public void setDoorState(DoorState state) {
        if (state == doorState) {
            return;
        }
        timer = moving && state.isMoving() ? Math.max(0, getOpeningTime() - timer) : 0;
        doorState = state;
        moving = state.isMoving();
        invalidateShapes();
        if (level == null || level.isClientSide()) {
            return;
        }
        BlockState blockState = getBlockState();
        boolean open = !state.isClosingOrClosed();
        // The upper half of a door copies the change from the lower half.
        if (blockState.hasProperty(BlockStateProperties.OPEN) && blockState.getValue(BlockStateProperties.OPEN) != open) {
            level.setBlock(worldPosition, blockState.setValue(BlockStateProperties.OPEN, open), Block.UPDATE_CLIENTS);
        }
        playSound();
        sync();
    }

    public boolean isOpened() {
        return doorState == DoorState.OPENED;
    }

    public boolean isMoving() {
        return moving;
    }

    /** Opens the door and its double door; false when it was already opening or opened. */
    public boolean open() {
        if (!doorState.isClosingOrClosed()) {
            return false;
        }
        // The pair is found before the change, while both doors still match.
        DoorBlockEntity pair = getLinkedDoor();
        setDoorState(DoorState.OPENING);
        if (pair != null) {
            pair.open();
        }
        return true;
    }

    /** Closes the door and its double door; false when it was already closing or closed. */
    public boolean close() {
        if (doorState.isClosingOrClosed()) {
            return false;
        }
        DoorBlockEntity pair = getLinkedDoor();
        setDoorState(DoorState.CLOSING);
        if (pair != null) {
            pair.close();
        }
        return true;
    }

    public void openOrCloseDoor() {
        if (doorState.isClosingOrClosed()) {
            open();
        } else {
            close();
        }
    }

    /** A signal opens the door; losing it closes the door unless its double door is still powered. */
    public void onPowerChanged(boolean powered) {
        if (powered) {
            open();
        } else if (!isDoubleDoorPowered()) {
            close();
        }
    }

    public boolean isPowered() {
        BlockState state = getBlockState();
        return state.hasProperty(BlockStateProperties.POWERED) && state.getValue(BlockStateProperties.POWERED);
    }

    public boolean isDoubleDoorPowered() {
        DoorBlockEntity pair = getLinkedDoor();
        return pair != null && pair.isPowered();
    }

    /** The double door when the descriptor lets this door move with one. */
    private @Nullable DoorBlockEntity getLinkedDoor() {
        return getDescriptor().isDoubleDoor() ? getDoubleDoor() : null;
    }

    /** The door standing beside this one on the side away from its hinge, if it makes a pair with it. */
    public @Nullable DoorBlockEntity getDoubleDoor() {
        BlockState state = getBlockState();
        if (level == null || !state.hasProperty(DoorBlock.HINGE)) {
            return null;
        }
        Direction facing = getDirection();
        Direction side = state.getValue(DoorBlock.HINGE) == DoorHingeSide.RIGHT ? facing.getCounterClockWise()
                : facing.getClockWise();
        DoorBlockEntity be = BlockEntityUtils.getBlockEntity(DoorBlockEntity.class, level, worldPosition.relative(side));
        return isMatchingDoubleDoor(be) ? be : null;
    }

    /** Same block, same facing, hinges on opposite sides. */
    public boolean isMatchingDoubleDoor(@Nullable DoorBlockEntity be) {
        if (be == null || be == this) {
            return false;
        }
        BlockState state = getBlockState(), other = be.getBlockState();
        return state.getBlock() == other.getBlock() && getDirection() == be.getDirection()
                && state.hasProperty(DoorBlock.HINGE) && state.getValue(DoorBlock.HINGE) != other.getValue(DoorBlock.HINGE);
    }

    /** The horizontal facing of the block, SOUTH for a block without one. */
    public Direction getDirection() {
        BlockState state = getBlockState();
        return state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)
                ? state.getValue(BlockStateProperties.HORIZONTAL_FACING) : Direction.SOUTH;
    }

    /** Whether the door is drawn, and shaped, in the middle of its block rather than against a side. */
    public boolean isCentered() {
        return centered;
    }

    /**
     * A door in a one-block-wide opening, with solid blocks on both of its sides at both halves,
     * sits in the middle of its block.
     */
    public void updateCentered() {
        if (level == null) {
            return;
        }
        Direction side = getDirection().getClockWise();
        boolean value = true;
        for (BlockPos pos : new BlockPos[] {worldPosition, worldPosition.above()}) {
            value &= level.getBlockState(pos.relative(side)).isSolidRender()
                    && level.getBlockState(pos.relative(side.getOpposite())).isSolidRender();
        }
        if (value != centered) {
            centered = value;
            invalidateShapes();
            sync();
        }
    }

    /**
     * The shape of the lower or upper block of the door, where it stands at the end of its
     * current motion (open while opening or opened); a moving door has no collision.
     */
    public VoxelShape getShape(boolean top, boolean collision) {
        int index = (top ? 2 : 0) + (collision ? 1 : 0);
        if (shapes[index] == null) {
            shapes[index] = computeShape(top, collision);
        }
        return shapes[index];
    }

    private VoxelShape computeShape(boolean top, boolean collision) {
        if (collision && moving) {
            return Shapes.empty();
        }
        // Boxes are in the model frame: facing south, a closed door against the north side.
        AABB box = doorState.isClosingOrClosed() ? getClosedBox() : getMovement().getOpenBox(this, top);
        if (box == null) {
            return Shapes.empty();
        }
        if (centered) {
            box = box.move(0, 0, IDoorMovement.HINGE);
        }
        // Only the part inside the block counts.
        if (!box.intersects(BLOCK)) {
            return Shapes.empty();
        }
        return Shapes.create(AABBUtils.rotate(box.intersect(BLOCK), getDirection()));
    }

    /** A closed door panel, or a closed trapdoor at the bottom or top of its block. */
    private AABB getClosedBox() {
        BlockState state = getBlockState();
        if (!(state.getBlock() instanceof TrapDoorBlock)) {
            return new AABB(0, 0, 0, 1, 1, IDoorMovement.THICKNESS);
        }
        return state.getValue(TrapDoorBlock.HALF) == Half.TOP ? new AABB(0, 1 - IDoorMovement.THICKNESS, 0, 1, 1, 1)
                : new AABB(0, 0, 0, 1, IDoorMovement.THICKNESS, 1);
    }

    protected void invalidateShapes() {
        Arrays.fill(shapes, null);
    }

    /**
     * Ticks into the current motion, with the partial tick, at most the opening time; a door at
     * rest is at the end of its last motion.
     */
    public float getElapsedTime(float partialTick) {
        return moving ? Math.min(timer + partialTick, getOpeningTime()) : getOpeningTime();
    }

    /** The descriptor's sound for the state just entered, if it has one. */
    public void playSound() {
        IDoorSound sound = getDescriptor().getSound();
        SoundEvent event = sound != null ? sound.getSound(doorState) : null;
        if (event != null && level != null) {
            level.playSound(null, worldPosition, event, SoundSource.BLOCKS, 1, 1);
        }
    }

    /** Marks the entity for saving and sends it to clients. */
    public void sync() {
        setChanged();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        readSyncData(input);
    }

    /** Reads what saveAdditional writes, from a save or a client update; missing keys keep their value. */
    protected void readSyncData(ValueInput input) {
        doorState = DoorState.byOrdinal(input.getIntOr("doorState", doorState.ordinal()));
        moving = doorState.isMoving();
        timer = input.getIntOr("timer", timer);
        centered = input.getBooleanOr("centered", centered);
        input.read("settings", DoorSettings.CODEC).ifPresent(this::applySettings);
        invalidateShapes();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("doorState", doorState.ordinal());
        output.putInt("timer", timer);
        output.putBoolean("centered", centered);
        output.storeNullable("settings", DoorSettings.CODEC, settings);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    protected void applyImplicitComponents(DataComponentGetter input) {
        super.applyImplicitComponents(input);
        DoorSettings doorSettings = input.get(ModDataComponents.DOOR_SETTINGS.get());
        if (doorSettings != null) {
            applySettings(doorSettings);
        }
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder builder) {
        super.collectImplicitComponents(builder);
        if (settings != null) {
            builder.set(ModDataComponents.DOOR_SETTINGS.get(), settings);
        }
    }

    @Override
    public void removeComponentsFromTag(ValueOutput output) {
        super.removeComponentsFromTag(output);
        // The settings travel as the DOOR_SETTINGS component.
        output.discard("settings");
    }
}
