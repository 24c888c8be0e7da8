// Stand-in for NeoForge (net.neoforged.neoforge.common.ItemAbilities): the axe's copper actions.
package net.neoforged.neoforge.common;

public class ItemAbilities {
    public static final ItemAbility AXE_SCRAPE = new ItemAbility("axe_scrape");
    public static final ItemAbility AXE_WAX_OFF = new ItemAbility("axe_wax_off");
}
