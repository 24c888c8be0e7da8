/*
 * Registers, under the create namespace, an iron-set trapdoor and an iron-set door built with
 * MacawsDoorsTestMod's shared properties, so the tests have blocks from a second non-vanilla mod.
 */
package dalvevio.malisisdoorsrevived.testmods;

import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Create: a plain trapdoor and a plain door; only the trapdoor gets an animated copy. */
@Mod("create")
public class CreateTestMod {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("create");
    public static final DeferredBlock<TrapDoorBlock> TRAIN_TRAPDOOR = BLOCKS.register("train_trapdoor",
            id -> new TrapDoorBlock(BlockSetType.IRON, MacawsDoorsTestMod.properties(id)));
    public static final DeferredBlock<DoorBlock> TRAIN_DOOR = BLOCKS.register("train_door",
            id -> new DoorBlock(BlockSetType.IRON, MacawsDoorsTestMod.properties(id)));

    public CreateTestMod(IEventBus modBus) {
        // Hooking the register to the mod bus is what makes both blocks exist once the mods load.
        BLOCKS.register(modBus);
    }
}
