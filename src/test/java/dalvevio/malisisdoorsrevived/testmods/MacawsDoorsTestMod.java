/*
 * Registers, under the mcwdoors namespace, a plain oak door, trapdoor and fence gate, plus one
 * door subclass that overrides its bare-hand use. The tests can then tell stock vanilla block
 * types apart from one that changes their behaviour. The properties helper is shared with
 * CreateTestMod, and the constructor hooks the register to the mod bus.
 */
package dalvevio.malisisdoorsrevived.testmods;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Another mod with plain doors, a trapdoor and a gate, and one door with behaviour of its own. */
@Mod("mcwdoors")
public class MacawsDoorsTestMod {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("mcwdoors");
    public static final DeferredBlock<DoorBlock> BARN_DOOR = BLOCKS.register("barn_door",
            id -> new DoorBlock(BlockSetType.OAK, properties(id)));
    public static final DeferredBlock<TrapDoorBlock> BARN_TRAPDOOR = BLOCKS.register("barn_trapdoor",
            id -> new TrapDoorBlock(BlockSetType.OAK, properties(id)));
    public static final DeferredBlock<FenceGateBlock> BARN_GATE = BLOCKS.register("barn_gate",
            id -> new FenceGateBlock(WoodType.OAK, properties(id)));
    public static final DeferredBlock<DoorBlock> KNOCKING_DOOR = BLOCKS.register("knocking_door",
            id -> new KnockingDoor(properties(id)));

    public MacawsDoorsTestMod(IEventBus modBus) {
        BLOCKS.register(modBus);
    }

    /**
     * The block's registry key has to be on the properties before the Block constructor runs, so
     * each factory receives its id from the register and passes it here; strength 3 and no
     * occlusion apply to each block of both test mods.
     */
    static Properties properties(net.minecraft.resources.Identifier id) {
        return Properties.of().strength(3).noOcclusion().setId(ResourceKey.create(Registries.BLOCK, id));
    }

    /** Handles its own clicks, so it is not a plain door. */
    public static class KnockingDoor extends DoorBlock {
        KnockingDoor(Properties properties) {
            super(BlockSetType.OAK, properties);
        }

        @Override
        protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
            // Returning FAIL replaces DoorBlock's own bare-hand toggle, so a bare-hand click does
            // not open this door.
            return InteractionResult.FAIL;
        }
    }
}
