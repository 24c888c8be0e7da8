// Stand-in for NeoForge (net.neoforged.neoforge.client.event.EntityRenderersEvent): only block entity renderers.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final BlockEntityRenderDispatcher dispatcher;

        public RegisterRenderers(BlockEntityRenderDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
            // Registers straight into the dispatcher given at construction. Entity renderer
            // registration, which NeoForge's event also offers, is absent here.
            dispatcher.register(type, provider);
        }
    }
}
