/*
 * A door whose appearance comes from per-block data rather than a fixed texture set. It pairs the
 * Custom appearance with CustomDoorBlockEntity instances, and takes its descriptor from the
 * caller. On pick-block it copies the entity's materials and optional settings onto the item, so
 * the picked stack carries the same configuration.
 */
package dalvevio.malisisdoorsrevived.block;

import dalvevio.malisisdoorsrevived.blockentity.CustomDoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.DoorDescriptor;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class CustomDoorBlock extends MalisisDoorBlock {

    public CustomDoorBlock(BlockSetType type, BlockBehaviour.Properties properties, DoorDescriptor descriptor) {
        // The caller supplies the descriptor, so movement, sound and timing vary per registration
        // instead of being fixed here.
        super(type, properties, descriptor, new DoorAppearance.Custom());
    }

    @Override
    protected DoorBlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        return new CustomDoorBlockEntity(pos, state);
    }

    @Override
    protected BlockEntityType<? extends DoorBlockEntity> getBlockEntityType() {
        // Must name the type of the entity built in createBlockEntity above, or the two would
        // disagree.
        return ModBlockEntities.CUSTOM_DOOR.get();
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData, Player player) {
        // Starts from whatever stack the base class builds; data components are then layered on
        // top.
        ItemStack result = super.getCloneItemStack(level, pos, state, includeData, player);
        // If no entity is found, or it is another kind, the base stack is returned unchanged.
        if (getDoor(level, pos) instanceof CustomDoorBlockEntity be) {
            result.set(ModDataComponents.DOOR_MATERIALS.get(), be.getMaterials());
            // Materials are always copied once the entity is found. Settings are copied only when
            // non-null, so null settings leave the component as the base stack had it.
            if (be.getSettings() != null)
                result.set(ModDataComponents.DOOR_SETTINGS.get(), be.getSettings());
        }
        return result;
    }
}
