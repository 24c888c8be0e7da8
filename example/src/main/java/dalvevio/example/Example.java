package dalvevio.example;

import com.mojang.blaze3d.vertex.PoseStack;

import dalvevio.malisisdoorsrevived.block.MalisisDoorBlock;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Does the host's part: boots the stand-in host with the mods on the class path, as NeoForge does, then plays one
 * scene: a player places a jail door, a redstone block opens it, and the client draws it.
 */
public class Example {
    /** Finds the mods (MalisisCore's replacement, MalisisDoors and its client half), fires their registration, loads configs. */
    public static void boot() {
        ModLoader.load(Dist.CLIENT);
    }

    public static void main(String[] args) {
        boot();
        ServerLevel level = new ServerLevel();
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) level.setBlock(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        }
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 1, -1.5);
        player.setYRot(Direction.SOUTH.toYRot());
        level.addFreshEntity(player);
        Minecraft.getInstance().joinWorld(player);

        // The player places the door on the floor in front of them.
        BlockPos doorPos = new BlockPos(0, 1, 0);
        ItemStack stack = new ItemStack(ModBlocks.JAIL_DOOR.get().asItem());
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 1, 0.5), Direction.UP, doorPos.below(), false));
        DoorBlockEntity door = MalisisDoorBlock.getDoor(level, doorPos);
        System.out.println("Placed: " + level.getBlockState(doorPos) + " / " + level.getBlockState(doorPos.above()));

        // A jail door only answers redstone: a redstone block beside it opens it.
        level.setBlock(doorPos.east(), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        for (int tick = 1; tick <= 40 && !door.isOpened(); tick++) {
            level.tick();
            System.out.println("Tick " + tick + ": " + door.getDoorState());
        }
        System.out.println("Door state: " + door.getDoorState() + ", block " + level.getBlockState(doorPos));
        level.sounds.forEach(s -> System.out.println("Sound: " + s.sound().location() + " at " + s.pos().toShortString()));

        // The client draws the door it received.
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        Minecraft.getInstance().getBlockEntityRenderDispatcher().render(Minecraft.getInstance().level.getBlockEntity(doorPos), 0, new PoseStack(), buffer);
        System.out.println("Vertices drawn: " + buffer.vertices.values().stream().mapToInt(java.util.List::size).sum());
    }
}
