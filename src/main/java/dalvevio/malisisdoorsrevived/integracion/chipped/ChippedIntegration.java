/*
 * Declares the door integration for mod id chipped, named Chipped, with inherited animation rules.
 */
package dalvevio.malisisdoorsrevived.integracion.chipped;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class ChippedIntegration extends DoorIntegration {
    public ChippedIntegration() {
        super("chipped", "Chipped");
    }
}
