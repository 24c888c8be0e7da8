/*
 * Declares the door integration for mod id enchanted, named Enchanted: Witchcraft, with inherited
 * rules.
 */
package dalvevio.malisisdoorsrevived.integracion.enchanted;

import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

public class EnchantedIntegration extends DoorIntegration {
    public EnchantedIntegration() {
        super("enchanted", "Enchanted: Witchcraft");
    }
}
