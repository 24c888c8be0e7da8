/*
 * Registers the mod's block entity types in a deferred register under the malisisdoors namespace.
 * Each type binds a block entity constructor to the blocks that may host it. The factory lambdas
 * call get on deferred blocks from ModBlocks, so they run only when the registry builds these
 * types, after blocks exist. The register has to be attached to the mod event bus for any of these
 * suppliers to resolve.
 */
package dalvevio.malisisdoorsrevived.registry;

import java.util.List;
import java.util.function.Supplier;

import dalvevio.malisisdoorsrevived.blockentity.CustomDoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.DoorFactoryBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.FenceGateBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.ForcefieldBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.GarageDoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.MultiBlockDoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.SaloonDoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.TrapDoorBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "malisisdoors");

    /**
     * A single type serves every block in ModBlocks.DOORS; a door block left out of that list is
     * not a valid host for this type.
     */
    public static final Supplier<BlockEntityType<DoorBlockEntity>> DOOR = BLOCK_ENTITIES.register("door",
            () -> new BlockEntityType<>(DoorBlockEntity::new, blocks(ModBlocks.DOORS)));

    public static final Supplier<BlockEntityType<SaloonDoorBlockEntity>> SALOON_DOOR = BLOCK_ENTITIES.register("saloon_door",
            () -> new BlockEntityType<>(SaloonDoorBlockEntity::new, ModBlocks.SALOON_DOOR.get()));

    public static final Supplier<BlockEntityType<CustomDoorBlockEntity>> CUSTOM_DOOR = BLOCK_ENTITIES.register("custom_door",
            () -> new BlockEntityType<>(CustomDoorBlockEntity::new, ModBlocks.CUSTOM_DOOR.get()));

    public static final Supplier<BlockEntityType<TrapDoorBlockEntity>> TRAPDOOR = BLOCK_ENTITIES.register("trapdoor",
            () -> new BlockEntityType<>(TrapDoorBlockEntity::new, blocks(ModBlocks.TRAPDOORS)));

    public static final Supplier<BlockEntityType<FenceGateBlockEntity>> FENCE_GATE = BLOCK_ENTITIES.register("fence_gate",
            () -> new BlockEntityType<>(FenceGateBlockEntity::new, blocks(ModBlocks.FENCE_GATES)));

    public static final Supplier<BlockEntityType<GarageDoorBlockEntity>> GARAGE_DOOR = BLOCK_ENTITIES.register("garage_door",
            () -> new BlockEntityType<>(GarageDoorBlockEntity::new, ModBlocks.GARAGE_DOOR.get()));

    /**
     * All blocks in MULTIBLOCK_DOORS share this one type, in the same way DOOR covers its whole
     * list.
     */
    public static final Supplier<BlockEntityType<MultiBlockDoorBlockEntity>> MULTIBLOCK_DOOR = BLOCK_ENTITIES.register("multiblock_door",
            () -> new BlockEntityType<>(MultiBlockDoorBlockEntity::new, blocks(ModBlocks.MULTIBLOCK_DOORS)));

    public static final Supplier<BlockEntityType<ForcefieldBlockEntity>> FORCEFIELD = BLOCK_ENTITIES.register("forcefield",
            () -> new BlockEntityType<>(ForcefieldBlockEntity::new, ModBlocks.FORCEFIELD.get()));

    public static final Supplier<BlockEntityType<DoorFactoryBlockEntity>> DOOR_FACTORY = BLOCK_ENTITIES.register("door_factory",
            () -> new BlockEntityType<>(DoorFactoryBlockEntity::new, ModBlocks.DOOR_FACTORY.get()));

    /**
     * Turns each deferred block in the list into the Block array the BlockEntityType constructor
     * takes. It is called inside the factory lambdas, so lookups wait until the type is built. An
     * empty list gives a type with no valid blocks.
     */
    private static Block[] blocks(List<? extends DeferredBlock<? extends Block>> list) {
        return list.stream().map(DeferredHolder::get).toArray(Block[]::new);
    }
}
