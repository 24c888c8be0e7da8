package dalvevio.malisisdoorsrevived;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import dalvevio.malisisdoorsrevived.blockentity.DoorFactoryBlockEntity;
import dalvevio.malisisdoorsrevived.client.screen.DoorFactoryScreen;
import dalvevio.malisisdoorsrevived.door.DoorMaterials;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientTest {
    private static final BlockPos O = new BlockPos(0, 1, 0);
    private final TestWorld w = new TestWorld();
    private final ServerPlayer player = w.player(new BlockPos(0, 1, 5), Direction.NORTH);
    private final Minecraft mc = w.join(player);

    /** Server and client tick together, as in the game. */
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            w.tick(1);
            mc.level.tick();
        }
    }

    /** Every block entity of the client world drawn, as the level renderer does; the recorded vertices. */
    private MultiBufferSource.BufferSource drawWorld(float partialTick) {
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        for (BlockEntity be : mc.level.blockEntities())
            mc.getBlockEntityRenderDispatcher().render(be, partialTick, new PoseStack(), buffer);
        return buffer;
    }

    private static List<Vector3f> positions(MultiBufferSource.BufferSource buffer) {
        return buffer.vertices.values().stream().flatMap(List::stream).map(v -> v.position).toList();
    }

    private List<Vector3f> draw(float partialTick) {
        return positions(drawWorld(partialTick));
    }

    private void placeAgainst(ItemLike item, BlockPos clicked, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        w.use(player, clicked, face);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    @Test
    void J19_eachDoorKindIsDrawnMovingWithItsAnimation() {
        // The forcefield is drawn as a plane through its area while closed, and not at all once opened.
        ItemStack controller = new ItemStack(ModItems.FORCEFIELD_CONTROLLER.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, controller);
        w.use(player, O.offset(-1, -1, 0), Direction.UP);
        w.level.setBlock(new BlockPos(1, 3, -1), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        w.use(player, new BlockPos(1, 3, -1), Direction.SOUTH);
        List<Vector3f> field = draw(0);
        assertEquals(8, field.size());
        for (Vector3f v : field) assertEquals(0.5f, v.z);
        assertEquals(0f, (float) field.stream().mapToDouble(v -> v.x).min().orElseThrow());
        assertEquals(3f, (float) field.stream().mapToDouble(v -> v.x).max().orElseThrow());
        w.use(player, O, Direction.SOUTH);
        assertTrue(draw(0).isEmpty());

        record Kind(ItemLike item, boolean wall) {
        }
        for (Kind kind : List.of(new Kind(ModBlocks.WOOD_SLIDING_DOOR.get(), false), new Kind(ModItems.CUSTOM_DOOR.get(), false),
                new Kind(ModBlocks.VERTICAL_HATCH.get(), false), new Kind(ModItems.SLIDING_TRAPDOOR.get(), false),
                new Kind(ModItems.CAMO_FENCE_GATE.get(), false), new Kind(ModItems.GARAGE_DOOR.get(), false),
                new Kind(ModItems.CARRIAGE_DOOR.get(), false), new Kind(ModBlocks.BIG_DOOR_OAK_3X3.get(), false),
                new Kind(ModItems.RUSTY_HATCH.get(), true), new Kind(ModItems.HITECH_DOOR.get(), false))) {
            ClientTest t = new ClientTest();
            boolean garage = kind.item == ModItems.GARAGE_DOOR.get();
            if (kind.wall) {
                t.w.level.setBlock(O.north(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
                t.placeAgainst(kind.item, O.north(), Direction.SOUTH);
            } else {
                for (int y = 0; y < (garage ? 3 : 1); y++) t.placeAgainst(kind.item, O.above(y).below(), Direction.UP);
            }
            List<Vector3f> closed = t.draw(0);
            assertFalse(closed.isEmpty(), kind.item + " drawn");
            if (garage) t.w.power(O.east(), true);
            else t.w.use(t.player, O, Direction.UP);
            BlockEntity be = t.mc.level.getBlockEntity(O);
            int time = ((dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity) be).getOpeningTime();
            t.tick(time / 2);
            List<Vector3f> half = t.draw(0);
            assertEquals(closed.size(), half.size(), kind.item + " same geometry");
            assertNotEquals(closed, half, kind.item + " moves");
            assertNotEquals(half, t.draw(0.5f), kind.item + " moves between ticks");
            t.tick(time - time / 2);
            List<Vector3f> open = t.draw(0);
            assertNotEquals(half, open, kind.item + " moves on");
            t.tick(5);
            assertEquals(open, t.draw(0.5f), kind.item + " rests open");
            if (garage) t.w.power(O.east(), false);
            else t.w.use(t.player, O, Direction.UP);
            t.tick(time);
            assertEquals(closed, t.draw(0), kind.item + " back closed");
        }

    }
}
