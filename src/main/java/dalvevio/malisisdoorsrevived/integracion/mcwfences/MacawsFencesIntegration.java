/*
 * Gives DoorIntegration the "mcwfences" key and a display name, and keeps every inherited
 * behaviour unchanged.
 */
package dalvevio.malisisdoorsrevived.integracion.mcwfences;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class MacawsFencesIntegration extends DoorIntegration {
    public MacawsFencesIntegration() {
        super("mcwfences", "Macaw's Fences and Walls");
    }
}
