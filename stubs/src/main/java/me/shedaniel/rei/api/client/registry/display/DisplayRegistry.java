// Stand-in for the REI plugin API (a class here, an interface in REI): keeps the displays plugins
// add so they can be read back.
package me.shedaniel.rei.api.client.registry.display;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.rei.api.common.display.Display;

public class DisplayRegistry {
    /** Every display added, in order. */
    public final List<Display> displays = new ArrayList<>();

    public void add(Display display) {
        displays.add(display);
    }
}
