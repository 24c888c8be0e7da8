/*
 * Declares the door integration for mod id farmersdelight, named Farmer's Delight, with inherited
 * rules.
 */
package dalvevio.malisisdoorsrevived.integracion.farmersdelight;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class FarmersDelightIntegration extends DoorIntegration {
    public FarmersDelightIntegration() {
        super("farmersdelight", "Farmer's Delight");
    }
}
