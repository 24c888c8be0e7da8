/*
 * Registers the data component types the mod stores on item stacks: door settings, door materials,
 * a frame block state, an energy integer and a forcefield selection. Each type has a persistent
 * codec for saved stacks and a stream codec for stacks sent to clients. With both in place, values
 * survive saving and reach the client.
 */
package dalvevio.malisisdoorsrevived.registry;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import dalvevio.malisisdoorsrevived.door.DoorMaterials;
import dalvevio.malisisdoorsrevived.door.DoorSettings;
import dalvevio.malisisdoorsrevived.item.ForcefieldItem;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "malisisdoors");

    public static final Supplier<DataComponentType<DoorSettings>> DOOR_SETTINGS = COMPONENTS.register("door_settings",
            () -> DataComponentType.<DoorSettings>builder()
                    .persistent(DoorSettings.CODEC)
                    .networkSynchronized(DoorSettings.STREAM_CODEC)
                    .build());

    public static final Supplier<DataComponentType<DoorMaterials>> DOOR_MATERIALS = COMPONENTS.register("door_materials",
            () -> DataComponentType.<DoorMaterials>builder()
                    .persistent(DoorMaterials.CODEC)
                    .networkSynchronized(DoorMaterials.STREAM_CODEC)
                    .build());

    /**
     * BigDoorRecipe.assemble writes this component. Over the network the state travels as its
     * numeric id in the block state registry, while saves use the full state codec.
     */
    public static final Supplier<DataComponentType<BlockState>> FRAME_STATE = COMPONENTS.register("frame_state",
            () -> DataComponentType.<BlockState>builder()
                    .persistent(BlockState.CODEC)
                    .networkSynchronized(ByteBufCodecs.idMapper(Block.BLOCK_STATE_REGISTRY))
                    .build());

    /**
     * Stored as a plain int and sent as a variable-length int; nothing here limits its range.
     */
    public static final Supplier<DataComponentType<Integer>> ENERGY = COMPONENTS.register("energy",
            () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build());

    public static final Supplier<DataComponentType<ForcefieldItem.Selection>> FORCEFIELD_SELECTION = COMPONENTS.register("forcefield_selection",
            () -> DataComponentType.<ForcefieldItem.Selection>builder()
                    .persistent(ForcefieldItem.Selection.CODEC)
                    .networkSynchronized(ForcefieldItem.Selection.STREAM_CODEC)
                    .build());
}
