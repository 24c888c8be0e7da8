// Stand-in for the WTHIT plugin API (a class here, an interface in WTHIT): keeps the block overrides
// plugins register.
package mcp.mobius.waila.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IClientRegistrar {
    /** Each provider with the block class (or interface) it applies to, in registration order. */
    public final List<Map.Entry<Class<?>, IBlockComponentProvider>> overrides = new ArrayList<>();

    public <T> void override(IBlockComponentProvider provider, Class<T> clazz) {
        overrides.add(Map.entry(clazz, provider));
    }
}
