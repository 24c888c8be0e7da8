package dalvevio.malisisdoorsrevived;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * A fresh server world with a stone floor at y = 0, on the stand-in host booted once with the mods on the class
 * path (the mod, MalisisCore's replacement and the test mods), and the player actions the tests use.
 */
public class TestWorld {
    public final ServerLevel level = new ServerLevel();

    public TestWorld() {
        ModLoader.load(Dist.CLIENT);
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-8, 0, -8), new BlockPos(8, 0, 8))) {
            level.setBlock(pos.immutable(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    /** A survival player standing at the given block, looking the given way. */
    public ServerPlayer player(BlockPos at, Direction facing) {
        ServerPlayer player = new ServerPlayer(level);
        moveTo(player, at);
        player.setYRot(facing.toYRot());
        level.addFreshEntity(player);
        return player;
    }

    public static void moveTo(ServerPlayer player, BlockPos at) {
        player.setPos(at.getX() + 0.5, at.getY(), at.getZ() + 0.5);
    }

    /** The client joins the world as this player. */
    public Minecraft join(ServerPlayer player) {
        Minecraft.getInstance().joinWorld(player);
        return Minecraft.getInstance();
    }

    /** A right click on the centre of the given face of the block, with whatever the player holds. */
    public InteractionResult use(ServerPlayer player, BlockPos pos, Direction face) {
        Vec3 hit = Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        return player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(hit, face, pos, false));
    }

    /** The player takes one of the item and uses it on the top of the block below the given position. */
    public InteractionResult place(ServerPlayer player, ItemLike item, BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return use(player, pos.below(), Direction.UP);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** A redstone block at the position, or air again. */
    public void power(BlockPos pos, boolean on) {
        level.setBlock(pos, (on ? Blocks.REDSTONE_BLOCK : Blocks.AIR).defaultBlockState(), Block.UPDATE_ALL);
    }

    public <T extends BlockEntity> T blockEntity(BlockPos pos, Class<T> type) {
        return type.cast(level.getBlockEntity(pos));
    }
}
