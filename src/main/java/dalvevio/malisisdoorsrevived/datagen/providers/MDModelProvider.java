/*
 * Produces the mod's block-state definitions, block models, item models and item-model definitions
 * during data generation. registerModels keeps the two vanilla generator objects in fields and
 * then calls a fixed series of helpers; each helper writes model JSON through a template into
 * blocks.modelOutput or items.modelOutput and then registers a block-state dispatch or an item
 * definition that points at those models. Every helper reads the fields, so they must be set
 * before any helper runs. Doors that copy a vanilla look reuse vanilla models, textured doors get
 * four half and hinge panels, several blocks get a model holding only a particle texture, and the
 * rest get hand-built element models. getKnownBlocks narrows the set of blocks the provider
 * expects states for, leaving animated copies out.
 */
package dalvevio.malisisdoorsrevived.datagen.providers;

import com.mojang.math.Quadrant;

import java.util.List;
import java.util.stream.Stream;

import dalvevio.malisisdoorsrevived.MalisisDoors;
import dalvevio.malisisdoorsrevived.animated.AnimatedCopies;
import dalvevio.malisisdoorsrevived.block.PlayerSensorBlock;
import dalvevio.malisisdoorsrevived.client.item.ForcefieldStateProperty;
import dalvevio.malisisdoorsrevived.client.item.MalisisItemSpecialRenderer;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.blockstates.PropertyDispatch;
import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.neoforged.neoforge.client.model.generators.template.ExtendedModelTemplate;
import net.neoforged.neoforge.client.model.generators.template.ExtendedModelTemplateBuilder;
import net.neoforged.neoforge.registries.DeferredBlock;

/// Generates block-state models, item models and item-model definitions.
public class MDModelProvider extends ModelProvider {

    /**
     * Texture keys for the door panels: the lower and upper half faces and the thin edges. The
     * garage door also uses SIDE.
     */
    private static final TextureSlot BOTTOM = TextureSlot.create("bottom");
    private static final TextureSlot TOP = TextureSlot.create("top");
    private static final TextureSlot SIDE = TextureSlot.create("side");

    /**
     * Hold the generators passed to registerModels; they are null until that call assigns them.
     */
    private BlockModelGenerators blocks;
    private ItemModelGenerators items;

    public MDModelProvider(PackOutput output) {
        // The mod namespace under which the provider writes its assets.
        super(output, "malisisdoors");
    }

    @Override
    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {
        this.blocks = blockModels;
        this.items = itemModels;

        // Runs first and covers only doors, trapdoors and fence gates whose appearance copies a
        // vanilla block; the textured and particle-only calls below name other blocks.
        animatedCopies();
        texturedDoor(ModBlocks.WOOD_SLIDING_DOOR, "block/sliding_door_wood");
        texturedDoor(ModBlocks.IRON_SLIDING_DOOR, "block/sliding_door_iron");
        texturedDoor(ModBlocks.JAIL_DOOR, "block/jail_door");
        texturedDoor(ModBlocks.LABORATORY_DOOR, "block/laboratory_door");
        texturedDoor(ModBlocks.FACTORY_DOOR, "block/factory_door");
        texturedDoor(ModBlocks.SHOJI_DOOR, "block/shoji_door");
        // One door per dye colour; the texture base comes from the serialized name, so RED gives
        // "block/curtains/curtain_red".
        for (var color : DyeColor.values()) {
            texturedDoor(ModBlocks.CURTAINS.get(color), "block/curtains/curtain_" + color.getSerializedName());
        }
        particleOnly(ModBlocks.VERTICAL_HATCH.get(), MalisisDoors.id("block/vertical_hatch"));
        particleOnly(ModBlocks.SALOON_DOOR.get(), MalisisDoors.id("block/saloon_door"));
        // The custom door takes the vanilla oak planks texture as its particle.
        particleOnly(ModBlocks.CUSTOM_DOOR.get(), Identifier.withDefaultNamespace("block/oak_planks"));
        particleOnly(ModBlocks.CARRIAGE_DOOR.get(), MalisisDoors.id("block/carriage_door"));
        particleOnly(ModBlocks.MEDIEVAL_DOOR.get(), MalisisDoors.id("block/medieval_door"));
        for (var door : ModBlocks.DOORS_3X3) {
            // The texture shares the registry path, so a door registered as "x" reads "block/x".
            particleOnly(door.get(), MalisisDoors.id("block/" + door.getId().getPath()));
        }
        particleOnly(ModBlocks.RUSTY_HATCH.get(), MalisisDoors.id("block/rusty_hatch"));
        particleOnly(ModBlocks.HITECH_DOOR.get(), MalisisDoors.id("block/hitechdoor"));
        particleOnly(ModBlocks.FORCEFIELD.get(), MalisisDoors.id("block/forcefield"));
        slidingTrapDoor();
        camoFenceGate();
        garageDoor();
        rustyLadder();
        doorFactory();
        playerSensor();
        flatItems();
        specialItems();
        forcefieldController();
    }

    /// Animated copies are left out of the blocks that need a model of their own.
    @Override
    protected Stream<? extends Holder<Block>> getKnownBlocks() {
        // The provider treats this stream as the blocks that need block states, so filtering here
        // frees the animated copies from that requirement.
        return super.getKnownBlocks().filter(holder -> !AnimatedCopies.isAnimatedCopy(holder.value()));
    }

    /// An already-namespaced material.
    private static Material material(Identifier id) {
        // The id is used as given, with no folder prefix added, so callers pass full paths such as
        // "block/garage_door".
        return new Material(id);
    }

    /// The block model path named after `block`.
    private static Identifier modelId(Block block) {
        // For a block registered as malisisdoors:garage_door this gives
        // malisisdoors:block/garage_door.
        return BuiltInRegistries.BLOCK.getKey(block).withPrefix("block/");
    }

    private void simple(Block block, Identifier model) {
        // Dispatches with no properties, so every state of the block shows the same model
        // unrotated.
        blocks.blockStateOutput.accept(MultiVariantGenerator.dispatch(block, BlockModelGenerators.plainVariant(model)));
    }

    /// A door copying a vanilla block points its block state at that block's model.
    private void animatedCopies() {
        // Joins the three registries into one list so a single loop handles all three kinds.
        var doors = Stream
                .of(ModBlocks.DOORS, ModBlocks.TRAPDOORS, ModBlocks.FENCE_GATES)
                .flatMap(List::stream)
                .toList();
        for (var door : doors) {
            var block = door.get();
            // Skips animated copies, blocks that are not IDoorBlock, and doors whose appearance is
            // not a vanilla copy; only the rest get a state here.
            if (AnimatedCopies.isAnimatedCopy(block) || !(block instanceof IDoorBlock doorBlock)
                    || !(doorBlock.getAppearance() instanceof DoorAppearance.Copy appearance)) {
                continue;
            }
            // The registry key of the copied vanilla block, whose namespace and model path are
            // reused.
            var vanilla = BuiltInRegistries.BLOCK.getKey(appearance.block().get());
            // Vanilla door models carry "_bottom_left", trapdoors "_bottom", and fence gates no
            // suffix; one of these models stands for every state of the block.
            var state = block instanceof DoorBlock ? "_bottom_left" : block instanceof TrapDoorBlock ? "_bottom" : "";
            // Strips a leading "waxed_" so waxed blocks use the unwaxed model: copying
            // minecraft:waxed_copper_door gives minecraft:block/copper_door_bottom_left.
            simple(block, vanilla.withPath(path -> "block/" + path.replaceFirst("^waxed_", "") + state));
        }
    }

    /// A 16 x 16 x 3 panel: front and back carry the top or bottom texture, the edges the side texture.
    private static ExtendedModelTemplate doorTemplate(boolean top, boolean right, float west, float east) {
        // The panel is 3 pixels deep along z. North and south show the half's own face texture,
        // and for a right hinge the u range runs backwards, mirroring the picture. West and east
        // take 3-pixel-wide strips of the side texture starting at the given u. The end cap (up on
        // the upper half, down on the lower) shows the strip from u 0 to 3, turned 90 degrees.
        // Ambient occlusion is off.
        var faceTexture = top ? TOP : BOTTOM;
        var rotatedFaceEnd = top ? Direction.UP : Direction.DOWN;
        return ExtendedModelTemplateBuilder.builder()
                .requiredTextureSlot(BOTTOM).requiredTextureSlot(TOP)
                .requiredTextureSlot(SIDE).requiredTextureSlot(TextureSlot.PARTICLE)
                .ambientOcclusion(false).element(element -> element.from(0, 0, 0).to(16, 16, 3)
                        .face(Direction.NORTH, face -> face
                                .uvs(right ? 16 : 0, 0, right ? 0 : 16, 16).texture(faceTexture))
                        .face(Direction.SOUTH, face -> face
                                .uvs(right ? 0 : 16, 0, right ? 16 : 0, 16).texture(faceTexture))
                        .face(Direction.WEST, face -> face
                                .uvs(west, 0, west + 3, 16).texture(SIDE))
                        .face(Direction.EAST, face -> face
                                .uvs(east, 0, east + 3, 16).texture(SIDE))
                        .face(rotatedFaceEnd, face -> face
                                .uvs(0, 0, 3, 16).rotation(Quadrant.R90).texture(SIDE)))
                .build();
    }

    /// Builds the four half/hinge models of a door from the `_lower`, `_upper` and `_side` textures
    /// of the given base path.
    private void texturedDoor(DeferredBlock<? extends Block> door, String texture) {
        // The registry path names the four models, e.g. jail_door_top_right.
        var name = door.getId().getPath();
        // A base such as "block/jail_door" gives jail_door_lower, jail_door_upper and
        // jail_door_side.
        var mapping = new TextureMapping()
                .put(BOTTOM, material(MalisisDoors.id(texture + "_lower")))
                .put(TOP, material(MalisisDoors.id(texture + "_upper")))
                .put(SIDE, material(MalisisDoors.id(texture + "_side")));
        // Indexed by half ordinal then hinge ordinal; the same ordinals are used when filling and
        // reading, so the order of enum constants does not matter.
        var models = new MultiVariant[2][2];
        for (var half : DoubleBlockHalf.values()) {
            for (var hinge : DoorHingeSide.values()) {
                var top = half == DoubleBlockHalf.UPPER;
                var right = hinge == DoorHingeSide.RIGHT;
                var part = (top ? "top" : "bottom") + "_" + (right ? "right" : "left");
                // Picks which 3-pixel strips of the side texture the edges show: the upper half
                // uses u 3 to 9, the lower u 9 to 15, and the hinge swaps them, so upper left has
                // west 3 and east 6 while upper right has west 6 and east 3.
                var west = (float) (top ? (right ? 6 : 3) : (right ? 12 : 9));
                var east = (float) (top ? (right ? 3 : 6) : (right ? 9 : 12));
                // The particle is the face texture of the half being built, so breaking the top
                // shows the upper texture.
                var textures = mapping.copyAndUpdate(
                        TextureSlot.PARTICLE, mapping.get(top ? TOP : BOTTOM));
                var model = doorTemplate(top, right, west, east).create(
                        MalisisDoors.id("block/" + name + "_" + part), textures, blocks.modelOutput);
                models[half.ordinal()][hinge.ordinal()] = BlockModelGenerators.plainVariant(model);
            }
        }
        // Only HALF and HINGE choose the model and no rotation is set, so any other property the
        // door has leaves the model as it is.
        blocks.blockStateOutput.accept(MultiVariantGenerator.dispatch(door.get())
                .with(PropertyDispatch.initial(DoorBlock.HALF, DoorBlock.HINGE)
                        .generate((half, hinge) -> models[half.ordinal()][hinge.ordinal()])));
    }

    /// A model holding nothing but a particle texture.
    private void particleOnly(Block block, Identifier particle) {
        // A model with no parent and no elements, saved at the block's own path, so the block
        // state renders no geometry and supplies just the particle texture.
        var model = ExtendedModelTemplateBuilder.builder()
                .requiredTextureSlot(TextureSlot.PARTICLE).build().create(modelId(block),
                new TextureMapping().put(TextureSlot.PARTICLE, material(particle)), blocks.modelOutput);
        simple(block, model);
    }

    /// Two thin slabs—the sliding part low or high in the frame—picked by [TrapDoorBlock#HALF].
    private void slidingTrapDoor() {
        // The bottom slab fills y 0 to 1.5 and its edges sample texture rows 14.5 to 16; the top
        // slab fills y 14.5 to 16 and samples rows 0 to 1.5. Since v grows downward, each edge
        // shows the part of the texture matching its height.
        var bottom = slidingTrapDoorModel("sliding_trapdoor_bottom", 0, 1.5f, 14.5f, 16);
        var top = slidingTrapDoorModel("sliding_trapdoor_top", 14.5f, 16, 0, 1.5f);
        blocks.blockStateOutput.accept(MultiVariantGenerator
                .dispatch(ModBlocks.SLIDING_TRAPDOOR.get())
                .with(PropertyDispatch.initial(TrapDoorBlock.HALF)
                        .select(Half.BOTTOM, BlockModelGenerators.plainVariant(bottom))
                        .select(Half.TOP, BlockModelGenerators.plainVariant(top))));
    }

    /**
     * Builds one full-width slab between y1 and y2. The upper and lower faces use the whole
     * texture, the four edges only v1 to v2, and both texture keys point at sliding_trapdoor.
     */
    private Identifier slidingTrapDoorModel(String name, float y1, float y2, float v1, float v2) {
        var texture = material(MalisisDoors.id("block/sliding_trapdoor"));
        var template = ExtendedModelTemplateBuilder.builder().parent(Identifier.withDefaultNamespace("block/thin_block"))
                .requiredTextureSlot(TextureSlot.TEXTURE).requiredTextureSlot(TextureSlot.PARTICLE)
                .element(element -> element.from(0, y1, 0).to(16, y2, 16).allFaces((direction, face) -> face
                        .uvs(0, direction.getAxis() == Direction.Axis.Y ? 0 : v1, 16,
                                direction.getAxis() == Direction.Axis.Y ? 16 : v2)
                        .texture(TextureSlot.TEXTURE)))
                .build();
        return template.create(MalisisDoors.id("block/" + name),
                new TextureMapping().put(TextureSlot.TEXTURE, texture).put(TextureSlot.PARTICLE, texture),
                blocks.modelOutput);
    }

    /// The closed fence gate models, in and out of a wall, from the vanilla templates.
    private void camoFenceGate() {
        // Builds only the closed models; IN_WALL alone picks one, with no rotation, so every other
        // state of the gate shows one of these two.
        var gate = ModBlocks.CAMO_FENCE_GATE.get();
        var textures = TextureMapping.defaultTexture(material(MalisisDoors.id("block/camo_fencegate")));
        // The closed template adds no suffix, so this model is saved at block/camo_fence_gate, the
        // path the item reuses in flatItems.
        var closed = ModelTemplates.FENCE_GATE_CLOSED.create(gate, textures, blocks.modelOutput);
        var wall = ModelTemplates.FENCE_GATE_WALL_CLOSED.create(gate, textures, blocks.modelOutput);
        blocks.blockStateOutput.accept(MultiVariantGenerator.dispatch(gate).with(
                PropertyDispatch.initial(FenceGateBlock.IN_WALL)
                        .select(false, BlockModelGenerators.plainVariant(closed))
                        .select(true, BlockModelGenerators.plainVariant(wall))));
    }

    private void garageDoor() {
        var block = ModBlocks.GARAGE_DOOR.get();
        // A 3-pixel-thick full-height panel centred on z 6.5 to 9.5. Front and back show
        // garage_door_top whole, and the four edges take the matching centre strip, 6.5 to 9.5, of
        // garage_door.
        var model = ExtendedModelTemplateBuilder.builder()
                .parent(Identifier.withDefaultNamespace("block/block"))
                .requiredTextureSlot(TextureSlot.PARTICLE).requiredTextureSlot(SIDE)
                .requiredTextureSlot(TextureSlot.FRONT)
                .element(element -> element.from(0, 0, 6.5f).to(16, 16, 9.5f)
                        .face(Direction.DOWN, face -> face.uvs(0, 6.5f, 16, 9.5f).texture(SIDE))
                        .face(Direction.UP, face -> face.uvs(0, 6.5f, 16, 9.5f).texture(SIDE))
                        .face(Direction.NORTH, face -> face.uvs(0, 0, 16, 16).texture(TextureSlot.FRONT))
                        .face(Direction.SOUTH, face -> face.uvs(0, 0, 16, 16).texture(TextureSlot.FRONT))
                        .face(Direction.WEST, face -> face.uvs(6.5f, 0, 9.5f, 16).texture(SIDE))
                        .face(Direction.EAST, face -> face.uvs(6.5f, 0, 9.5f, 16).texture(SIDE)))
                .build().create(modelId(block), new TextureMapping()
                        .put(TextureSlot.PARTICLE, material(MalisisDoors.id("block/garage_door")))
                        .put(SIDE, material(MalisisDoors.id("block/garage_door")))
                        .put(TextureSlot.FRONT, material(MalisisDoors.id("block/garage_door_top"))),
                blocks.modelOutput);
        simple(block, model);
    }

    /**
     * Two 2-pixel rails at x 1 and x 13 run the full height against the z 14 to 16 side, each
     * sampling its own column of the texture. Four 1-pixel rungs span between them at heights 2,
     * 6, 10 and 14; they leave out west and east faces, which sit against the rails.
     */
    private void rustyLadder() {
        var block = ModBlocks.RUSTY_LADDER.get();
        var builder = ExtendedModelTemplateBuilder.builder()
                .requiredTextureSlot(TextureSlot.TEXTURE).requiredTextureSlot(TextureSlot.PARTICLE)
                .ambientOcclusion(false);
        for (var x : new float[]{1, 13}) {
            builder.element(element -> element.from(x, 0, 14).to(x + 2, 16, 16)
                    .allFaces((direction, face) -> face.uvs(x, 0, x + 2, 16).texture(TextureSlot.TEXTURE)));
        }
        for (var y : new float[]{2, 6, 10, 14}) {
            // Turns height into texture row because v grows downward while y grows upward: the
            // rung at y 2 samples rows 13 to 14, the one at y 14 rows 1 to 2.
            var v = 15 - y;
            builder.element(element -> {
                element.from(3, y, 14.5f).to(13, y + 1, 15.5f);
                for (var direction : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.UP, Direction.DOWN}) {
                    element.face(direction, face -> face.uvs(3, v, 13, v + 1).texture(TextureSlot.TEXTURE));
                }
            });
        }
        var texture = material(MalisisDoors.id("block/rusty_hatch_handle"));
        var model = builder.build().create(modelId(block), new TextureMapping()
                .put(TextureSlot.TEXTURE, texture).put(TextureSlot.PARTICLE, texture), blocks.modelOutput);
        // The model is built for NORTH; horizontal rotates it for the other facings.
        horizontal(block, LadderBlock.FACING, model);
    }

    /**
     * Uses the model unrotated for NORTH and turns it about y by 90, 180 and 270 degrees for EAST,
     * SOUTH and WEST; only these four values are mapped.
     */
    private void horizontal(Block block, EnumProperty<Direction> facing, Identifier model) {
        var base = BlockModelGenerators.plainVariant(model);
        blocks.blockStateOutput.accept(MultiVariantGenerator.dispatch(block).with(
                PropertyDispatch.initial(facing)
                        .select(Direction.NORTH, base)
                        .select(Direction.EAST, base.with(BlockModelGenerators.Y_ROT_90))
                        .select(Direction.SOUTH, base.with(BlockModelGenerators.Y_ROT_180))
                        .select(Direction.WEST, base.with(BlockModelGenerators.Y_ROT_270))));
    }

    private void doorFactory() {
        var block = ModBlocks.DOOR_FACTORY.get();
        // The orientable cube puts door_factory on the front and door_factory_side on the sides
        // and top.
        var model = ModelTemplates.CUBE_ORIENTABLE.create(block, new TextureMapping()
                        .put(TextureSlot.FRONT, material(MalisisDoors.id("block/door_factory")))
                        .put(TextureSlot.SIDE, material(MalisisDoors.id("block/door_factory_side")))
                        .put(TextureSlot.TOP, material(MalisisDoors.id("block/door_factory_side"))),
                blocks.modelOutput);
        horizontal(block, HorizontalDirectionalBlock.FACING, model);
    }

    private void playerSensor() {
        var block = ModBlocks.PLAYER_SENSOR.get();
        var texture = material(MalisisDoors.id("block/player_sensor"));
        var textures = new TextureMapping()
                .put(TextureSlot.TEXTURE, texture).put(TextureSlot.PARTICLE, texture);
        // Wall model: a box from (2, 2, 14) to (14, 4, 16) against the south side, with its south
        // face culled. Floor model: a 4 by 4 pad from (6, 0, 6) to (10, 1, 10), culled downward.
        var wall = sensorModel(2, 2, 14, 14, 4, 16, Direction.SOUTH).create(modelId(block), textures, blocks.modelOutput);
        var floor = sensorModel(6, 0, 6, 10, 1, 10, Direction.DOWN).create(modelId(block).withSuffix("_floor"),
                textures, blocks.modelOutput);
        var wallVariant = BlockModelGenerators.plainVariant(wall);
        var floorVariant = BlockModelGenerators.plainVariant(floor);
        // The wall model is rotated for the four horizontal facings. UP uses the floor model as
        // is, and DOWN flips it 180 degrees about x, moving the pad to the ceiling.
        blocks.blockStateOutput.accept(MultiVariantGenerator.dispatch(block).with(
                PropertyDispatch.initial(PlayerSensorBlock.FACING)
                        .select(Direction.NORTH, wallVariant)
                        .select(Direction.EAST, wallVariant.with(BlockModelGenerators.Y_ROT_90))
                        .select(Direction.SOUTH, wallVariant.with(BlockModelGenerators.Y_ROT_180))
                        .select(Direction.WEST, wallVariant.with(BlockModelGenerators.Y_ROT_270))
                        .select(Direction.UP, floorVariant)
                        .select(Direction.DOWN, floorVariant.with(BlockModelGenerators.X_ROT_180))));

        // A separate box from (2, 6, 6) to (14, 10, 10) for the item, with null so no face is
        // culled. It is written to the item model output under item/player_sensor.
        var item = sensorModel(2, 6, 6, 14, 10, 10, null).create(MalisisDoors.id("item/player_sensor"),
                textures, items.modelOutput);
        items.itemModelOutput.accept(block.asItem(), ItemModelUtils.plainModel(item));
    }

    private static ExtendedModelTemplate sensorModel(float x1, float y1, float z1, float x2, float y2, float z2,
                                                    Direction cullTowards) {
        // Extends the vanilla block/block parent. Every face uses TEXTURE, and only the face
        // pointing at cullTowards gets a cullface; a null argument matches no direction.
        return ExtendedModelTemplateBuilder.builder()
                .parent(Identifier.withDefaultNamespace("block/block"))
                .requiredTextureSlot(TextureSlot.TEXTURE).requiredTextureSlot(TextureSlot.PARTICLE)
                .element(element -> element.from(x1, y1, z1).to(x2, y2, z2).allFaces((direction, face) -> {
                    face.texture(TextureSlot.TEXTURE);
                    if (direction == cullTowards) {
                        face.cullface(cullTowards);
                    }
                }))
                .build();
    }

    /// Items drawn as flat sprites, and block items drawn as their block.
    private void flatItems() {
        // generateFlatItem draws each item from its own item texture, the item's registry path
        // under "item/".
        Stream.of(
                        ModBlocks.WOOD_SLIDING_DOOR, ModBlocks.IRON_SLIDING_DOOR, ModBlocks.JAIL_DOOR,
                        ModBlocks.LABORATORY_DOOR, ModBlocks.FACTORY_DOOR, ModBlocks.SHOJI_DOOR)
                .forEach(door -> items.generateFlatItem(door.get().asItem(), ModelTemplates.FLAT_ITEM));
        for (var color : DyeColor.values()) {
            items.generateFlatItem(ModBlocks.CURTAINS.get(color).get().asItem(), ModelTemplates.FLAT_ITEM);
        }
        items.generateFlatItem(ModBlocks.SALOON_DOOR.get().asItem(), ModelTemplates.FLAT_ITEM);
        items.generateFlatItem(ModItems.CARRIAGE_DOOR.get(), ModelTemplates.FLAT_ITEM);
        items.generateFlatItem(ModItems.MEDIEVAL_DOOR.get(), ModelTemplates.FLAT_ITEM);
        for (var door : ModBlocks.DOORS_3X3) {
            items.generateFlatItem(door.get().asItem(), ModelTemplates.FLAT_ITEM);
        }
        items.generateFlatItem(ModItems.RUSTY_HATCH.get(), ModelTemplates.FLAT_ITEM);

        // These items reuse block models already written above instead of new item models; the
        // sliding trapdoor item shows the bottom slab.
        blockItem(ModItems.CAMO_FENCE_GATE.get(), MalisisDoors.id("block/camo_fence_gate"));
        blockItem(ModItems.GARAGE_DOOR.get(), MalisisDoors.id("block/garage_door"));
        blockItem(ModItems.SLIDING_TRAPDOOR.get(), MalisisDoors.id("block/sliding_trapdoor_bottom"));
        blockItem(ModItems.RUSTY_LADDER.get(), MalisisDoors.id("block/rusty_ladder"));
        blockItem(ModItems.DOOR_FACTORY.get(), MalisisDoors.id("block/door_factory"));
    }

    /// An item placing a block is drawn exactly as that block.
    private void blockItem(Item item, Identifier model) {
        // Writes only the item definition; the named model must already exist among the generated
        // or vanilla assets.
        items.itemModelOutput.accept(item, ItemModelUtils.plainModel(model));
    }

    private void specialItems() {
        // The particle textures match those given to the same blocks by particleOnly in
        // registerModels.
        special(ModItems.CUSTOM_DOOR.get(), Identifier.withDefaultNamespace("block/oak_planks"));
        special(ModBlocks.VERTICAL_HATCH.get().asItem(), MalisisDoors.id("block/vertical_hatch"));
        special(ModItems.HITECH_DOOR.get(), MalisisDoors.id("block/hitechdoor"));
        special(ModItems.RUSTY_HANDLE.get(), MalisisDoors.id("block/rusty_hatch_handle"));
    }

    /// A model with display transforms and a particle texture, drawn by [MalisisItemSpecialRenderer].
    private void special(ItemLike item, Identifier particle) {
        // The model goes at item/<registry path>, e.g. item/hitech_door for an item with that
        // path.
        var id = BuiltInRegistries.ITEM.getKey(item.asItem()).withPrefix("item/");
        // No elements and no parent: only a particle texture, side-lit GUI lighting, and display
        // transforms that place whatever the special renderer draws in each context.
        var base = ExtendedModelTemplateBuilder.builder()
                .requiredTextureSlot(TextureSlot.PARTICLE).guiLight(UnbakedModel.GuiLight.SIDE)
                .transform(ItemDisplayContext.GUI, t -> t.rotation(30, 225, 0).scale(0.625f))
                .transform(ItemDisplayContext.GROUND, t -> t.translation(0, 3, 0).scale(0.25f))
                .transform(ItemDisplayContext.HEAD, t -> t.rotation(0, 180, 0))
                .transform(ItemDisplayContext.FIXED, t -> t.rotation(0, 180, 0).scale(0.5f))
                .transform(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, t -> t.rotation(75, 315, 0)
                        .translation(0, 2.5f, 0).scale(0.375f))
                .transform(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, t -> t.rotation(0, 315, 0).scale(0.4f))
                .transform(ItemDisplayContext.FIRST_PERSON_LEFT_HAND, t -> t.rotation(0, 315, 0).scale(0.4f))
                .build().create(id, new TextureMapping()
                        .put(TextureSlot.PARTICLE, material(particle)), items.modelOutput);
        // The base model is paired with the special renderer, which draws the item; the base
        // supplies the transforms and particle.
        items.itemModelOutput.accept(item.asItem(), ItemModelUtils.specialModel(
                base, new MalisisItemSpecialRenderer.Unbaked()));
    }

    /// The controller's states map to their flat models through [ForcefieldStateProperty].
    private void forcefieldController() {
        var controller = ModItems.FORCEFIELD_CONTROLLER.get();
        // Four flat handheld models: the plain item texture and three with _yellow, _red and
        // _green suffixes.
        var idle = items.createFlatItemModel(controller, ModelTemplates.FLAT_HANDHELD_ITEM);
        var extend = items.createFlatItemModel(controller, "_yellow", ModelTemplates.FLAT_HANDHELD_ITEM);
        var conflict = items.createFlatItemModel(controller, "_red", ModelTemplates.FLAT_HANDHELD_ITEM);
        var valid = items.createFlatItemModel(controller, "_green", ModelTemplates.FLAT_HANDHELD_ITEM);

        // A range select uses the entry with the highest threshold not above the property value,
        // and the idle model when the value is below every threshold: 0.1 gives idle, 0.6 gives
        // the red conflict model, 0.75 and above give green.
        items.itemModelOutput.accept(controller, ItemModelUtils.rangeSelect(
                new ForcefieldStateProperty(), ItemModelUtils.plainModel(idle),
                ItemModelUtils.override(ItemModelUtils.plainModel(extend), 0.25f),
                ItemModelUtils.override(ItemModelUtils.plainModel(conflict), 0.5f),
                ItemModelUtils.override(ItemModelUtils.plainModel(valid), 0.75f)));
    }

}
