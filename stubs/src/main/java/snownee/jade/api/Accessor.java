// Stand-in for the Jade plugin API: what Jade knows about the thing the player looks at.
package snownee.jade.api;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public interface Accessor<T extends HitResult> {
    Level getLevel();

    T getHitResult();
}
