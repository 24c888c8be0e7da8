/*
 * Declares a door integration constructed with the identifiers "ad_astra" and "Ad Astra", adding
 * nothing to DoorIntegration.
 */
package dalvevio.malisisdoorsrevived.integracion.ad_astra;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class AdAstraIntegration extends DoorIntegration {
    public AdAstraIntegration() {
        super("ad_astra", "Ad Astra");
    }
}
