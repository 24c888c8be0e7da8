/*
 * Declares the door integration for mod id enderio, named Ender IO, with inherited animation
 * rules.
 */
package dalvevio.malisisdoorsrevived.integracion.enderio;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class EnderIOIntegration extends DoorIntegration {
    public EnderIOIntegration() {
        super("enderio", "Ender IO");
    }
}
