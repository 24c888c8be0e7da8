// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived;

import java.util.function.Supplier;

import dalvevio.malisiscorerevived.multiblock.MultiBlockPartBlock;
import dalvevio.malisiscorerevived.multiblock.MultiBlockPartBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The library mod: registers the multi-block part block and its block entity type. */
@Mod("malisiscore")
public class MalisisCore {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("malisiscore");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "malisiscore");

    public static final DeferredBlock<MultiBlockPartBlock> MULTIBLOCK_PART = BLOCKS.register("multiblock_part",
            id -> new MultiBlockPartBlock(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
    public static final Supplier<BlockEntityType<MultiBlockPartBlockEntity>> MULTIBLOCK_PART_ENTITY =
            BLOCK_ENTITIES.register("multiblock_part",
                    () -> new BlockEntityType<>(MultiBlockPartBlockEntity::new, MULTIBLOCK_PART.get()));

    public MalisisCore(IEventBus modBus) {
        BLOCKS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
    }
}
