/*
 * Checks that doors and trapdoors placed from vanilla items become their animated copies while
 * still acting like the vanilla block they copy. Copper copies can be waxed, scraped and
 * weathered, and the result each time is the plain vanilla block with both halves kept together.
 * Mining speed, harvest rules and drops also match the vanilla original. Each test gets a new
 * `TestWorld` and a player standing north of the blocks, facing south. `placeAndClick` does the
 * place, copy check and held-item click that most cases begin with.
 */
package dalvevio.malisisdoorsrevived;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorState;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class CopiedAppearanceTest {
    private final TestWorld w = new TestWorld();
    /**
     * The player stands three blocks north of the z=0 row where every block is placed and faces
     * south toward it, so the placed doors take SOUTH as their facing.
     */
    private final ServerPlayer player = w.player(new BlockPos(0, 1, -3), Direction.SOUTH);

    private Block block(BlockPos pos) {
        return w.level.getBlockState(pos).getBlock();
    }

    /** Places the vanilla block from its item (the replacer makes it the animated copy) and clicks it holding the item. */
    private void placeAndClick(Block vanilla, BlockPos pos, ItemStack held) {
        w.place(player, vanilla, pos);
        // Checking the swap before the click makes a failure point at the replacer rather than at
        // the interaction that follows.
        assertSame(ModBlocks.getAnimated(vanilla), block(pos));
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        w.use(player, pos, Direction.NORTH);
    }

    @Test
    void J04_waxScrapeAndWeatherChangeTheCopiedCopper() {
        BlockPos door = new BlockPos(0, 1, 0), exposed = new BlockPos(3, 1, 0);
        // Two honeycombs are held so that the single one left afterwards proves exactly one was
        // used.
        placeAndClick(Blocks.COPPER_DOOR, door, new ItemStack(Items.HONEYCOMB, 2));
        assertSame(Blocks.WAXED_COPPER_DOOR, block(door));
        assertSame(Blocks.WAXED_COPPER_DOOR, block(door.above()));
        assertEquals(Direction.SOUTH, w.level.getBlockState(door).getValue(DoorBlock.FACING));
        assertEquals(1, player.getMainHandItem().getCount());
        // The next plain click animates the waxed door again.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // The click lands on the upper half, so the waxed door must still animate when it is used
        // from its top.
        w.use(player, door.above(), Direction.NORTH);
        assertSame(ModBlocks.getAnimated(Blocks.WAXED_COPPER_DOOR), block(door));
        assertEquals(DoorState.OPENING, w.blockEntity(door, DoorBlockEntity.class).getDoorState());

        // An axe on exposed copper scrapes it back one stage, and both halves must end as the
        // plain vanilla copper door.
        placeAndClick(Blocks.EXPOSED_COPPER_DOOR, exposed, new ItemStack(Items.IRON_AXE));
        assertSame(Blocks.COPPER_DOOR, block(exposed));
        assertSame(Blocks.COPPER_DOOR, block(exposed.above()));

        BlockPos weathering = new BlockPos(-3, 1, 0), trapdoor = new BlockPos(-6, 1, 0);
        w.place(player, Blocks.COPPER_DOOR, weathering);
        w.place(player, Blocks.COPPER_TRAPDOOR, trapdoor);
        // A fixed seed makes the random ticks, and so the weathering run, repeat the same way
        // every time.
        RandomSource random = RandomSource.create(3);
        for (BlockPos pos : List.of(weathering, trapdoor)) {
            Block animated = block(pos);
            // `pos == trapdoor` compares references, which works because the loop walks the same
            // `BlockPos` objects held in the two variables.
            assertSame(ModBlocks.getAnimated(pos == trapdoor ? Blocks.COPPER_TRAPDOOR : Blocks.COPPER_DOOR), animated);
            assertTrue(w.level.getBlockState(pos).isRandomlyTicking());
            // The loop stops as soon as the block changes. The cap of 2000 ticks makes a copy that
            // never weathers fail the assertions below instead of looping forever.
            for (int i = 0; i < 2000 && block(pos) == animated; i++) w.level.getBlockState(pos).randomTick(w.level, pos, random);
        }
        // Weathering gives the vanilla exposed block rather than another animated copy, and it
        // changes the door's upper half along with the lower one.
        assertSame(Blocks.EXPOSED_COPPER_DOOR, block(weathering));
        assertSame(Blocks.EXPOSED_COPPER_DOOR, block(weathering.above()));
        assertSame(Blocks.EXPOSED_COPPER_TRAPDOOR, block(trapdoor));
    }

    @Test
    void itemsThatLeaveTheCopperAsItIsOpenTheDoorAndWaxedCopiesNeverWeather() {
        BlockPos plain = new BlockPos(0, 1, 0), waxed = new BlockPos(3, 1, 0);
        // Plain copper has nothing to scrape, so the axe click falls through to opening the copy.
        placeAndClick(Blocks.COPPER_DOOR, plain, new ItemStack(Items.IRON_AXE));
        assertSame(ModBlocks.getAnimated(Blocks.COPPER_DOOR), block(plain));
        assertEquals(DoorState.OPENING, w.blockEntity(plain, DoorBlockEntity.class).getDoorState());
        // A single honeycomb is held on an already waxed copy, so the count of 1 checked below
        // shows none was spent.
        placeAndClick(Blocks.WAXED_COPPER_DOOR, waxed, new ItemStack(Items.HONEYCOMB));
        assertSame(ModBlocks.getAnimated(Blocks.WAXED_COPPER_DOOR), block(waxed));
        assertEquals(DoorState.OPENING, w.blockEntity(waxed, DoorBlockEntity.class).getDoorState());
        assertEquals(1, player.getMainHandItem().getCount());
        // A waxed copy takes no random ticks, so it can never reach the weathering step.
        assertFalse(w.level.getBlockState(waxed).isRandomlyTicking());
    }

    @Test
    void miningSpeedHarvestAndDropsFollowTheCopiedBlock() {
        BlockPos pos = new BlockPos(0, 1, 0);
        // Both blocks are compared with whatever the player holds, so the copy must give the same
        // mining speed and harvest result as the original under the same conditions.
        for (Block vanilla : List.of(Blocks.IRON_DOOR, Blocks.OAK_DOOR)) {
            BlockState copy = ModBlocks.getAnimated(vanilla).defaultBlockState(), original = vanilla.defaultBlockState();
            assertEquals(original.getDestroyProgress(player, w.level, pos), copy.getDestroyProgress(player, w.level, pos), vanilla.toString());
            assertEquals(original.canHarvestBlock(w.level, pos, player), copy.canHarvestBlock(w.level, pos, player), vanilla.toString());
        }
        BlockState iron = ModBlocks.getAnimated(Blocks.IRON_DOOR).defaultBlockState(), oak = ModBlocks.getAnimated(Blocks.OAK_DOOR).defaultBlockState();
        // Iron and oak must differ from each other, so the equalities above are not trivially
        // true.
        assertNotEquals(iron.getDestroyProgress(player, w.level, pos), oak.getDestroyProgress(player, w.level, pos));
        // Iron cannot be harvested with what the player holds, which is why breaking it below must
        // leave no item behind.
        assertFalse(iron.canHarvestBlock(w.level, pos, player));

        AABB around = new AABB(pos).inflate(3);
        w.place(player, Blocks.IRON_DOOR, pos);
        assertSame(iron.getBlock(), block(pos));
        // Breaking the lower half also has to clear the upper half, and the 3-block search box
        // must hold no item entities.
        assertTrue(player.gameMode.destroyBlock(pos));
        assertTrue(block(pos.above()) == Blocks.AIR && w.level.getEntitiesOfClass(ItemEntity.class, around).isEmpty());
        w.place(player, Blocks.OAK_DOOR, pos);
        assertSame(oak.getBlock(), block(pos));
        // The oak door is broken from its upper half, and exactly one door item must drop, not one
        // per half.
        assertTrue(player.gameMode.destroyBlock(pos.above()));
        List<ItemEntity> drops = w.level.getEntitiesOfClass(ItemEntity.class, around);
        assertEquals(1, drops.size());
        assertSame(Items.OAK_DOOR, drops.getFirst().getItem().getItem());
    }
}
