// Stand-in for Minecraft (net.minecraft.client.resources.model.sprite.Material): a texture named by its id.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.resources.Identifier;

public record Material(Identifier texture) {
}
