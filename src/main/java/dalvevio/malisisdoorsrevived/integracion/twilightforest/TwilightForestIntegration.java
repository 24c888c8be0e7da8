/*
 * Gives DoorIntegration the "twilightforest" key and a display name. It overrides nothing, so
 * every inherited behaviour applies.
 */
package dalvevio.malisisdoorsrevived.integracion.twilightforest;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class TwilightForestIntegration extends DoorIntegration {
    public TwilightForestIntegration() {
        super("twilightforest", "The Twilight Forest");
    }
}
