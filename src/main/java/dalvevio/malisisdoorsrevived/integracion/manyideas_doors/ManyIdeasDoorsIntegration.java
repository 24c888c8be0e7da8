/*
 * Declares the door integration for mod id manyideas_doors, named ManyIdeas Doors. It animates
 * only blocks whose id namespace equals that mod id and that pass isCopyable.
 */
package dalvevio.malisisdoorsrevived.integracion.manyideas_doors;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class ManyIdeasDoorsIntegration extends DoorIntegration {
    public ManyIdeasDoorsIntegration() {
        super("manyideas_doors", "ManyIdeas Doors");
    }

    @Override
    public boolean animates(Identifier id, Block block) {
        return id.getNamespace().equals(modId()) && isCopyable(block);
    }
}
