// Stand-in for the EMI plugin API: a plugin.
package dev.emi.emi.api;

public interface EmiPlugin {
    void register(EmiRegistry registry);
}
