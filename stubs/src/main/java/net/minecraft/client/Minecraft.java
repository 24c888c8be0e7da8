// Stand-in for Minecraft (net.minecraft.client.Minecraft): the client, plain: no window, no network.
package net.minecraft.client;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.HitResult;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterRangeSelectItemModelPropertyEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;

import org.jspecify.annotations.Nullable;

/**
 * Runs without a window, network or game config: the constructor posts the client registration
 * events and reloads models immediately, setScreen never calls removed on the previous screen, and
 * joinWorld, which Minecraft lacks, wires a client level straight to the server player's world.
 */
public class Minecraft {
    /** The GUI-scaled window size screens are laid out in. */
    private static final int WIDTH = 480, HEIGHT = 270;
    private static Minecraft instance;

    public @Nullable LocalPlayer player;
    public @Nullable ClientLevel level;
    public @Nullable MultiPlayerGameMode gameMode;
    public @Nullable Screen screen;
    public @Nullable HitResult hitResult;
    public final Font font = new Font();
    private final BlockColors blockColors = BlockColors.createDefault();
    private final ModelManager modelManager = new ModelManager();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();

    /** Called by the host once the registries are filled: client registration events, then model baking. */
    public Minecraft() {
        instance = this;
        ModLoader.postEvent(new EntityRenderersEvent.RegisterRenderers(blockEntityRenderDispatcher));
        ModLoader.postEvent(new RegisterMenuScreensEvent());
        ModLoader.postEvent(new RegisterSpecialModelRendererEvent());
        ModLoader.postEvent(new RegisterRangeSelectItemModelPropertyEvent());
        modelManager.reload();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Stand-in: joins the server player's world as its client (a client level, the local player, the game mode). */
    public void joinWorld(ServerPlayer serverPlayer) {
        level = new ClientLevel();
        serverPlayer.level().connect(level);
        player = new LocalPlayer(level, serverPlayer);
        gameMode = new MultiPlayerGameMode(serverPlayer);
        setScreen(null);
    }

    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(WIDTH, HEIGHT);
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return blockEntityRenderDispatcher;
    }
}
