/*
 * Declares the door integration for mod id ars_nouveau, named Ars Nouveau, with inherited
 * animation rules.
 */
package dalvevio.malisisdoorsrevived.integracion.ars_nouveau;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class ArsNouveauIntegration extends DoorIntegration {
    public ArsNouveauIntegration() {
        super("ars_nouveau", "Ars Nouveau");
    }
}
