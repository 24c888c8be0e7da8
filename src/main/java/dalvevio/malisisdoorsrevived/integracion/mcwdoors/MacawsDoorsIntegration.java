/*
 * Gives DoorIntegration the "mcwdoors" key and a display name, and keeps every inherited behaviour
 * unchanged.
 */
package dalvevio.malisisdoorsrevived.integracion.mcwdoors;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class MacawsDoorsIntegration extends DoorIntegration {
    public MacawsDoorsIntegration() {
        super("mcwdoors", "Macaw's Doors");
    }
}
