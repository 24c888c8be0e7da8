// Stand-in for Minecraft (net.minecraft.server.packs.repository.KnownPack): a pack both sides know by name.
package net.minecraft.server.packs.repository;

public record KnownPack(String namespace, String id, String version) {
}
