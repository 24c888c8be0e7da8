/*
 * Registers under the "vanillabackport" key but matches blocks in the minecraft namespace. Its
 * animates filter narrows them to pale oak blocks.
 */
package dalvevio.malisisdoorsrevived.integracion.vanillabackport;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class VanillaBackportIntegration extends DoorIntegration {
    public VanillaBackportIntegration() {
        super("vanillabackport", "Vanilla Backport");
    }

    @Override
    public boolean animates(Identifier id, Block block) {
        // All three conditions must hold. For example, minecraft:pale_oak_door passes if
        // isStandard accepts its block, while vanillabackport:pale_oak_door fails on the
        // namespace.
        return id.getNamespace().equals("minecraft")
                && id.getPath().startsWith("pale_oak_") && isStandard(block);
    }
}
