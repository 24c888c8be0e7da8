// Stand-in for the Jade plugin API: a plugin, reduced to its client registration.
package snownee.jade.api;

public interface IWailaPlugin {
    void registerClient(IWailaClientRegistration registration);
}
