/*
 * Keeps a door's material configuration in a block entity, starting from DoorMaterials.DEFAULT,
 * and carries it along three paths: world save data under the "materials" key, sync data read on
 * update, and item data components. collectImplicitComponents copies the materials onto the item
 * taken from the block, and applyImplicitComponents restores them when the block entity is created
 * from such an item.
 */
package dalvevio.malisisdoorsrevived.blockentity;

import dalvevio.malisisdoorsrevived.door.DoorMaterials;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Block entity for Custom Door blocks.
 * Stores the DoorMaterials configuration as a data component on the block entity.
 */
public class CustomDoorBlockEntity extends DoorBlockEntity {
    private DoorMaterials materials = DoorMaterials.DEFAULT;

    public CustomDoorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CUSTOM_DOOR.get(), pos, state);
    }

    public DoorMaterials getMaterials() {
        return materials;
    }

    public void setMaterials(DoorMaterials materials) {
        // A null argument falls back to DEFAULT, so the save and component writers below always
        // get a real value.
        this.materials = materials != null ? materials : DoorMaterials.DEFAULT;
    }

    @Override
    protected void readSyncData(ValueInput input) {
        super.readSyncData(input);
        // When the key is absent, the current materials are kept rather than reset.
        input.read("materials", DoorMaterials.CODEC).ifPresent(this::setMaterials);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.store("materials", DoorMaterials.CODEC, materials);
    }

    @Override
    protected void applyImplicitComponents(DataComponentGetter input) {
        super.applyImplicitComponents(input);
        DoorMaterials doorMaterials = input.get(ModDataComponents.DOOR_MATERIALS.get());
        // An item without the component leaves the existing materials in place.
        if (doorMaterials != null) {
            this.setMaterials(doorMaterials);
        }
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder builder) {
        super.collectImplicitComponents(builder);
        builder.set(ModDataComponents.DOOR_MATERIALS.get(), materials);
    }

    @Override
    public void removeComponentsFromTag(ValueOutput output) {
        super.removeComponentsFromTag(output);
        // The materials already travel as the DOOR_MATERIALS component, so keeping this key as
        // well would store them twice.
        output.discard("materials");
    }
}
