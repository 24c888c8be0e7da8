/*
 * Gives DoorIntegration the "mcwtrpdoors" key and a display name, and keeps every inherited
 * behaviour unchanged.
 */
package dalvevio.malisisdoorsrevived.integracion.mcwtrpdoors;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class MacawsTrapdoorsIntegration extends DoorIntegration {
    public MacawsTrapdoorsIntegration() {
        super("mcwtrpdoors", "Macaw's Trapdoors");
    }
}
