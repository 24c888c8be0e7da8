// Stand-in for the WTHIT plugin API: a client plugin, named in wthit_plugins.json.
package mcp.mobius.waila.api;

public interface IWailaClientPlugin {
    void register(IClientRegistrar registrar);
}
