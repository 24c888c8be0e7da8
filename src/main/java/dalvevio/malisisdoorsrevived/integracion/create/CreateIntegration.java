/*
 * Door integration for the "create" namespace that limits animated blocks to copyable trapdoors
 * from that namespace.
 */
package dalvevio.malisisdoorsrevived.integracion.create;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TrapDoorBlock;

public class CreateIntegration extends DoorIntegration {
    public CreateIntegration() {
        super("create", "Create");
    }

    @Override
    public boolean animates(Identifier id, Block block) {
        return id.getNamespace().equals(modId()) && block instanceof TrapDoorBlock && isCopyable(block);
    }
}
