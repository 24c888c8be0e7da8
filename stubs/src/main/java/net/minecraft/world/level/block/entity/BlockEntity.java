// Stand-in for Minecraft (net.minecraft.world.level.block.entity.BlockEntity): data and logic at a block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected @Nullable Level level;
    protected final BlockPos worldPosition;
    protected boolean remove;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public @Nullable Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    public boolean isRemoved() {
        return remove;
    }

    public void setRemoved() {
        remove = true;
    }

    /**
     * Only reports the position as changed. The game here also updates comparator output for
     * neighbours when the state is not air.
     */
    public void setChanged() {
        if (level != null) level.blockEntityChanged(worldPosition);
    }

    protected void loadAdditional(ValueInput input) {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    /**
     * Only the subclass's own data is read. The game also loads the saved data components at this
     * point.
     */
    public final void loadWithComponents(ValueInput input) {
        loadAdditional(input);
    }

    /**
     * The registries argument is ignored and no data components are written, unlike the game,
     * which stores them with the rest.
     */
    public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
        TagValueOutput output = TagValueOutput.createWithoutContext();
        saveAdditional(output);
        return output.buildResult();
    }

    /** The saved form with the type id and position, as a world save keeps it. */
    public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = saveWithoutMetadata(registries);
        tag.json().addProperty("id", BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type).toString());
        tag.json().addProperty("x", worldPosition.getX());
        tag.json().addProperty("y", worldPosition.getY());
        tag.json().addProperty("z", worldPosition.getZ());
        return tag;
    }

    /**
     * A tag without an "id" throws here. The game logs an error and returns null instead.
     */
    public static @Nullable BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, HolderLookup.Provider registries) {
        BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse(tag.json().get("id").getAsString()));
        BlockEntity be = type != null ? type.create(pos, state) : null;
        if (be != null) be.loadWithComponents(TagValueInput.create(tag));
        return be;
    }

    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return new CompoundTag();
    }

    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return null;
    }

    /** The client side of a block entity update. */
    public void handleUpdateTag(ValueInput input) {
        loadWithComponents(input);
    }

    protected void applyImplicitComponents(DataComponentGetter components) {
    }

    protected void collectImplicitComponents(DataComponentMap.Builder builder) {
    }

    public void removeComponentsFromTag(ValueOutput output) {
    }

    public final void applyComponentsFromItemStack(ItemStack stack) {
        applyImplicitComponents(stack.getComponents());
    }

    public final DataComponentMap collectComponents() {
        DataComponentMap.Builder builder = DataComponentMap.builder();
        collectImplicitComponents(builder);
        return builder.build();
    }

    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
    }
}
