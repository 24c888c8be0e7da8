/*
 * Registers the door factory menu type. IMenuTypeExtension.create takes a factory that also
 * receives extra buffer data sent by the server when the menu opens, so DoorFactoryMenu is built
 * from that data on the client.
 */
package dalvevio.malisisdoorsrevived.registry;

import java.util.function.Supplier;

import dalvevio.malisisdoorsrevived.menu.DoorFactoryMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "malisisdoors");

    public static final Supplier<MenuType<DoorFactoryMenu>> DOOR_FACTORY =
            MENUS.register("door_factory", () -> IMenuTypeExtension.create(DoorFactoryMenu::new));
}
