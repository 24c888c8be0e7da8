// Stand-in for NeoForge (net.neoforged.fml.event.IModBusEvent): marks events fired on mod buses.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
