// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.multiblock;

import dalvevio.malisiscorerevived.MalisisCore;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/** Remembers the origin of the structure a part block belongs to. */
public class MultiBlockPartBlockEntity extends BlockEntity {
    private @Nullable BlockPos origin;

    public MultiBlockPartBlockEntity(BlockPos pos, BlockState state) {
        super(MalisisCore.MULTIBLOCK_PART_ENTITY.get(), pos, state);
    }

    public @Nullable BlockPos getOrigin() {
        return origin;
    }

    /** Sets the origin and sends it to clients, whose shapes need it. */
    void setOrigin(BlockPos origin) {
        this.origin = origin;
        setChanged();
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    /** Leaves the structure, which is being taken down from its origin. */
    void detach() {
        origin = null;
    }

    /**
     * Breaks the structure this part belongs to by destroying its origin, whose removal removes
     * the other parts. The part is detached first, so that removal leaves it alone.
     */
    void breakOrigin(boolean drop) {
        BlockPos o = origin;
        if (o == null || level == null || level.isClientSide()) {
            return;
        }
        origin = null;
        if (level.getBlockState(o).getBlock() instanceof IMultiBlockController) {
            level.destroyBlock(o, drop);
        }
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        breakOrigin(true);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        origin = input.read("origin", BlockPos.CODEC).orElse(null);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        if (origin != null) {
            output.store("origin", BlockPos.CODEC, origin);
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
