/*
 * Declares the door integration for mod id malum, named Malum, with inherited animation rules.
 */
package dalvevio.malisisdoorsrevived.integracion.malum;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class MalumIntegration extends DoorIntegration {
    public MalumIntegration() {
        super("malum", "Malum");
    }
}
