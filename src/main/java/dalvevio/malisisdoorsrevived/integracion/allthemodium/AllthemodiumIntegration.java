/*
 * Declares the door integration for mod id allthemodium, named Allthemodium, with inherited
 * animation rules.
 */
package dalvevio.malisisdoorsrevived.integracion.allthemodium;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class AllthemodiumIntegration extends DoorIntegration {
    public AllthemodiumIntegration() {
        super("allthemodium", "Allthemodium");
    }
}
