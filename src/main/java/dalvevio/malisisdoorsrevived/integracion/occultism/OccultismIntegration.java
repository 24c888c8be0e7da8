/*
 * Gives DoorIntegration the "occultism" key and a display name, and keeps every inherited
 * behaviour unchanged.
 */
package dalvevio.malisisdoorsrevived.integracion.occultism;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class OccultismIntegration extends DoorIntegration {
    public OccultismIntegration() {
        super("occultism", "Occultism");
    }
}
