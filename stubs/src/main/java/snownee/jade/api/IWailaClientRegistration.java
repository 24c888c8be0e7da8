// Stand-in for the Jade plugin API (a class here, an interface in Jade): keeps the ray-trace
// callbacks plugins add, and builds block accessors.
package snownee.jade.api;

import java.util.ArrayList;
import java.util.List;

import snownee.jade.api.callback.JadeRayTraceCallback;

public class IWailaClientRegistration {
    /** Every callback added, in the order Jade runs them. */
    public final List<JadeRayTraceCallback> rayTraceCallbacks = new ArrayList<>();

    public void addRayTraceCallback(JadeRayTraceCallback callback) {
        rayTraceCallbacks.add(callback);
    }

    public BlockAccessor.Builder blockAccessor() {
        return new BlockAccessor.Builder();
    }
}
