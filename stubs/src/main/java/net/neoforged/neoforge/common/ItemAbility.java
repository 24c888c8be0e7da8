// Stand-in for NeoForge (net.neoforged.neoforge.common.ItemAbility): an action a tool can perform.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {
}
