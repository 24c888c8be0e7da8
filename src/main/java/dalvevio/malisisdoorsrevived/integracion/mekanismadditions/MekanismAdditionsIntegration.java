/*
 * Gives DoorIntegration the "mekanismadditions" key and a display name. It overrides nothing, so
 * every inherited behaviour applies.
 */
package dalvevio.malisisdoorsrevived.integracion.mekanismadditions;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class MekanismAdditionsIntegration extends DoorIntegration {
    public MekanismAdditionsIntegration() {
        super("mekanismadditions", "Mekanism Additions");
    }
}
