// Stand-in for the WTHIT plugin API: the plugin options (the mod's plugin reads none).
package mcp.mobius.waila.api;

public interface IPluginConfig {
}
