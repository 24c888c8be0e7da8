/*
 * Runs the mod's data generation into a temporary folder and checks what it writes under
 * `assets/malisisdoors`. It covers the language files for each locale, the blockstates of the
 * mod's blocks, item model definitions, a few exact model and texture values, and that every
 * mod-namespace model reference points at a generated model file. `run` produces the output that
 * each test reads back through `json`, `model` and `files`.
 */
package dalvevio.malisisdoorsrevived;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dalvevio.malisisdoorsrevived.animated.AnimatedCopies;
import dalvevio.malisisdoorsrevived.config.MalisisDoorsConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.data.loading.DatagenModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataRunTest {
    /**
     * Each locale the language provider must write, mapped to that locale's expected jail door
     * name. Its key set also serves as the exact list of lang files expected.
     */
    private static final Map<String, String> JAIL_DOOR = Map.of("en_us", "Jail Door", "es_ar", "Puerta de Celda",
            "de_de", "Gefängnistür", "fr_fr", "Porte de prison", "pt_br", "Porta de Cela", "ru_ru", "Тюремная дверь",
            "zh_cn", "监狱门");

    /**
     * A `TestWorld` is built and discarded before the run purely for what its construction sets
     * up. The method returns the assets folder of the mod namespace inside `dir`.
     */
    private static Path run(Path dir) {
        new TestWorld();
        DatagenModLoader.runData(dir);
        return dir.resolve("assets/malisisdoors");
    }

    /**
     * The path is taken without `.json`, which is added here. I/O errors are rethrown unchecked so
     * this can be called inside `forEach` lambdas, which cannot throw checked exceptions.
     */
    private static JsonObject json(Path assets, String file) {
        try {
            return JsonParser.parseString(Files.readString(assets.resolve(file + ".json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Pass `""` as the variant for blockstates with a single unconditional variant, which is the
     * key Minecraft uses when no properties are listed.
     */
    private static String model(Path assets, String blockState, String variant) {
        return json(assets, "blockstates/" + blockState).getAsJsonObject("variants").getAsJsonObject(variant).get("model").getAsString();
    }

    /**
     * Returns paths relative to `folder` and includes subfolders, for example
     * `block/jail_door_top_right.json` under `models`. The try-with-resources closes the directory
     * walk.
     */
    private static Set<String> files(Path folder) throws IOException {
        try (Stream<Path> files = Files.walk(folder)) {
            return files.filter(Files::isRegularFile).map(p -> folder.relativize(p).toString()).collect(Collectors.toSet());
        }
    }

    @Test
    void J28_everyLocaleOfTheLangProviderIsWritten(@TempDir Path dir) throws IOException {
        Path assets = run(dir);
        // The lang folder must hold exactly one file per listed locale and nothing else.
        assertEquals(JAIL_DOOR.keySet().stream().map(l -> l + ".json").collect(Collectors.toSet()), files(assets.resolve("lang")));
        JAIL_DOOR.forEach((locale, text) -> assertEquals(text, json(assets, "lang/" + locale).get("block.malisisdoors.jail_door").getAsString()));
        JsonObject en = json(assets, "lang/en_us");
        assertTrue(en.has("malisisdoors.configuration.create") && en.has("malisisdoors.configuration.ad_astra"));
        // Every integration and every server config value needs an English label, so adding either
        // without a translation fails here.
        AnimatedCopies.INTEGRATIONS.forEach(i -> assertTrue(en.has("malisisdoors.configuration." + i.modId()), i.modId()));
        MalisisDoorsConfig.SERVER_SPEC.getValues().forEach(value -> assertTrue(en.has(value.getTranslationKey()), value.getTranslationKey()));
    }

    @Test
    void everyTranslationHasItsEnglishKeyWithTheSameArguments(@TempDir Path dir) {
        Path assets = run(dir);
        JsonObject en = json(assets, "lang/en_us");
        for (String locale : JAIL_DOOR.keySet()) {
            json(assets, "lang/" + locale).entrySet().forEach(entry -> {
                assertTrue(en.has(entry.getKey()), locale + " " + entry.getKey());
                // The limit of -1 keeps trailing empty pieces, so a string has one more piece than
                // it has `%s`. For example, "Open %s" splits into ["Open ", ""], giving 2, whereas
                // without -1 it would give 1 and miss the argument.
                assertEquals(en.get(entry.getKey()).getAsString().split("%s", -1).length,
                        entry.getValue().getAsString().split("%s", -1).length, locale + " " + entry.getKey());
            });
        }
    }

    @Test
    void J29_blockStatesAndModelsOfEveryBlockAndItem(@TempDir Path dir) throws IOException {
        Path assets = run(dir);
        Set<String> states = files(assets.resolve("blockstates"));
        for (Identifier id : BuiltInRegistries.BLOCK.keySet()) {
            if (id.getNamespace().equals(MalisisDoors.MODID)) {
                // A block in the mod's namespace has a blockstate file exactly when
                // `AnimatedCopies` does not report it as an animated copy.
                assertEquals(!AnimatedCopies.isAnimatedCopy(BuiltInRegistries.BLOCK.getValue(id)), states.contains(id.getPath() + ".json"), id.toString());
            }
        }
        // The list of copies must include the integration copy at the path
        // `animated/mcwdoors/barn_door`.
        assertTrue(AnimatedCopies.getCopies().stream().anyMatch(copy -> copy.id().getPath().equals("animated/mcwdoors/barn_door")));
        Set<String> items = files(assets.resolve("items"));
        // Every item in the mod's namespace needs an item definition file.
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(MalisisDoors.MODID))
                .forEach(id -> assertTrue(items.contains(id.getPath() + ".json"), id.toString()));

        // The jail door's variants are keyed only by half and hinge, which gives four entries.
        assertEquals(Set.of("half=lower,hinge=left", "half=lower,hinge=right", "half=upper,hinge=left", "half=upper,hinge=right"),
                json(assets, "blockstates/jail_door").getAsJsonObject("variants").keySet());
        assertEquals("malisisdoors:block/jail_door_top_right", model(assets, "jail_door", "half=upper,hinge=right"));
        JsonObject textures = json(assets, "models/block/jail_door_top_right").getAsJsonObject("textures");
        assertEquals("malisisdoors:block/jail_door_upper", textures.get("particle").getAsString());

        // The sensor has one variant per facing. East is the base model turned 90° about y, and
        // down uses the floor model flipped 180° about x.
        JsonObject sensor = json(assets, "blockstates/player_sensor").getAsJsonObject("variants");
        assertEquals(Set.of("facing=north", "facing=east", "facing=south", "facing=west", "facing=up", "facing=down"), sensor.keySet());
        assertEquals(90, sensor.getAsJsonObject("facing=east").get("y").getAsInt());
        assertEquals("malisisdoors:block/player_sensor_floor", sensor.getAsJsonObject("facing=down").get("model").getAsString());
        assertEquals(180, sensor.getAsJsonObject("facing=down").get("x").getAsInt());

        // Vanilla copies reference models in the `minecraft` namespace rather than generating
        // their own.
        assertEquals("minecraft:block/copper_door_bottom_left", model(assets, "animated_waxed_copper_door", ""));

        JsonObject controller = json(assets, "items/forcefield_controller").getAsJsonObject("model");
        assertEquals("minecraft:range_dispatch", controller.get("type").getAsString());
        assertEquals("malisisdoors:forcefield_state", controller.get("property").getAsString());
        assertEquals("malisisdoors:item/forcefield_controller", controller.getAsJsonObject("fallback").get("model").getAsString());
        JsonArray entries = controller.getAsJsonArray("entries");
        // The controller's model switches at quarter steps of the forcefield property. Entry 1, at
        // 0.5, is the red model.
        assertEquals(List.of(0.25f, 0.5f, 0.75f), entries.asList().stream().map(e -> e.getAsJsonObject().get("threshold").getAsFloat()).toList());
        assertEquals("malisisdoors:item/forcefield_controller_red", entries.get(1).getAsJsonObject().getAsJsonObject("model").get("model").getAsString());

        // The custom door item uses a special model with the mod's `item` renderer on top of its
        // base model, and the base model's particle texture is oak planks.
        JsonObject door = json(assets, "items/custom_door").getAsJsonObject("model");
        assertEquals("minecraft:special", door.get("type").getAsString());
        assertEquals("malisisdoors:item", door.getAsJsonObject("model").get("type").getAsString());
        assertEquals("malisisdoors:item/custom_door", door.get("base").getAsString());
        assertEquals("minecraft:block/oak_planks", json(assets, "models/item/custom_door").getAsJsonObject("textures").get("particle").getAsString());
    }

    @Test
    void vanillaCopiesPointAtTheVanillaModelOfTheirKind(@TempDir Path dir) {
        Path assets = run(dir);
        assertEquals("minecraft:block/oak_door_bottom_left", model(assets, "animated_oak_door", ""));
        assertEquals("minecraft:block/oak_trapdoor_bottom", model(assets, "animated_oak_trapdoor", ""));
        assertEquals("minecraft:block/copper_trapdoor_bottom", model(assets, "animated_waxed_copper_trapdoor", ""));
        assertEquals("minecraft:block/oak_fence_gate", model(assets, "animated_oak_fence_gate", ""));
    }

    @Test
    void blockStatesAndItemsPointOnlyAtGeneratedModels(@TempDir Path dir) throws IOException {
        Path assets = run(dir);
        Set<String> models = files(assets.resolve("models"));
        // File names come back with `.json` and are stripped of it because `json` adds the suffix
        // again.
        for (String folder : List.of("blockstates", "items")) {
            for (String file : files(assets.resolve(folder))) {
                // Only references in the mod namespace are checked.
                // `malisisdoors:block/jail_door_top_right` loses its prefix and must be found as
                // `block/jail_door_top_right.json` among the models.
                references(json(assets, folder + "/" + file.replace(".json", "")))
                        .filter(id -> id.startsWith(MalisisDoors.MODID + ":"))
                        .forEach(id -> assertTrue(models.contains(id.substring(MalisisDoors.MODID.length() + 1) + ".json"), file + " -> " + id));
            }
        }
    }

    /**
     * Walks the JSON tree and collects the string values stored under `model` or `base`. An object
     * found under `model` is not a primitive, so it is searched further. Arrays are flattened, and
     * other primitives yield nothing.
     */
    private static Stream<String> references(JsonElement json) {
        if (json instanceof JsonObject object) {
            return object.entrySet().stream().flatMap(entry -> (entry.getKey().equals("model") || entry.getKey().equals("base"))
                    && entry.getValue().isJsonPrimitive() ? Stream.of(entry.getValue().getAsString()) : references(entry.getValue()));
        }
        return json instanceof JsonArray array ? array.asList().stream().flatMap(DataRunTest::references) : Stream.empty();
    }
}
