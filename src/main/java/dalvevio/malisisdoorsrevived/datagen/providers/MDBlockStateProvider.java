/*
 * Generates the blockstate and block model JSON for the mod's blocks during data generation, in
 * the "malisisdoors" namespace that modLoc resolves against. registerStatesAndModels drives
 * everything: it calls one helper per block or group, and each helper builds models through
 * models() and maps block-state properties to them with a variant builder or simpleBlock.
 * doorTemplates must run before the texturedDoor calls, because those door models use the
 * template_door_* models built here as their parents. Blocks whose look comes from elsewhere get
 * either a model borrowed from a vanilla block or an element-less model that only sets a particle
 * texture.
 */
package dalvevio.malisisdoorsrevived.datagen.providers;

import java.util.Collection;
import java.util.function.Supplier;
import java.util.stream.Stream;

import dalvevio.malisisdoorsrevived.animated.AnimatedCopies;
import dalvevio.malisisdoorsrevived.block.PlayerSensorBlock;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ModelBuilder;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;

public class MDBlockStateProvider extends BlockStateProvider {
    public MDBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // The namespace passed here is the one modLoc prefixes, so every modLoc path below points
        // into "malisisdoors".
        super(output, "malisisdoors", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        animatedCopies();
        doorTemplates();
        texturedDoor(ModBlocks.WOOD_SLIDING_DOOR, "block/sliding_door_wood");
        texturedDoor(ModBlocks.IRON_SLIDING_DOOR, "block/sliding_door_iron");
        texturedDoor(ModBlocks.JAIL_DOOR, "block/jail_door");
        texturedDoor(ModBlocks.LABORATORY_DOOR, "block/laboratory_door");
        texturedDoor(ModBlocks.FACTORY_DOOR, "block/factory_door");
        texturedDoor(ModBlocks.SHOJI_DOOR, "block/shoji_door");

        // One textured door per dye colour, with texture base names such as
        // block/curtains/curtain_red.
        for (var color : DyeColor.values()) {
            texturedDoor(ModBlocks.CURTAINS.get(color), "block/curtains/curtain_" + color.getSerializedName());
        }

        // These blocks get a model with no elements, only a particle texture, so their blockstate
        // draws no static geometry.
        particleOnly(ModBlocks.VERTICAL_HATCH, modLoc("block/vertical_hatch"));
        particleOnly(ModBlocks.SALOON_DOOR, modLoc("block/saloon_door"));
        particleOnly(ModBlocks.CUSTOM_DOOR, mcLoc("block/oak_planks"));
        particleOnly(ModBlocks.CARRIAGE_DOOR, modLoc("block/carriage_door"));
        particleOnly(ModBlocks.MEDIEVAL_DOOR, modLoc("block/medieval_door"));

        // Each 3x3 door's texture path is its own registry id path, so a new door in DOORS_3X3
        // needs a texture under that exact name.
        for (var door : ModBlocks.DOORS_3X3)
            particleOnly(door, modLoc("block/" + door.getId().getPath()));

        particleOnly(ModBlocks.RUSTY_HATCH, modLoc("block/rusty_hatch"));
        particleOnly(ModBlocks.HITECH_DOOR, modLoc("block/hitechdoor"));
        particleOnly(ModBlocks.FORCEFIELD, modLoc("block/forcefield"));

        slidingTrapDoor();
        camoFenceGate();
        garageDoor();
        rustyLadder();
        doorFactory();
        playerSensor();
    }

    /**
     * Points each non-animated door, trapdoor or fence gate whose appearance copies another block
     * at that block's existing model, using one model for every state.
     */
    private void animatedCopies() {
        var blocks = Stream.of(ModBlocks.DOORS, ModBlocks.TRAPDOORS, ModBlocks.FENCE_GATES)
                .flatMap(Collection::stream)
                .toList();

        for (var deferred : blocks) {
            var block = deferred.get();

            // Animated copies and blocks that are not IDoorBlock are skipped, as are doors whose
            // appearance is not a Copy.
            if (AnimatedCopies.isAnimatedCopy(block) || !(block instanceof IDoorBlock door))
                continue;

            if (!(door.getAppearance() instanceof DoorAppearance.Copy copy))
                continue;

            var vanilla = BuiltInRegistries.BLOCK.getKey(copy.block().get());

            // Picks which of the copied block's models to borrow; for a copy of minecraft:oak_door
            // this yields minecraft:block/oak_door_bottom_left, for a trapdoor
            // block/oak_trapdoor_bottom, and for a fence gate the plain block/oak_fence_gate.
            String suffix =
                    (block instanceof DoorBlock) ? "_bottom_left" :
                    (block instanceof TrapDoorBlock) ? "_bottom" :
                    "";

            // UncheckedModelFile refers to the model without checking that the file exists.
            var model = new ModelFile.UncheckedModelFile(vanilla.withPrefix("block/").withSuffix(suffix));
            simpleBlock(block, model);
        }
    }

    /**
     * Builds the four template models texturedDoor uses as parents; west and east are the U
     * offsets of the 3-wide side strips, e.g. bottom_left samples U 9..12 on the west face and
     * 12..15 on the east face, and the right-hinge variants swap them.
     */
    private void doorTemplates() {
        doorTemplate("bottom_left", "bottom", Direction.DOWN, false, 9, 12);
        doorTemplate("bottom_right", "bottom", Direction.DOWN, true, 12, 9);
        doorTemplate("top_left", "top", Direction.UP, false, 3, 6);
        doorTemplate("top_right", "top", Direction.UP, true, 6, 3);
    }

    /**
     * Builds one door-half template: a 16x16x3 slab along the north edge whose large faces use the
     * texture variable named by texture ("#bottom" or "#top"). flipped mirrors the north and south
     * U ranges so a right-hinged door shows the texture mirrored, and end is the one capped edge
     * (DOWN for bottom halves, UP for top halves), drawn from a 3x16 strip of "#side" rotated 90
     * degrees to lie along the edge.
     */
    private void doorTemplate(String name, String texture, Direction end, boolean flipped, float west, float east) {
        String main = "#" + texture;

        models()
                .getBuilder("template_door_" + name)
                .ao(false)
                .renderType("cutout")
                .texture("particle", main)
                .element()
                    .from(0, 0, 0)
                    .to(16, 16, 3)
                    .face(Direction.NORTH)
                        .uvs(flipped ? 16 : 0, 0, flipped ? 0 : 16, 16)
                        .texture(main)
                    .end()
                    .face(Direction.SOUTH)
                        .uvs(flipped ? 0 : 16, 0, flipped ? 16 : 0, 16)
                        .texture(main)
                    .end()
                    .face(Direction.WEST)
                        .uvs(west, 0, west + 3, 16)
                        .texture("#side")
                    .end()
                    .face(Direction.EAST)
                        .uvs(east, 0, east + 3, 16)
                        .texture("#side")
                    .end()
                    .face(end)
                        .uvs(0, 0, 3, 16)
                        .rotation(ModelBuilder.FaceRotation.CLOCKWISE_90)
                        .texture("#side")
                    .end()
                .end();
    }

    /**
     * Creates four models named <id>_bottom_left, <id>_bottom_right, <id>_top_left and
     * <id>_top_right, each parented on the matching template and given <texture>_lower, _upper and
     * _side. Only HALF and HINGE are set on each partial state, so every facing and open value of
     * one half and hinge shares the same unrotated model.
     */
    private void texturedDoor(DeferredBlock<? extends Block> door, String texture) {
        var name = door.getId().getPath();
        var builder = getVariantBuilder(door.get());

        for (var part : DoubleBlockHalf.values()) {
            for (var side : DoorHingeSide.values()) {
                var partName = (part == DoubleBlockHalf.LOWER ? "bottom" : "top") +
                        "_" +
                        (side == DoorHingeSide.LEFT ? "left" : "right");

                // Both bottom and top textures are set on every half; each template reads only the
                // variable its main faces name.
                var model = models()
                        .withExistingParent(name + "_" + partName, modLoc("block/template_door_" + partName))
                        .texture("bottom", modLoc(texture + "_lower"))
                        .texture("top", modLoc(texture + "_upper"))
                        .texture("side", modLoc(texture + "_side"));

                builder.partialState()
                        .with(DoorBlock.HALF, part)
                        .with(DoorBlock.HINGE, side)
                        .modelForState()
                            .modelFile(model)
                        .addModel();
            }
        }
    }

    /**
     * The model is named after the block's registry path and only sets the particle texture, e.g.
     * for CUSTOM_DOOR it points at vanilla oak_planks.
     */
    private void particleOnly(Supplier<? extends Block> block, ResourceLocation particle) {
        var b = block.get();

        simpleBlock(
            b,
            models()
                .getBuilder(BuiltInRegistries.BLOCK.getKey(b).getPath())
                .texture("particle", particle)
        );
    }

    /**
     * Only HALF picks the model, so every other property value shares these two unrotated models:
     * a bottom-half trapdoor is a 1.5-thick plate on the floor (Y 0..1.5) and a top-half one hangs
     * at Y 14.5..16.
     */
    private void slidingTrapDoor() {
        var bottomModel = slidingTrapDoorModel("sliding_trapdoor_bottom", 0, 1.5f, 14.5f, 16);
        var topModel = slidingTrapDoorModel("sliding_trapdoor_top", 14.5f, 16, 0, 1.5f);
        var builder = getVariantBuilder(ModBlocks.SLIDING_TRAPDOOR.get());

        builder.partialState()
                .with(TrapDoorBlock.HALF, Half.BOTTOM)
                .modelForState()
                    .modelFile(bottomModel)
                .addModel();

        builder.partialState()
                .with(TrapDoorBlock.HALF, Half.TOP)
                .modelForState()
                    .modelFile(topModel)
                .addModel();
    }

    /**
     * Replaces the thin_block parent's geometry with one full-width plate from y1 to y2. Top and
     * bottom faces take the whole 16x16 texture, while the four edge faces take the strip V
     * v1..v2, so the bottom plate reads V 14.5..16 and the top plate V 0..1.5, matching the
     * plate's height.
     */
    private ModelFile slidingTrapDoorModel(String name, float y1, float y2, float v1, float v2) {
        var texture = modLoc("block/sliding_trapdoor");

        return models().withExistingParent(name, mcLoc("block/thin_block"))
            .renderType("cutout")
            .texture("particle", texture)
            .texture("texture", texture)
            .element()
                .from(0, y1, 0)
                .to(16, y2, 16)
                .allFaces((direction, faceBuilder) -> faceBuilder
                    .uvs(0, direction.getAxis() == Direction.Axis.Y ? 0 : v1, 16, direction.getAxis() == Direction.Axis.Y ? 16 : v2)
                    .texture("#texture"))
            .end();
    }

    /**
     * Only IN_WALL selects a model, so all other property values share the gate and wall models,
     * which reuse the vanilla fence gate templates with one texture.
     */
    private void camoFenceGate() {
        var texture = modLoc("block/camo_fencegate");
        var gate = models().withExistingParent("camo_fence_gate", mcLoc("block/template_fence_gate"))
                .texture("texture", texture);
        var wall = models().withExistingParent("camo_fence_gate_wall", mcLoc("block/template_fence_gate_wall"))
                .texture("texture", texture);
        var builder = getVariantBuilder(ModBlocks.CAMO_FENCE_GATE.get());

        builder.partialState()
                .with(FenceGateBlock.IN_WALL, false)
                .modelForState()
                    .modelFile(gate)
                .addModel();

        builder.partialState()
                .with(FenceGateBlock.IN_WALL, true)
                .modelForState()
                    .modelFile(wall)
                .addModel();
    }

    /**
     * A single 3-thick slab centred on the block (Z 6.5..9.5). The thin faces sample U or V
     * 6.5..9.5 so they show the same strip of garage_door the slab occupies, while north and south
     * show the whole garage_door_top.
     */
    private void garageDoor() {
        var model = models()
            .withExistingParent("garage_door", mcLoc("block/block"))
            .texture("particle", modLoc("block/garage_door"))
            .texture("side", modLoc("block/garage_door"))
            .texture("front", modLoc("block/garage_door_top"))
            .element()
                .from(0, 0, 6.5f)
                .to(16, 16, 9.5f)
                .face(Direction.DOWN).uvs(0, 6.5f, 16, 9.5f).texture("#side").end()
                .face(Direction.UP).uvs(0, 6.5f, 16, 9.5f).texture("#side").end()
                .face(Direction.NORTH).uvs(0, 0, 16, 16).texture("#front").end()
                .face(Direction.SOUTH).uvs(0, 0, 16, 16).texture("#front").end()
                .face(Direction.WEST).uvs(6.5f, 0, 9.5f, 16).texture("#side").end()
                .face(Direction.EAST).uvs(6.5f, 0, 9.5f, 16).texture("#side").end()
            .end();

        simpleBlock(ModBlocks.GARAGE_DOOR.get(), model);
    }

    /**
     * Builds the ladder flat against the south face (Z 14..16) from two rails and four rungs, all
     * from one texture.
     */
    private void rustyLadder() {
        var texture = modLoc("block/rusty_hatch_handle");
        var builder = models().getBuilder("rusty_ladder")
                .ao(false)
                .renderType("cutout")
                .texture("particle", texture)
                .texture("texture", texture);

        // Sides
        for (float x : new float[] { 1, 13 }) {
            // Each rail is 2 wide at X 1..3 or 13..15, full height, and samples the texture
            // columns at its own X.
            builder.element()
                .from(x, 0, 14)
                .to(x + 2, 16, 16)
                .allFaces((direction, faceBuilder) -> faceBuilder
                    .uvs(x, 0, x + 2, 16)
                    .texture("#texture"))
            .end();
        }

        // Rungs
        for (float y : new float[] { 2, 6, 10, 14 }) {
            // Texture V runs downward while Y runs upward, so a rung at Y 2..3 samples V 13..14
            // (15 - 2) and the rung at Y 14..15 samples V 1..2.
            var v = 15 - y;

            // Rungs only have north, south, up and down faces; their ends touch the rails.
            builder.element()
                .from(3, y, 14.5f)
                .to(13, y + 1, 15.5f)
                .face(Direction.NORTH).uvs(3, v, 13, v + 1).texture("#texture").end()
                .face(Direction.SOUTH).uvs(3, v, 13, v + 1).texture("#texture").end()
                .face(Direction.UP).uvs(3, v, 13, v + 1).texture("#texture").end()
                .face(Direction.DOWN).uvs(3, v, 13, v + 1).texture("#texture").end()
            .end();
        }

        // The builder itself is passed as the model; it is rotated for each ladder facing.
        horizontal(ModBlocks.RUSTY_LADDER.get(), LadderBlock.FACING, builder);
    }

    /**
     * Maps each horizontal facing to the same model rotated by (yaw + 180) mod 360: north (yaw
     * 180) gives 0, south (0) gives 180, west (90) gives 270, and east (270) gives 90. The
     * unrotated model therefore serves the north facing.
     */
    private void horizontal(Block block, DirectionProperty property, ModelFile model) {
        var builder = getVariantBuilder(block);

        for (var direction : Direction.Plane.HORIZONTAL) {
            builder.partialState()
                .with(property, direction)
                .modelForState()
                    .modelFile(model)
                    .rotationY(((int) direction.toYRot() + 180) % 360)
                .addModel();
        }
    }

    private void doorFactory() {
        // Reuses vanilla orientable, with the side texture also used for the top.
        var model = models().withExistingParent("door_factory", mcLoc("block/orientable"))
            .texture("front", modLoc("block/door_factory"))
            .texture("side", modLoc("block/door_factory_side"))
            .texture("top", modLoc("block/door_factory_side"));

        horizontal(ModBlocks.DOOR_FACTORY.get(), HorizontalDirectionalBlock.FACING, model);
    }

    /**
     * Builds two models: a 12x2x2 bar along the south edge for wall mounting and a 4x4x1 pad
     * centred on the floor. Each of the six FACING values then picks one, with rotation.
     */
    private void playerSensor() {
        var texture = modLoc("block/player_sensor");
        var wall = models().withExistingParent("player_sensor", mcLoc("block/block"))
            .texture("particle", texture)
            .texture("texture", texture)
            .element()
                .from(2, 2, 14)
                .to(14, 4, 16)
                .allFaces((direction, faceBuilder) -> {
                    faceBuilder.texture("#texture");
                    // Only the face touching the block boundary at Z 16 is culled, so it is hidden
                    // against a solid neighbour to the south.
                    if (direction == Direction.SOUTH) faceBuilder.cullface(Direction.SOUTH);
                })
            .end();
        var floor = models().withExistingParent("player_sensor_floor", mcLoc("block/block"))
            .texture("particle", texture)
            .texture("texture", texture)
            .element()
                .from(6, 0, 6)
                .to(10, 1, 10)
                .allFaces((direction, faceBuilder) -> {
                    faceBuilder.texture("#texture");
                    // Only the pad's underside lies on the block boundary, so only it is culled.
                    if (direction == Direction.DOWN) faceBuilder.cullface(Direction.DOWN);
                })
            .end();
        var builder = getVariantBuilder(ModBlocks.PLAYER_SENSOR.get());

        // Direction.values() covers all six faces, so every FACING value gets a model.
        for (var direction : Direction.values()) {
            var model = builder.partialState()
                    .with(PlayerSensorBlock.FACING, direction)
                    .modelForState();

            switch (direction) {
                case UP -> model.modelFile(floor).addModel();
                // Turning the floor pad 180 degrees about X moves it to the ceiling for DOWN.
                case DOWN -> model.modelFile(floor).rotationX(180).addModel();
                // Horizontal facings use the same yaw rule as horizontal(), so the south-edge bar
                // is unrotated for north.
                default -> model.modelFile(wall).rotationY(((int) direction.toYRot() + 180) % 360).addModel();
            }
        }
    }
}
