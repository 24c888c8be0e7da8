/*
 * Generates the mod's language files during data generation by building each locale's translation
 * table in code and writing it out as one JSON object mapping keys to text. run() empties the
 * shared languages map and calls addTranslations(), which runs the per-locale methods one after
 * another. Each of those methods first calls language() to point the current field at its locale's
 * table, then fills that table through add(). When every table is built, run() turns each one into
 * a JsonObject and saves it as <locale>.json under malisisdoors/lang in the resource-pack output.
 * The returned future completes once every save has finished. Because add() writes into whatever
 * table current points at, each block must call language() before its first add(), and locales and
 * keys keep the order in which they were first added.
 */
package dalvevio.malisisdoorsrevived.datagen.providers;

import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

/**
 * Implements the data generator's provider contract: getName() supplies a label and run() produces
 * the files. Instances hold mutable state (the languages map and the current cursor) that run()
 * clears and rebuilds, so one run() must finish building before another starts on the same object,
 * or the two would write into the same tables.
 */
public class MDLangProvider implements DataProvider {

    /**
     * Where generated files go. It is used only in run(), to find the resource-pack output folder.
     */
    private final PackOutput output;
    /**
     * Maps a locale code to that locale's key-to-text table. The LinkedHashMap keeps locales in
     * the order their methods first select them: en_us, es_ar, de_de, fr_fr, pt_br, ru_ru, zh_cn.
     * run() starts the saves in that same order.
     */
    private final Map<String, Map<String, String>> languages = new LinkedHashMap<>();
    /**
     * Cursor naming the table that add() writes into. It stays null until language() first runs,
     * so an add() before any language() call throws a NullPointerException. After
     * addTranslations() returns, it still points at the zh_cn table until the next run() replaces
     * it.
     */
    private Map<String, String> current;

    /**
     * Only stores the output. No tables exist until run() is called.
     */
    public MDLangProvider(PackOutput output) {
        this.output = output;
    }

    /**
     * Builds all tables in memory synchronously, then starts one asynchronous save per locale. The
     * result is a single future joining those saves. It completes exceptionally if any save fails,
     * and is already complete if no locale was added.
     */
    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Starts from an empty map, so the files reflect only what this call's addTranslations()
        // adds, not tables left in the field by an earlier call on the same instance.
        languages.clear();
        // Must run before the stream below reads languages. Every table is complete by the time
        // any file is written, because this call returns only after all seven locale methods have
        // finished.
        addTranslations();
        // Computed once and shared by every locale. Each file lands in the lang folder of the
        // malisisdoors namespace inside the resource-pack output root, which is the path the
        // game's language loader reads for that namespace.
        Path folder = output.getOutputFolder(PackOutput.Target.RESOURCE_PACK).resolve("malisisdoors").resolve("lang");
        // Maps each locale entry to the future of its save and collects them into an array for
        // allOf. With seven locales that is seven futures, and allOf waits for all of them.
        return CompletableFuture.allOf(languages.entrySet().stream().map(entry -> {
            // A fresh JsonObject per locale, so no entries leak from one language's file into
            // another's.
            JsonObject json = new JsonObject();
            // Copies every key/text pair through addProperty(String, String) in the table's
            // insertion order. Each translation becomes a string property of the object.
            entry.getValue().forEach(json::addProperty);
            // The file name is the locale key plus ".json": the zh_cn table becomes zh_cn.json in
            // the lang folder. saveStable writes through the supplied cache and returns the future
            // that allOf waits on.
            return DataProvider.saveStable(cache, json, folder.resolve(entry.getKey() + ".json"));
        }).toArray(CompletableFuture[]::new));
    }

    /**
     * Label the data generator shows for this provider. It has no effect on the files written.
     */
    @Override
    public String getName() {
        return "Languages: malisisdoors";
    }

    /**
     * Selects the table for a locale and makes it the target of the following add() calls. Calling
     * it again with a locale already seen returns the same table, so its entries merge rather than
     * start over.
     */
    private void language(String locale) {
        // computeIfAbsent creates and stores an empty LinkedHashMap only on the first call for a
        // locale. For example, the first language("en_us") inserts a new map under "en_us" and
        // points current at it; a later language("en_us") would return that same map with its
        // entries intact.
        current = languages.computeIfAbsent(locale, key -> new LinkedHashMap<>());
    }

    /**
     * Records one translation in the currently selected locale. A key is the exact string the game
     * looks up, and the value is the text shown for it.
     */
    private void add(String key, String value) {
        // Map.put replaces an earlier value for the same key, so a duplicate key keeps only its
        // last text. The entry keeps its original position: if "a" then "b" then "a" again were
        // added, the table stays ordered a, b with a holding the second value.
        current.put(key, value);
    }

    /**
     * Runs every locale method once, in a fixed order. That order decides the iteration order of
     * languages and the order in which run() starts saves. It does not change any file's content,
     * because each method selects its own table first.
     */
    private void addTranslations() {
        // English comes first and is the fullest table. Minecraft's client reads en_us first and
        // lays the selected locale on top of it, so any key absent from another locale's table
        // shows this English text.
        english();
        spanish();
        german();
        french();
        portuguese();
        russian();
        chinese();
    }

    /**
     * Fills the en_us table with every key defined in this provider, grouped roughly as blocks,
     * items, interface text, configuration labels, variant blocks, movement and sound names,
     * subtitles and info texts.
     */
    private void english() {
        // Must precede every add() below, so those entries go into en_us rather than into whatever
        // table current pointed at before.
        language("en_us");
        // Key for the mod's item group title. Its text is a proper name and is repeated unchanged
        // in each locale table.
        add("itemGroup.malisisdoors", "MalisisDoors");
        // Block keys follow the block.<namespace>.<id> pattern. Each key must match the registered
        // block's id character for character, or the game shows the raw key instead of this text.
        add("block.malisisdoors.wood_sliding_door", "Wooden Glass Door");
        add("block.malisisdoors.iron_sliding_door", "Iron Glass Door");
        add("block.malisisdoors.jail_door", "Jail Door");
        add("block.malisisdoors.laboratory_door", "Laboratory Door");
        add("block.malisisdoors.factory_door", "Factory Door");
        add("block.malisisdoors.shoji_door", "Shoji Door");
        add("block.malisisdoors.custom_door", "Custom Door");
        add("block.malisisdoors.saloon_door", "Saloon Door");
        add("block.malisisdoors.vertical_hatch", "Reinforced Door");
        add("block.malisisdoors.sliding_trapdoor", "Sliding Trapdoor");
        add("block.malisisdoors.camo_fence_gate", "Camo Fence Gate");
        add("block.malisisdoors.garage_door", "Garage Door");
        add("block.malisisdoors.carriage_door", "Carriage Door");
        add("block.malisisdoors.medieval_door", "Medieval Door");
        add("block.malisisdoors.rusty_hatch", "Rusty Hatch");
        add("block.malisisdoors.rusty_ladder", "Rusty Ladder");
        add("block.malisisdoors.hitech_door", "Hi-tech Door");
        add("block.malisisdoors.forcefield", "Forcefield");
        add("block.malisisdoors.door_factory", "Door Factory");
        add("block.malisisdoors.player_sensor", "Player Sensor");
        // Item keys use the item.<namespace>.<id> pattern. Keys with an extra suffix, such as
        // .energy or .help, are looked up directly by whatever code formats that text, not derived
        // from an item id.
        add("item.malisisdoors.rusty_handle", "Rusty Handle");
        add("item.malisisdoors.forcefield_controller", "Forcefield Controller");
        // Each %s is replaced by the next argument passed with the key, so this text needs two
        // arguments. For example, 40 and 100 give "Energy: 40 / 100". Every translation of this
        // key must keep both %s, in the same order.
        add("item.malisisdoors.forcefield_controller.energy", "Energy: %s / %s");
        add("item.malisisdoors.forcefield_controller.selection", "First corner: %s");
        // Plain text with no placeholders, so it is shown as is. The other locales may word it
        // differently.
        add("item.malisisdoors.forcefield_controller.help", "Use on two corners to create a forcefield. Use on a forcefield to toggle it, sneak to destroy it.");
        // The three custom_door keys take one argument each, presumably the name of the frame, top
        // or bottom material. Each key is independent: changing one label leaves the others
        // untouched.
        add("item.malisisdoors.custom_door.frame", "Frame: %s");
        add("item.malisisdoors.custom_door.top", "Top: %s");
        add("item.malisisdoors.custom_door.bottom", "Bottom: %s");
        // Holds the same text as custom_door.frame under its own key. Editing one does not change
        // the other, since lookups go only by the exact key string.
        add("item.malisisdoors.big_door.frame", "Frame: %s");
        // Container key, separate from the block key of the same name, so the block and its screen
        // title can be worded differently.
        add("container.malisisdoors.door_factory", "Door Factory");
        // Short labels under malisisdoors.gui; each key must match its lookup exactly.
        add("malisisdoors.gui.frame", "Frame");
        add("malisisdoors.gui.top", "Top");
        add("malisisdoors.gui.bottom", "Bottom");
        add("malisisdoors.gui.door", "Door");
        // Takes one number. An argument of 20 gives "Opening time: 20 ticks". The unit word is
        // part of the text, so each locale writes its own.
        add("malisisdoors.gui.opening_time", "Opening time: %s ticks");
        add("malisisdoors.gui.auto_close_time", "Auto close: %s ticks");
        // A separate key covers the disabled case rather than formatting a value, so its text has
        // no %s and must not gain one.
        add("malisisdoors.gui.auto_close_off", "Auto close: off");
        // On/off pairs are two fixed keys rather than one formatted key. Each pair needs both
        // entries for full text in a locale.
        add("malisisdoors.gui.double_door.on", "Double door: yes");
        add("malisisdoors.gui.double_door.off", "Double door: no");
        add("malisisdoors.gui.proximity.on", "Player detection: yes");
        add("malisisdoors.gui.proximity.off", "Player detection: no");
        // The key ends in edit while the English text says Modify. Only the key ties this entry to
        // its lookup, so the text can change freely but the key cannot.
        add("malisisdoors.gui.mode.create", "Mode: Create");
        add("malisisdoors.gui.mode.edit", "Mode: Modify");
        add("malisisdoors.gui.create", "Create door");
        add("malisisdoors.gui.apply", "Modify door");
        // Tooltip labels. Movement and sound each take one %s argument, while proximity and
        // single_door are fixed sentences.
        add("malisisdoors.tooltip.movement", "Movement: %s");
        add("malisisdoors.tooltip.sound", "Sound: %s");
        add("malisisdoors.tooltip.opening_time", "Opening time: %s ticks");
        add("malisisdoors.tooltip.auto_close_time", "Auto close: %s ticks");
        add("malisisdoors.tooltip.proximity", "Opens when a player is near");
        add("malisisdoors.tooltip.single_door", "Not a double door");
        // Four redstone behavior keys, one per mode, each a complete label including the
        // "Redstone:" prefix.
        add("malisisdoors.redstone_behavior.standard", "Redstone: Standard");
        add("malisisdoors.redstone_behavior.redstone_only", "Redstone: Redstone only");
        add("malisisdoors.redstone_behavior.redstone_lock", "Redstone: Redstone lock");
        add("malisisdoors.redstone_behavior.hand_only", "Redstone: Hand only");
        // Labels for the configuration screen, all under the malisisdoors.configuration prefix.
        add("malisisdoors.configuration.title", "MalisisDoors Configs");
        // The dots inside malisisdoors.server.toml are part of one key string; the next entry,
        // ending in .title, is a separate key with its own text.
        add("malisisdoors.configuration.section.malisisdoors.server.toml", "Server Configs");
        add("malisisdoors.configuration.section.malisisdoors.server.toml.title", "Server Configs");
        add("malisisdoors.configuration.vanilla", "Vanilla doors");
        // These keys keep camelCase because lookup is an exact string match; lowering their case
        // would stop them from being found.
        add("malisisdoors.configuration.animateVanillaDoors", "Animate vanilla doors");
        add("malisisdoors.configuration.animateVanillaTrapdoors", "Animate vanilla trapdoors");
        add("malisisdoors.configuration.animateVanillaFenceGates", "Animate vanilla fence gates");
        // Labels for integration toggles with other mods. The values after this one are proper
        // names and appear unchanged in the es_ar table as well.
        add("malisisdoors.configuration.integrations", "Doors from other mods");
        add("malisisdoors.configuration.mcwdoors", "Macaw's Doors");
        add("malisisdoors.configuration.mcwtrpdoors", "Macaw's Trapdoors");
        add("malisisdoors.configuration.mcwfences", "Macaw's Fences and Walls");
        add("malisisdoors.configuration.manyideas_doors", "ManyIdeas Doors");
        add("malisisdoors.configuration.vanillabackport", "Vanilla Backport");
        add("malisisdoors.configuration.twilightforest", "The Twilight Forest");
        add("malisisdoors.configuration.malum", "Malum");
        add("malisisdoors.configuration.mekanismadditions", "Mekanism Additions");
        add("malisisdoors.configuration.allthemodium", "Allthemodium");
        add("malisisdoors.configuration.enderio", "Ender IO");
        add("malisisdoors.configuration.occultism", "Occultism");
        add("malisisdoors.configuration.enchanted", "Enchanted: Witchcraft");
        add("malisisdoors.configuration.ars_nouveau", "Ars Nouveau");
        add("malisisdoors.configuration.farmersdelight", "Farmer's Delight");
        add("malisisdoors.configuration.chipped", "Chipped");
        add("malisisdoors.configuration.create", "Create");
        add("malisisdoors.configuration.ad_astra", "Ad Astra");
        // Sixteen curtain blocks, one per colour, each with its own key and colour word in the
        // text.
        add("block.malisisdoors.curtain_white", "White Curtain");
        add("block.malisisdoors.curtain_orange", "Orange Curtain");
        add("block.malisisdoors.curtain_magenta", "Magenta Curtain");
        add("block.malisisdoors.curtain_light_blue", "Light Blue Curtain");
        add("block.malisisdoors.curtain_yellow", "Yellow Curtain");
        add("block.malisisdoors.curtain_lime", "Lime Curtain");
        add("block.malisisdoors.curtain_pink", "Pink Curtain");
        add("block.malisisdoors.curtain_gray", "Gray Curtain");
        add("block.malisisdoors.curtain_light_gray", "Light Gray Curtain");
        add("block.malisisdoors.curtain_cyan", "Cyan Curtain");
        add("block.malisisdoors.curtain_purple", "Purple Curtain");
        add("block.malisisdoors.curtain_blue", "Blue Curtain");
        add("block.malisisdoors.curtain_brown", "Brown Curtain");
        add("block.malisisdoors.curtain_green", "Green Curtain");
        add("block.malisisdoors.curtain_red", "Red Curtain");
        add("block.malisisdoors.curtain_black", "Black Curtain");
        // Fourteen big door variants, twelve woods plus iron and rusty iron. Each id ends in _3x3
        // while the text names it a large double door.
        add("block.malisisdoors.big_door_oak_3x3", "Large Oak Double Doors");
        add("block.malisisdoors.big_door_spruce_3x3", "Large Spruce Double Doors");
        add("block.malisisdoors.big_door_birch_3x3", "Large Birch Double Doors");
        add("block.malisisdoors.big_door_jungle_3x3", "Large Jungle Double Doors");
        add("block.malisisdoors.big_door_acacia_3x3", "Large Acacia Double Doors");
        add("block.malisisdoors.big_door_dark_oak_3x3", "Large Dark Oak Double Doors");
        add("block.malisisdoors.big_door_mangrove_3x3", "Large Mangrove Double Doors");
        add("block.malisisdoors.big_door_cherry_3x3", "Large Cherry Double Doors");
        add("block.malisisdoors.big_door_bamboo_3x3", "Large Bamboo Double Doors");
        add("block.malisisdoors.big_door_pale_oak_3x3", "Large Pale Oak Double Doors");
        add("block.malisisdoors.big_door_crimson_3x3", "Large Crimson Double Doors");
        add("block.malisisdoors.big_door_warped_3x3", "Large Warped Double Doors");
        add("block.malisisdoors.big_door_iron_3x3", "Large Iron Double Doors");
        add("block.malisisdoors.big_door_rusty_3x3", "Large Rusty Iron Double Doors");
        // Alternating door and trapdoor keys for twelve materials: eleven woods plus iron.
        add("block.malisisdoors.animated_oak_door", "Oak Door");
        add("block.malisisdoors.animated_oak_trapdoor", "Oak Trapdoor");
        add("block.malisisdoors.animated_spruce_door", "Spruce Door");
        add("block.malisisdoors.animated_spruce_trapdoor", "Spruce Trapdoor");
        add("block.malisisdoors.animated_birch_door", "Birch Door");
        add("block.malisisdoors.animated_birch_trapdoor", "Birch Trapdoor");
        add("block.malisisdoors.animated_jungle_door", "Jungle Door");
        add("block.malisisdoors.animated_jungle_trapdoor", "Jungle Trapdoor");
        add("block.malisisdoors.animated_acacia_door", "Acacia Door");
        add("block.malisisdoors.animated_acacia_trapdoor", "Acacia Trapdoor");
        add("block.malisisdoors.animated_dark_oak_door", "Dark Oak Door");
        add("block.malisisdoors.animated_dark_oak_trapdoor", "Dark Oak Trapdoor");
        add("block.malisisdoors.animated_mangrove_door", "Mangrove Door");
        add("block.malisisdoors.animated_mangrove_trapdoor", "Mangrove Trapdoor");
        add("block.malisisdoors.animated_cherry_door", "Cherry Door");
        add("block.malisisdoors.animated_cherry_trapdoor", "Cherry Trapdoor");
        add("block.malisisdoors.animated_bamboo_door", "Bamboo Door");
        add("block.malisisdoors.animated_bamboo_trapdoor", "Bamboo Trapdoor");
        add("block.malisisdoors.animated_crimson_door", "Crimson Door");
        add("block.malisisdoors.animated_crimson_trapdoor", "Crimson Trapdoor");
        add("block.malisisdoors.animated_warped_door", "Warped Door");
        add("block.malisisdoors.animated_warped_trapdoor", "Warped Trapdoor");
        add("block.malisisdoors.animated_iron_door", "Iron Door");
        add("block.malisisdoors.animated_iron_trapdoor", "Iron Trapdoor");
        // Fence gate keys for eleven woods. Each key follows the same
        // animated_<material>_fence_gate pattern.
        add("block.malisisdoors.animated_oak_fence_gate", "Oak Fence Gate");
        add("block.malisisdoors.animated_spruce_fence_gate", "Spruce Fence Gate");
        add("block.malisisdoors.animated_birch_fence_gate", "Birch Fence Gate");
        add("block.malisisdoors.animated_jungle_fence_gate", "Jungle Fence Gate");
        add("block.malisisdoors.animated_acacia_fence_gate", "Acacia Fence Gate");
        add("block.malisisdoors.animated_dark_oak_fence_gate", "Dark Oak Fence Gate");
        add("block.malisisdoors.animated_mangrove_fence_gate", "Mangrove Fence Gate");
        add("block.malisisdoors.animated_cherry_fence_gate", "Cherry Fence Gate");
        add("block.malisisdoors.animated_bamboo_fence_gate", "Bamboo Fence Gate");
        add("block.malisisdoors.animated_crimson_fence_gate", "Crimson Fence Gate");
        add("block.malisisdoors.animated_warped_fence_gate", "Warped Fence Gate");
        // Labels for the door movement types under malisisdoors.movement. Each key must match the
        // movement id used in lookups, while the text can be any wording.
        add("malisisdoors.movement.rotating_door", "Rotating");
        add("malisisdoors.movement.sliding_door", "Sliding on the side");
        add("malisisdoors.movement.sliding_up_door", "Sliding up");
        add("malisisdoors.movement.sliding_split_door", "Sliding up and down");
        add("malisisdoors.movement.rotating_split_door", "Rotating up and down");
        add("malisisdoors.movement.vault_door", "Vault");
        add("malisisdoors.movement.sliding_4ways", "Sliding four ways");
        add("malisisdoors.movement.rotating_4ways", "Rotating four ways");
        add("malisisdoors.movement.rotate_around", "Rotating around");
        add("malisisdoors.movement.rotate_slide", "Rotating and sliding");
        add("malisisdoors.movement.rotate_place", "Rotating and replacing");
        add("malisisdoors.movement.vanishing_door", "Vanishing");
        add("malisisdoors.movement.spinning_door", "Spinning");
        add("malisisdoors.movement.spinning_around_door", "Vortex");
        add("malisisdoors.movement.double_slide_left", "Double sliding left");
        add("malisisdoors.movement.double_slide_right", "Double sliding right");
        add("malisisdoors.movement.double_rotate_left", "Double rotating left");
        add("malisisdoors.movement.double_rotate_right", "Double rotating right");
        // Keys are taken exactly as written: trap_door here and sliding_trapdoor below are spelled
        // differently, and each must stay as it is to be found.
        add("malisisdoors.movement.trap_door", "Trapdoor");
        add("malisisdoors.movement.sliding_trapdoor", "Sliding trapdoor");
        add("malisisdoors.movement.fence_gate", "Fence gate");
        add("malisisdoors.movement.curtain", "Curtain");
        add("malisisdoors.movement.saloon_door", "Saloon door");
        add("malisisdoors.movement.vertical_hatch", "Reinforced door");
        add("malisisdoors.movement.carriage_door", "Big door");
        add("malisisdoors.movement.door3x3", "Large double door");
        add("malisisdoors.movement.rusty_hatch", "Rusty hatch");
        add("malisisdoors.movement.hitech_door", "Hi-tech door");
        // Labels for the sound choices under malisisdoors.sound. A key with no entry in a locale
        // falls back to the English text given here.
        add("malisisdoors.sound.silent_door", "Silent");
        add("malisisdoors.sound.vanilla_door", "Wooden door");
        add("malisisdoors.sound.iron_door", "Iron door");
        add("malisisdoors.sound.wooden_trapdoor", "Wooden trapdoor");
        add("malisisdoors.sound.iron_trapdoor", "Iron trapdoor");
        add("malisisdoors.sound.glass_door", "Glass door");
        add("malisisdoors.sound.jail_door", "Jail door");
        add("malisisdoors.sound.pneumatic_door", "Pneumatic door");
        add("malisisdoors.sound.shoji_door", "Shoji door");
        add("malisisdoors.sound.rusty_hatch", "Rusty hatch");
        add("malisisdoors.sound.carriage_door", "Big door");
        add("malisisdoors.sound.fence_gate", "Fence gate");
        add("malisisdoors.sound.rusty_door", "Rusty door");
        // Subtitle keys are used exactly as they stand, including slidingdooro. Renaming one here
        // without changing where it is referenced leaves the subtitle showing its raw key.
        add("subtitles.malisisdoors.slidingdooro", "Sliding door moves");
        add("subtitles.malisisdoors.jaildoor", "Jail door moves");
        add("subtitles.malisisdoors.space_door_open", "Pneumatic door opens");
        add("subtitles.malisisdoors.space_door_close", "Pneumatic door closes");
        add("subtitles.malisisdoors.shoji_door", "Shoji door slides");
        // Opening and closing events have separate keys, so each direction has its own subtitle
        // text.
        add("subtitles.malisisdoors.rustyhatch_open", "Hatch opens");
        add("subtitles.malisisdoors.rustyhatch_close", "Hatch closes");
        add("subtitles.malisisdoors.carriage_opening", "Big door opens");
        add("subtitles.malisisdoors.carriage_closing", "Big door closes");
        add("subtitles.malisisdoors.carriage_closed", "Big door slams");
        add("subtitles.malisisdoors.rustydoor_opening", "Rusty door opens");
        add("subtitles.malisisdoors.rustydoor_closing", "Rusty door closes");
        add("subtitles.malisisdoors.rustydoor_closed", "Rusty door slams");
        // Long descriptive texts under malisisdoors.info, with no placeholders. They are plain
        // sentences and can be reworded without touching any code.
        add("malisisdoors.info.door_factory", "Creates custom doors from a frame block and two panel blocks. In modify mode, it changes the settings (movement, sound, opening time, redstone...) of MalisisDoors doors.");
        add("malisisdoors.info.custom_door", "Made in the Door Factory from any three blocks: the frame, the top panel and the bottom panel.");
        add("malisisdoors.info.player_sensor", "Emits a redstone signal while a player is near it. Place it on the wall above a door, on a ceiling or on a floor.");
        add("malisisdoors.info.forcefield_controller", "Use it on two corners to create a forcefield. Use it on a forcefield to toggle it, sneak-use it to remove it. Its energy regenerates over time.");
        add("malisisdoors.info.garage_door", "Stack garage door panels and power them with redstone: they roll into the ceiling. Garage doors next to each other open together.");
        // The sizes and counts here are plain text, not values filled in at run time; they stay
        // correct only if kept in step with the game content by hand.
        add("malisisdoors.info.big_door", "A 4x5 door. Crafted with a door and 5 identical blocks, which are used for its frame.");
        add("malisisdoors.info.rusty_hatch", "A 2x2 hatch for floors and ceilings, opened with its wheel. Build the shaft with rusty ladders.");
        add("malisisdoors.info.camo_fence_gate", "Takes the texture of the blocks on both sides when they are identical.");
        add("malisisdoors.info.saloon_door", "Swings open when you walk through it.");
    }

    /**
     * Fills the es_ar table. It covers every key of the English table, starting with the names
     * first added and then listing the rest sorted by key.
     */
    private void spanish() {
        // Selects es_ar, so these entries go to es_ar.json. Only a player whose chosen language is
        // es_ar reads this file.
        language("es_ar");
        add("itemGroup.malisisdoors", "MalisisDoors");
        // Block names in Spanish; keys are identical to the English ones, only the text differs.
        add("block.malisisdoors.wood_sliding_door", "Puerta Corrediza de Madera");
        add("block.malisisdoors.iron_sliding_door", "Puerta Corrediza de Hierro");
        add("block.malisisdoors.jail_door", "Puerta de Celda");
        add("block.malisisdoors.laboratory_door", "Puerta de Laboratorio");
        add("block.malisisdoors.factory_door", "Puerta de Fábrica");
        add("block.malisisdoors.custom_door", "Puerta Personalizada");
        add("block.malisisdoors.shoji_door", "Puerta Shoji");
        add("block.malisisdoors.garage_door", "Puerta de Garaje");
        add("block.malisisdoors.door_factory", "Fábrica de Puertas");
        add("block.malisisdoors.player_sensor", "Detector de Jugador");
        add("block.malisisdoors.big_door_oak_3x3", "Gran puerta doble de roble");
        add("block.malisisdoors.big_door_spruce_3x3", "Gran puerta doble de abeto");
        add("block.malisisdoors.big_door_birch_3x3", "Gran puerta doble de abedul");
        add("block.malisisdoors.big_door_jungle_3x3", "Gran puerta doble de jungla");
        add("block.malisisdoors.big_door_acacia_3x3", "Gran puerta doble de acacia");
        add("block.malisisdoors.big_door_dark_oak_3x3", "Gran puerta doble de roble oscuro");
        add("block.malisisdoors.big_door_mangrove_3x3", "Gran puerta doble de mangle");
        add("block.malisisdoors.big_door_cherry_3x3", "Gran puerta doble de cerezo");
        add("block.malisisdoors.big_door_bamboo_3x3", "Gran puerta doble de bambú");
        add("block.malisisdoors.big_door_pale_oak_3x3", "Gran puerta doble de roble pálido");
        add("block.malisisdoors.big_door_crimson_3x3", "Gran puerta doble carmesí");
        add("block.malisisdoors.big_door_warped_3x3", "Gran puerta doble distorsionada");
        add("block.malisisdoors.big_door_iron_3x3", "Gran puerta doble de hierro");
        add("block.malisisdoors.big_door_rusty_3x3", "Gran puerta doble de hierro oxidado");
        // Movement and sound labels; the other movement keys follow further down, sorted with the
        // remaining keys.
        add("malisisdoors.movement.rotating_door", "Rotación");
        add("malisisdoors.movement.sliding_door", "Desplazamiento hacia el costado");
        add("malisisdoors.movement.sliding_up_door", "Desplazamiento hacia arriba");
        add("malisisdoors.movement.sliding_split_door", "Desplazamiento hacia arriba y abajo");
        add("malisisdoors.movement.rotating_split_door", "Rotación hacia arriba y abajo");
        add("malisisdoors.movement.vault_door", "Bóveda");
        add("malisisdoors.movement.sliding_4ways", "Desplazamiento en cuatro direcciones");
        add("malisisdoors.movement.rotating_4ways", "Rotación en cuatro direcciones");
        add("malisisdoors.movement.rotate_around", "Rotar hacia atrás");
        add("malisisdoors.movement.rotate_slide", "Rotar y desplazar");
        add("malisisdoors.movement.rotate_place", "Rotar hacia adelante");
        add("malisisdoors.sound.vanilla_door", "Puerta normal");
        add("malisisdoors.sound.glass_door", "Puerta Corrediza");
        add("malisisdoors.sound.jail_door", "Puerta de Celda");
        add("malisisdoors.sound.pneumatic_door", "Puerta Neumática");
        // Info texts; each keeps the same key as its English counterpart so that locale can
        // replace it.
        add("malisisdoors.info.door_factory", "Crea puertas personalizadas con un bloque de marco y dos bloques de panel. En modo modificar, cambia los ajustes (movimiento, sonido, tiempo de apertura, redstone...) de las puertas de MalisisDoors.");
        add("malisisdoors.info.custom_door", "Se hace en la Fábrica de Puertas con tres bloques cualquiera: el marco, el panel de arriba y el panel de abajo.");
        add("malisisdoors.info.player_sensor", "Emite una señal de redstone mientras un jugador está cerca. Ponelo en la pared encima de una puerta, en un techo o en un piso.");
        add("malisisdoors.info.forcefield_controller", "Usalo en dos esquinas para crear un campo de fuerza. Usalo sobre un campo de fuerza para activarlo o desactivarlo, y agachado para quitarlo. Su energía se recarga con el tiempo.");
        add("malisisdoors.info.garage_door", "Apilá paneles de puerta de garaje y activalos con redstone: se enrollan hacia el techo. Las puertas de garaje vecinas se abren juntas.");
        add("malisisdoors.info.big_door", "Una puerta de 4x5. Se fabrica con una puerta y 5 bloques iguales, que forman su marco.");
        add("malisisdoors.info.rusty_hatch", "Una escotilla de 2x2 para pisos y techos, que se abre con su volante. Construí el pozo con escaleras oxidadas.");
        add("malisisdoors.info.camo_fence_gate", "Toma la textura de los bloques de ambos lados cuando son iguales.");
        add("malisisdoors.info.saloon_door", "Se abre sola cuando pasás a través de ella.");
        // From here on the keys are sorted alphabetically. Position within the table has no effect
        // on lookup, which goes only by key string.
        add("block.malisisdoors.camo_fence_gate", "Puerta de valla camuflada");
        add("block.malisisdoors.carriage_door", "Puerta de carruaje");
        add("block.malisisdoors.curtain_black", "Cortina negra");
        add("block.malisisdoors.curtain_blue", "Cortina azul");
        add("block.malisisdoors.curtain_brown", "Cortina marrón");
        add("block.malisisdoors.curtain_cyan", "Cortina cian");
        add("block.malisisdoors.curtain_gray", "Cortina gris");
        add("block.malisisdoors.curtain_green", "Cortina verde");
        add("block.malisisdoors.curtain_light_blue", "Cortina celeste");
        add("block.malisisdoors.curtain_light_gray", "Cortina gris claro");
        add("block.malisisdoors.curtain_lime", "Cortina verde lima");
        add("block.malisisdoors.curtain_magenta", "Cortina magenta");
        add("block.malisisdoors.curtain_orange", "Cortina naranja");
        add("block.malisisdoors.curtain_pink", "Cortina rosa");
        add("block.malisisdoors.curtain_purple", "Cortina violeta");
        add("block.malisisdoors.curtain_red", "Cortina roja");
        add("block.malisisdoors.curtain_white", "Cortina blanca");
        add("block.malisisdoors.curtain_yellow", "Cortina amarilla");
        add("block.malisisdoors.forcefield", "Campo de fuerza");
        add("block.malisisdoors.hitech_door", "Puerta de alta tecnología");
        add("block.malisisdoors.medieval_door", "Puerta medieval");
        add("block.malisisdoors.rusty_hatch", "Escotilla oxidada");
        add("block.malisisdoors.rusty_ladder", "Escalera oxidada");
        add("block.malisisdoors.saloon_door", "Puerta de saloon");
        add("block.malisisdoors.sliding_trapdoor", "Trampilla corrediza");
        add("block.malisisdoors.vertical_hatch", "Puerta reforzada");
        add("container.malisisdoors.door_factory", "Fábrica de puertas");
        add("item.malisisdoors.big_door.frame", "Marco: %s");
        add("item.malisisdoors.custom_door.bottom", "Abajo: %s");
        add("item.malisisdoors.custom_door.frame", "Marco: %s");
        add("item.malisisdoors.custom_door.top", "Arriba: %s");
        add("item.malisisdoors.forcefield_controller", "Controlador de campo de fuerza");
        // Keeps both %s in the same order as the English text, so two arguments still fill
        // "Energía: %s / %s".
        add("item.malisisdoors.forcefield_controller.energy", "Energía: %s / %s");
        add("item.malisisdoors.forcefield_controller.help", "Usalo en dos esquinas para crear un campo de fuerza. Usalo sobre un campo de fuerza para activarlo o desactivarlo, agachado para destruirlo.");
        add("item.malisisdoors.forcefield_controller.selection", "Primera esquina: %s");
        add("item.malisisdoors.rusty_handle", "Manija oxidada");
        // Proper names are copied unchanged from the English table; omitting them would give the
        // same text through en_us anyway.
        add("malisisdoors.configuration.allthemodium", "Allthemodium");
        add("malisisdoors.configuration.animateVanillaDoors", "Animar las puertas vanilla");
        add("malisisdoors.configuration.animateVanillaFenceGates", "Animar las puertas de valla vanilla");
        add("malisisdoors.configuration.animateVanillaTrapdoors", "Animar las trampillas vanilla");
        add("malisisdoors.configuration.ars_nouveau", "Ars Nouveau");
        add("malisisdoors.configuration.chipped", "Chipped");
        add("malisisdoors.configuration.enchanted", "Enchanted: Witchcraft");
        add("malisisdoors.configuration.enderio", "Ender IO");
        add("malisisdoors.configuration.farmersdelight", "Farmer's Delight");
        add("malisisdoors.configuration.integrations", "Puertas de otros mods");
        add("malisisdoors.configuration.malum", "Malum");
        add("malisisdoors.configuration.manyideas_doors", "ManyIdeas Doors");
        add("malisisdoors.configuration.mcwdoors", "Macaw's Doors");
        add("malisisdoors.configuration.mcwfences", "Macaw's Fences and Walls");
        add("malisisdoors.configuration.mcwtrpdoors", "Macaw's Trapdoors");
        add("malisisdoors.configuration.mekanismadditions", "Mekanism Additions");
        add("malisisdoors.configuration.occultism", "Occultism");
        // The section key and its .title variant are two separate entries, as in English, each
        // needing its own text.
        add("malisisdoors.configuration.section.malisisdoors.server.toml", "Configuración del servidor");
        add("malisisdoors.configuration.section.malisisdoors.server.toml.title", "Configuración del servidor");
        add("malisisdoors.configuration.title", "Configuración de MalisisDoors");
        add("malisisdoors.configuration.twilightforest", "The Twilight Forest");
        add("malisisdoors.configuration.vanilla", "Puertas vanilla");
        add("malisisdoors.configuration.vanillabackport", "Vanilla Backport");
        add("malisisdoors.gui.apply", "Modificar puerta");
        // Disabled case with no placeholder, matching the English key that carries no %s.
        add("malisisdoors.gui.auto_close_off", "Cierre automático: no");
        add("malisisdoors.gui.auto_close_time", "Cierre automático: %s ticks");
        add("malisisdoors.gui.bottom", "Abajo");
        add("malisisdoors.gui.create", "Crear puerta");
        add("malisisdoors.gui.door", "Puerta");
        add("malisisdoors.gui.double_door.off", "Puerta doble: no");
        add("malisisdoors.gui.double_door.on", "Puerta doble: sí");
        add("malisisdoors.gui.frame", "Marco");
        add("malisisdoors.gui.mode.create", "Modo: crear");
        add("malisisdoors.gui.mode.edit", "Modo: modificar");
        add("malisisdoors.gui.opening_time", "Tiempo de apertura: %s ticks");
        add("malisisdoors.gui.proximity.off", "Detección de jugadores: no");
        add("malisisdoors.gui.proximity.on", "Detección de jugadores: sí");
        add("malisisdoors.gui.top", "Arriba");
        add("malisisdoors.movement.carriage_door", "Puerta grande");
        add("malisisdoors.movement.curtain", "Cortina");
        add("malisisdoors.movement.door3x3", "Gran puerta doble");
        add("malisisdoors.movement.double_rotate_left", "Giro doble a la izquierda");
        add("malisisdoors.movement.double_rotate_right", "Giro doble a la derecha");
        add("malisisdoors.movement.double_slide_left", "Deslizamiento doble a la izquierda");
        add("malisisdoors.movement.double_slide_right", "Deslizamiento doble a la derecha");
        add("malisisdoors.movement.fence_gate", "Puerta de valla");
        add("malisisdoors.movement.hitech_door", "Puerta de alta tecnología");
        add("malisisdoors.movement.rusty_hatch", "Escotilla oxidada");
        add("malisisdoors.movement.saloon_door", "Puerta de saloon");
        add("malisisdoors.movement.sliding_trapdoor", "Trampilla corrediza");
        add("malisisdoors.movement.spinning_around_door", "Vórtice");
        add("malisisdoors.movement.spinning_door", "Giratoria");
        add("malisisdoors.movement.trap_door", "Trampilla");
        add("malisisdoors.movement.vanishing_door", "Desvanecimiento");
        add("malisisdoors.movement.vertical_hatch", "Puerta reforzada");
        // Four redstone behavior labels in Spanish, one per mode, each keeping the full label
        // text.
        add("malisisdoors.redstone_behavior.hand_only", "Redstone: solo a mano");
        add("malisisdoors.redstone_behavior.redstone_lock", "Redstone: bloqueo por redstone");
        add("malisisdoors.redstone_behavior.redstone_only", "Redstone: solo redstone");
        add("malisisdoors.redstone_behavior.standard", "Redstone: estándar");
        add("malisisdoors.sound.carriage_door", "Puerta grande");
        add("malisisdoors.sound.fence_gate", "Puerta de valla");
        add("malisisdoors.sound.iron_door", "Puerta de hierro");
        add("malisisdoors.sound.iron_trapdoor", "Trampilla de hierro");
        add("malisisdoors.sound.rusty_door", "Puerta oxidada");
        add("malisisdoors.sound.rusty_hatch", "Escotilla oxidada");
        add("malisisdoors.sound.shoji_door", "Puerta shoji");
        add("malisisdoors.sound.silent_door", "Silenciosa");
        add("malisisdoors.sound.wooden_trapdoor", "Trampilla de madera");
        add("malisisdoors.tooltip.auto_close_time", "Cierre automático: %s ticks");
        add("malisisdoors.tooltip.movement", "Movimiento: %s");
        add("malisisdoors.tooltip.opening_time", "Tiempo de apertura: %s ticks");
        add("malisisdoors.tooltip.proximity", "Se abre cuando un jugador está cerca");
        add("malisisdoors.tooltip.single_door", "No es una puerta doble");
        add("malisisdoors.tooltip.sound", "Sonido: %s");
        // Subtitle keys, each copied exactly from the English table, including slidingdooro.
        add("subtitles.malisisdoors.carriage_closed", "Puerta grande se cierra de golpe");
        add("subtitles.malisisdoors.carriage_closing", "Puerta grande se cierra");
        add("subtitles.malisisdoors.carriage_opening", "Puerta grande se abre");
        add("subtitles.malisisdoors.jaildoor", "Puerta de celda se mueve");
        add("subtitles.malisisdoors.rustydoor_closed", "Puerta oxidada se cierra de golpe");
        add("subtitles.malisisdoors.rustydoor_closing", "Puerta oxidada se cierra");
        add("subtitles.malisisdoors.rustydoor_opening", "Puerta oxidada se abre");
        add("subtitles.malisisdoors.rustyhatch_close", "Escotilla se cierra");
        add("subtitles.malisisdoors.rustyhatch_open", "Escotilla se abre");
        add("subtitles.malisisdoors.shoji_door", "Puerta shoji se desliza");
        add("subtitles.malisisdoors.slidingdooro", "Puerta corrediza se mueve");
        add("subtitles.malisisdoors.space_door_close", "Puerta neumática se cierra");
        add("subtitles.malisisdoors.space_door_open", "Puerta neumática se abre");
    }


    /**
     * Fills de_de with block, item, movement and sound names. Any key not listed falls back to the
     * en_us text.
     */
    private void german() {
        // Selects de_de; every add() until the next language() call writes to this table.
        language("de_de");
        add("itemGroup.malisisdoors", "MalisisDoors");
        add("block.malisisdoors.wood_sliding_door", "Holz-Schiebetür");
        add("block.malisisdoors.iron_sliding_door", "Eisen-Schiebetür");
        add("block.malisisdoors.jail_door", "Gefängnistür");
        add("block.malisisdoors.laboratory_door", "Labortür");
        add("block.malisisdoors.factory_door", "Fabriktür");
        add("block.malisisdoors.custom_door", "Eigene Tür");
        add("block.malisisdoors.shoji_door", "Shoji-Schiebetür");
        add("block.malisisdoors.rusty_hatch", "Rostige Luke");
        add("block.malisisdoors.carriage_door", "Kutschentor");
        add("block.malisisdoors.medieval_door", "Mittelalterliches Tor");
        add("block.malisisdoors.saloon_door", "Saloontür");
        add("block.malisisdoors.vertical_hatch", "Verstärkte Tür");
        add("block.malisisdoors.hitech_door", "Hightechtür");
        add("block.malisisdoors.garage_door", "Garagentor");
        add("block.malisisdoors.door_factory", "Türfabrik");
        add("block.malisisdoors.player_sensor", "Spielersensor");
        add("block.malisisdoors.forcefield", "Forcefield");
        add("block.malisisdoors.rusty_ladder", "Rostige Leiter");
        add("block.malisisdoors.sliding_trapdoor", "Schiebefalltür");
        add("block.malisisdoors.camo_fence_gate", "Camo-Zauntor");
        add("block.malisisdoors.curtain_white", "Weißer Vorhang");
        add("block.malisisdoors.curtain_orange", "Oranger Vorhang");
        add("block.malisisdoors.curtain_magenta", "Magenta Vorhang");
        add("block.malisisdoors.curtain_light_blue", "Hellblauer Vorhang");
        add("block.malisisdoors.curtain_yellow", "Gelber Vorhang");
        add("block.malisisdoors.curtain_lime", "Hellgrüner Vorhang");
        add("block.malisisdoors.curtain_pink", "Pinker Vorhang");
        add("block.malisisdoors.curtain_gray", "Grauer Vorhang");
        add("block.malisisdoors.curtain_light_gray", "Silberner Vorhang");
        add("block.malisisdoors.curtain_cyan", "Türkiser Vorhang");
        add("block.malisisdoors.curtain_purple", "Violetter Vorhang");
        add("block.malisisdoors.curtain_blue", "Blauer Vorhang");
        add("block.malisisdoors.curtain_brown", "Brauner Vorhang");
        add("block.malisisdoors.curtain_green", "Grüner Vorhang");
        add("block.malisisdoors.curtain_red", "Roter Vorhang");
        add("block.malisisdoors.curtain_black", "Schwarzer Vorhang");
        add("item.malisisdoors.rusty_handle", "Rostiger Griff");
        add("item.malisisdoors.forcefield_controller", "Kraftfeldregler");
        // German movement labels. Movement keys not added here show the English text.
        add("malisisdoors.movement.rotating_door", "Aufschwingend");
        add("malisisdoors.movement.sliding_door", "Aufgleitend");
        add("malisisdoors.movement.sliding_up_door", "Aufgleitend (hoch)");
        add("malisisdoors.movement.sliding_split_door", "Aufgleitend (hoch und runter)");
        add("malisisdoors.movement.rotating_split_door", "Aufklappend");
        add("malisisdoors.movement.vault_door", "Tresor");
        add("malisisdoors.movement.sliding_4ways", "Aufgleitend (4 Richtungen)");
        add("malisisdoors.movement.rotating_4ways", "Aufklappend (4 Richtungen)");
        add("malisisdoors.movement.rotate_slide", "Aufklappen und -gleiten");
        add("malisisdoors.movement.rotate_place", "Aufklappen und Ersetzen");
        add("malisisdoors.movement.vanishing_door", "Schwindend");
        add("malisisdoors.movement.spinning_door", "Drehend");
        add("malisisdoors.movement.spinning_around_door", "Vortex");
        add("malisisdoors.movement.double_slide_left", "Doppelt nach links aufgleitend");
        add("malisisdoors.movement.double_slide_right", "Doppelt nach rechts aufgleitend");
        add("malisisdoors.movement.double_rotate_left", "Doppelt nach links aufschwingend");
        add("malisisdoors.movement.double_rotate_right", "Doppelt nach rechts aufschwingend");
        // German sound labels; they take no arguments.
        add("malisisdoors.sound.silent_door", "Lautlos");
        add("malisisdoors.sound.vanilla_door", "Holztür");
        add("malisisdoors.sound.iron_door", "Eisentür");
        add("malisisdoors.sound.wooden_trapdoor", "Holzfalltür");
        add("malisisdoors.sound.iron_trapdoor", "Eisenfalltür");
        add("malisisdoors.sound.glass_door", "Glastür");
        add("malisisdoors.sound.jail_door", "Gefängnistür");
        add("malisisdoors.sound.pneumatic_door", "Pneumatiktür");
        add("malisisdoors.sound.shoji_door", "Shoji-Schiebetür");
        add("malisisdoors.sound.carriage_door", "Wagentor");
        add("malisisdoors.sound.fence_gate", "Zauntor");

    }

    /**
     * Fills fr_fr with block, item, movement and sound names, including the big door variants.
     * Other keys fall back to en_us.
     */
    private void french() {
        // Selects fr_fr, so the following entries are saved to fr_fr.json.
        language("fr_fr");
        add("itemGroup.malisisdoors", "MalisisDoors");
        add("block.malisisdoors.wood_sliding_door", "Porte vitrée en bois");
        add("block.malisisdoors.iron_sliding_door", "Porte vitrée en fer");
        add("block.malisisdoors.jail_door", "Porte de prison");
        add("block.malisisdoors.laboratory_door", "Porte de laboratoire");
        add("block.malisisdoors.factory_door", "Porte d'usine");
        add("block.malisisdoors.custom_door", "Porte personnalisée");
        add("block.malisisdoors.shoji_door", "Porte shoji");
        add("block.malisisdoors.rusty_hatch", "Trappe rouillée");
        add("block.malisisdoors.carriage_door", "Porte cochère");
        add("block.malisisdoors.medieval_door", "Porte médiévale");
        add("block.malisisdoors.saloon_door", "Porte de saloon");
        add("block.malisisdoors.vertical_hatch", "Porte renforcée");
        add("block.malisisdoors.hitech_door", "Porte hi-tech");
        add("block.malisisdoors.garage_door", "Porte de garage");
        add("block.malisisdoors.door_factory", "Assembleur de porte");
        add("block.malisisdoors.player_sensor", "Détecteur de joueur");
        add("block.malisisdoors.forcefield", "Champs de force");
        add("block.malisisdoors.rusty_ladder", "Echelle rouillée");
        add("block.malisisdoors.sliding_trapdoor", "Trappe coulissante");
        add("block.malisisdoors.camo_fence_gate", "Portillon camouflé");
        add("block.malisisdoors.curtain_white", "Rideau Blanc");
        add("block.malisisdoors.curtain_orange", "Rideau Orange");
        add("block.malisisdoors.curtain_magenta", "Rideau Magenta");
        add("block.malisisdoors.curtain_light_blue", "Rideau Bleu Clair");
        add("block.malisisdoors.curtain_yellow", "Rideau Jaune");
        add("block.malisisdoors.curtain_lime", "Rideau Vert Clair");
        add("block.malisisdoors.curtain_pink", "Rideau Rose");
        add("block.malisisdoors.curtain_gray", "Rideau Gris");
        add("block.malisisdoors.curtain_light_gray", "Rideau Gris Clair");
        add("block.malisisdoors.curtain_cyan", "Rideau Cyan");
        add("block.malisisdoors.curtain_purple", "Rideau Violet");
        add("block.malisisdoors.curtain_blue", "Rideau Bleu");
        add("block.malisisdoors.curtain_brown", "Rideau Marron");
        add("block.malisisdoors.curtain_green", "Rideau Vert");
        add("block.malisisdoors.curtain_red", "Rideau Rouge");
        add("block.malisisdoors.curtain_black", "Rideau Noir");
        // The fourteen big door keys, matching the English set key for key.
        add("block.malisisdoors.big_door_oak_3x3", "Grande double portes en chêne");
        add("block.malisisdoors.big_door_spruce_3x3", "Grande double porte en bois de sapin");
        add("block.malisisdoors.big_door_birch_3x3", "Grande double porte en bois de bouleau");
        add("block.malisisdoors.big_door_jungle_3x3", "Grande double porte en bois d'acajou");
        add("block.malisisdoors.big_door_acacia_3x3", "Grande double porte en bois d'acacia");
        add("block.malisisdoors.big_door_dark_oak_3x3", "Grande double porte en bois de chêne noir");
        add("block.malisisdoors.big_door_mangrove_3x3", "Grande double porte en bois de palétuvier");
        add("block.malisisdoors.big_door_cherry_3x3", "Grande double porte en bois de cerisier");
        add("block.malisisdoors.big_door_bamboo_3x3", "Grande double porte en bambou");
        add("block.malisisdoors.big_door_pale_oak_3x3", "Grande double porte en bois de chêne pâle");
        add("block.malisisdoors.big_door_crimson_3x3", "Grande double porte carmin");
        add("block.malisisdoors.big_door_warped_3x3", "Grande double porte biscornue");
        add("block.malisisdoors.big_door_iron_3x3", "Grande double porte en fer");
        add("block.malisisdoors.big_door_rusty_3x3", "Grande double porte en en fer rouillé");
        add("item.malisisdoors.rusty_handle", "Poignée Rouillée");
        add("item.malisisdoors.forcefield_controller", "Contrôleur de champs de force");
        // French movement labels; each key is copied exactly from the English table.
        add("malisisdoors.movement.rotating_door", "Tournante");
        add("malisisdoors.movement.sliding_door", "Coulissante sur le côté");
        add("malisisdoors.movement.sliding_up_door", "Coulissante vers le haut");
        add("malisisdoors.movement.sliding_split_door", "Coulissante vers le haut et le bas");
        add("malisisdoors.movement.rotating_split_door", "Tournante vers le haut et le bas");
        add("malisisdoors.movement.vault_door", "Coffre-fort");
        add("malisisdoors.movement.sliding_4ways", "Coulissante des quatre côtés");
        add("malisisdoors.movement.rotating_4ways", "Tournante des quatre côtés");
        add("malisisdoors.movement.rotate_around", "Circulaire");
        add("malisisdoors.movement.rotate_slide", "Tournante et coulissante");
        add("malisisdoors.movement.rotate_place", "Tournante se replace");
        add("malisisdoors.movement.vanishing_door", "Disparaissante");
        add("malisisdoors.movement.spinning_door", "Tourbillonnante");
        add("malisisdoors.movement.spinning_around_door", "Vortex");
        add("malisisdoors.movement.double_slide_left", "Coulissante double à gauche");
        add("malisisdoors.movement.double_slide_right", "Coulissante double à droite");
        add("malisisdoors.movement.double_rotate_left", "Tournante double à gauche");
        add("malisisdoors.movement.double_rotate_right", "Tournant double à droite");
        // French sound labels; these texts have no placeholders.
        add("malisisdoors.sound.silent_door", "Silencieux");
        add("malisisdoors.sound.vanilla_door", "Porte en bois");
        add("malisisdoors.sound.iron_door", "Porte en fer");
        add("malisisdoors.sound.wooden_trapdoor", "Trappe en bois");
        add("malisisdoors.sound.iron_trapdoor", "Trappe en fer");
        add("malisisdoors.sound.glass_door", "Porte vitrée");
        add("malisisdoors.sound.jail_door", "Porte de prison");
        add("malisisdoors.sound.pneumatic_door", "Porte pneumatique");
        add("malisisdoors.sound.shoji_door", "Porte Shoji");
        add("malisisdoors.sound.carriage_door", "Grande porte");
        add("malisisdoors.sound.fence_gate", "Portillon");

    }

    /**
     * Fills pt_br with block, item, movement and sound names. Keys not added here fall back to
     * en_us.
     */
    private void portuguese() {
        // Selects pt_br; the entries below go to pt_br.json.
        language("pt_br");
        add("itemGroup.malisisdoors", "MalisisDoors");
        add("block.malisisdoors.wood_sliding_door", "Porta de Madeira com Vidro");
        add("block.malisisdoors.iron_sliding_door", "Porta de Ferro com Vidro");
        add("block.malisisdoors.jail_door", "Porta de Cela");
        add("block.malisisdoors.laboratory_door", "Porta de Laboratório");
        add("block.malisisdoors.factory_door", "Porta de Fábrica");
        add("block.malisisdoors.custom_door", "Porta Personalizada");
        add("block.malisisdoors.shoji_door", "Porta Shoji");
        add("block.malisisdoors.rusty_hatch", "Alçapão Enferrujado");
        add("block.malisisdoors.carriage_door", "Porta de Transporte");
        add("block.malisisdoors.medieval_door", "Porta Medieval");
        add("block.malisisdoors.saloon_door", "Porta de Salão");
        add("block.malisisdoors.vertical_hatch", "Porta Reforçada");
        add("block.malisisdoors.garage_door", "Porta de Garagem");
        add("block.malisisdoors.door_factory", "Fábrica de Portas");
        add("block.malisisdoors.player_sensor", "Sensor de Jogador");
        add("block.malisisdoors.forcefield", "Campo de Força 9000");
        add("block.malisisdoors.rusty_ladder", "Escada Enferrujada");
        add("block.malisisdoors.sliding_trapdoor", "Alçapão Escorregadio");
        add("block.malisisdoors.camo_fence_gate", "Portão Camuflado");
        add("block.malisisdoors.curtain_white", "Cortina Branca");
        add("block.malisisdoors.curtain_orange", "Cortina Laranja");
        add("block.malisisdoors.curtain_magenta", "Cortina Magenta");
        add("block.malisisdoors.curtain_light_blue", "Cortina Azul Claro");
        add("block.malisisdoors.curtain_yellow", "Cortina Amarela");
        add("block.malisisdoors.curtain_lime", "Cortina Lima");
        add("block.malisisdoors.curtain_pink", "Cortina Rosa");
        add("block.malisisdoors.curtain_gray", "Cortina Cinza");
        add("block.malisisdoors.curtain_light_gray", "Cortina Prateada");
        add("block.malisisdoors.curtain_cyan", "Cortina Ciano");
        add("block.malisisdoors.curtain_purple", "Cortina Roxa");
        add("block.malisisdoors.curtain_blue", "Cortina Azul");
        add("block.malisisdoors.curtain_brown", "Cortina Marrom");
        add("block.malisisdoors.curtain_green", "Cortina Verde");
        add("block.malisisdoors.curtain_red", "Cortina Vermelha");
        add("block.malisisdoors.curtain_black", "Cortina Preta");
        add("item.malisisdoors.rusty_handle", "Vela Enferrujada");
        add("item.malisisdoors.forcefield_controller", "Controle do Campo de Força");
        // Portuguese movement labels under the same keys as English.
        add("malisisdoors.movement.rotating_door", "Rotação");
        add("malisisdoors.movement.sliding_door", "Deslizando para o lado");
        add("malisisdoors.movement.sliding_up_door", "Deslizando para cima");
        add("malisisdoors.movement.sliding_split_door", "Deslizando para cima e para baixo");
        add("malisisdoors.movement.rotating_split_door", "Girando para cima e para baixo");
        add("malisisdoors.movement.vault_door", "Vault");
        add("malisisdoors.movement.sliding_4ways", "Deslizando dos quatro modos");
        add("malisisdoors.movement.rotating_4ways", "Girando dos quatro modos");
        add("malisisdoors.movement.rotate_around", "Girando em volta");
        add("malisisdoors.movement.rotate_slide", "Girando e deslizando");
        add("malisisdoors.movement.rotate_place", "Girando e substituindo");
        add("malisisdoors.movement.vanishing_door", "Desaparecendo");
        add("malisisdoors.movement.spinning_door", "Fiando");
        add("malisisdoors.movement.spinning_around_door", "Vortex");
        add("malisisdoors.movement.double_slide_left", "Deslizando para a esquerda duas vezes");
        add("malisisdoors.movement.double_slide_right", "Deslizando para a direita duas vezes");
        add("malisisdoors.movement.double_rotate_left", "Girando para a esquerda duas vezes");
        add("malisisdoors.movement.double_rotate_right", "Girando para a direita duas vezez");
        // Portuguese sound labels; any sound key left out shows its English text.
        add("malisisdoors.sound.silent_door", "Silenciosa");
        add("malisisdoors.sound.vanilla_door", "Porta Vanilla");
        add("malisisdoors.sound.glass_door", "Porta de Vidro");
        add("malisisdoors.sound.jail_door", "Porta de Cela");
        add("malisisdoors.sound.pneumatic_door", "Porta Pneumática");
        add("malisisdoors.sound.shoji_door", "Porta Shoji");
        add("malisisdoors.sound.carriage_door", "Portona");

    }

    /**
     * Fills ru_ru with block, item, movement and sound names. Other keys fall back to en_us.
     */
    private void russian() {
        // Selects ru_ru for the following add() calls.
        language("ru_ru");
        add("itemGroup.malisisdoors", "MalisisDoors");
        add("block.malisisdoors.wood_sliding_door", "Деревянная стеклянная дверь");
        add("block.malisisdoors.iron_sliding_door", "Железная стеклянная дверь");
        add("block.malisisdoors.jail_door", "Тюремная дверь");
        add("block.malisisdoors.laboratory_door", "Лабораторная дверь");
        add("block.malisisdoors.factory_door", "Фабричная дверь");
        add("block.malisisdoors.custom_door", "Пользовательская дверь");
        add("block.malisisdoors.shoji_door", "Дверь Сёдзи");
        add("block.malisisdoors.rusty_hatch", "Ржавый люк");
        add("block.malisisdoors.carriage_door", "Дверь-фрейм");
        add("block.malisisdoors.medieval_door", "Средневековая дверь");
        add("block.malisisdoors.saloon_door", "Дверь салуна");
        add("block.malisisdoors.vertical_hatch", "Бронированная дверь");
        add("block.malisisdoors.hitech_door", "Высокотехнологичная дверь");
        add("block.malisisdoors.garage_door", "Гаражная дверь");
        add("block.malisisdoors.door_factory", "Дверная фабрика");
        add("block.malisisdoors.player_sensor", "Датчик игрока");
        add("block.malisisdoors.forcefield", "Силовое поле");
        add("block.malisisdoors.rusty_ladder", "Ржавая лестница");
        add("block.malisisdoors.sliding_trapdoor", "Задвижной люк");
        add("block.malisisdoors.camo_fence_gate", "Камуфляжная калитка");
        add("block.malisisdoors.curtain_white", "Белая штора");
        add("block.malisisdoors.curtain_orange", "Оранжевая штора");
        add("block.malisisdoors.curtain_magenta", "Пурпурная штора");
        add("block.malisisdoors.curtain_light_blue", "Голубая штора");
        add("block.malisisdoors.curtain_yellow", "Жёлтая штора");
        add("block.malisisdoors.curtain_lime", "Лаймовая штора");
        add("block.malisisdoors.curtain_pink", "Розовая штора");
        add("block.malisisdoors.curtain_gray", "Серая штора");
        add("block.malisisdoors.curtain_light_gray", "Светло-серая штора");
        add("block.malisisdoors.curtain_cyan", "Бирюзовая штора");
        add("block.malisisdoors.curtain_purple", "Фиолетовая штора");
        add("block.malisisdoors.curtain_blue", "Синяя штора");
        add("block.malisisdoors.curtain_brown", "Коричневая штора");
        add("block.malisisdoors.curtain_green", "Зелёная штора");
        add("block.malisisdoors.curtain_red", "Красная штора");
        add("block.malisisdoors.curtain_black", "Чёрная штора");
        add("item.malisisdoors.rusty_handle", "Ржавый вентиль");
        add("item.malisisdoors.forcefield_controller", "Контроллер силового поля");
        // Russian movement labels, keyed identically to the English ones.
        add("malisisdoors.movement.rotating_door", "Вращение");
        add("malisisdoors.movement.sliding_door", "Сдвиг в сторону");
        add("malisisdoors.movement.sliding_up_door", "Сдвиг вверх");
        add("malisisdoors.movement.sliding_split_door", "Сдвиг вверх и вниз");
        add("malisisdoors.movement.rotating_split_door", "Вращение вверх и вниз");
        add("malisisdoors.movement.vault_door", "Хранилище");
        add("malisisdoors.movement.sliding_4ways", "4-сторонний сдвиг");
        add("malisisdoors.movement.rotating_4ways", "4-стороннее вращение");
        add("malisisdoors.movement.rotate_around", "Вращение вокруг");
        add("malisisdoors.movement.rotate_slide", "Вращение и сдвиг");
        add("malisisdoors.movement.rotate_place", "Вращение и замена");
        add("malisisdoors.movement.vanishing_door", "Исчезновение");
        add("malisisdoors.movement.spinning_door", "Кручение");
        add("malisisdoors.movement.spinning_around_door", "Кручение вокруг");
        add("malisisdoors.movement.double_slide_left", "Двойной сдвиг влево");
        add("malisisdoors.movement.double_slide_right", "Двойной сдвиг вправо");
        add("malisisdoors.movement.double_rotate_left", "Двойное вращение влево");
        add("malisisdoors.movement.double_rotate_right", "Двойное вращение вправо");
        // Russian sound labels with no placeholders.
        add("malisisdoors.sound.silent_door", "Без звука");
        add("malisisdoors.sound.vanilla_door", "Обычная дверь");
        add("malisisdoors.sound.iron_door", "Железная дверь");
        add("malisisdoors.sound.wooden_trapdoor", "Люк");
        add("malisisdoors.sound.iron_trapdoor", "Железный люк");
        add("malisisdoors.sound.glass_door", "Стеклянная дверь");
        add("malisisdoors.sound.jail_door", "Тюремная дверь");
        add("malisisdoors.sound.pneumatic_door", "Пневматическая дверь");
        add("malisisdoors.sound.shoji_door", "Дверь Сёдзи");
        add("malisisdoors.sound.carriage_door", "Дверь-фрейм");
        add("malisisdoors.sound.fence_gate", "Калитка");

    }

    /**
     * Fills zh_cn with block, item, movement and sound names. It is the last locale added, so
     * current still points at this table when addTranslations() returns.
     */
    private void chinese() {
        // Selects zh_cn; its entries are saved as zh_cn.json.
        language("zh_cn");
        add("itemGroup.malisisdoors", "MalisisDoors");
        // Block names in Chinese. The keys stay ASCII and match the English ones exactly; only the
        // values are in Chinese script.
        add("block.malisisdoors.wood_sliding_door", "木框玻璃门");
        add("block.malisisdoors.iron_sliding_door", "铁框玻璃门");
        add("block.malisisdoors.jail_door", "监狱门");
        add("block.malisisdoors.laboratory_door", "实验室门");
        add("block.malisisdoors.factory_door", "工厂门");
        add("block.malisisdoors.custom_door", "自定义门");
        add("block.malisisdoors.shoji_door", "障子门");
        add("block.malisisdoors.rusty_hatch", "生锈舱门");
        add("block.malisisdoors.carriage_door", "宅门");
        add("block.malisisdoors.medieval_door", "中世纪门");
        add("block.malisisdoors.saloon_door", "酒吧门");
        add("block.malisisdoors.vertical_hatch", "强化门");
        add("block.malisisdoors.hitech_door", "高科技门");
        add("block.malisisdoors.garage_door", "车库门");
        add("block.malisisdoors.door_factory", "制门工厂");
        add("block.malisisdoors.player_sensor", "玩家感应器");
        add("block.malisisdoors.forcefield", "力场");
        add("block.malisisdoors.rusty_ladder", "生锈铁梯");
        add("block.malisisdoors.sliding_trapdoor", "滑动活板门");
        add("block.malisisdoors.camo_fence_gate", "迷彩栅栏门");
        add("block.malisisdoors.curtain_white", "白色窗帘");
        add("block.malisisdoors.curtain_orange", "橙色窗帘");
        add("block.malisisdoors.curtain_magenta", "品红色窗帘");
        add("block.malisisdoors.curtain_light_blue", "淡蓝色窗帘");
        add("block.malisisdoors.curtain_yellow", "黄色窗帘");
        add("block.malisisdoors.curtain_lime", "黄绿色窗帘");
        add("block.malisisdoors.curtain_pink", "粉红色窗帘");
        add("block.malisisdoors.curtain_gray", "灰色窗帘");
        add("block.malisisdoors.curtain_light_gray", "淡灰色窗帘");
        add("block.malisisdoors.curtain_cyan", "青色窗帘");
        add("block.malisisdoors.curtain_purple", "紫色窗帘");
        add("block.malisisdoors.curtain_blue", "蓝色窗帘");
        add("block.malisisdoors.curtain_brown", "棕色窗帘");
        add("block.malisisdoors.curtain_green", "绿色窗帘");
        add("block.malisisdoors.curtain_red", "红色窗帘");
        add("block.malisisdoors.curtain_black", "黑色窗帘");
        add("item.malisisdoors.rusty_handle", "生锈手轮");
        add("item.malisisdoors.forcefield_controller", "力场控制器");
        // Chinese movement labels under the same keys as the English table.
        add("malisisdoors.movement.rotating_door", "旋转");
        add("malisisdoors.movement.sliding_door", "侧向滑动");
        add("malisisdoors.movement.sliding_up_door", "上滑");
        add("malisisdoors.movement.sliding_split_door", "上下滑动");
        add("malisisdoors.movement.rotating_split_door", "上下旋转");
        add("malisisdoors.movement.vault_door", "保险");
        add("malisisdoors.movement.sliding_4ways", "四向滑动");
        add("malisisdoors.movement.rotating_4ways", "四向旋转");
        add("malisisdoors.movement.rotate_around", "自由旋转");
        add("malisisdoors.movement.rotate_slide", "旋转和滑动");
        add("malisisdoors.movement.rotate_place", "旋转和替换");
        add("malisisdoors.movement.vanishing_door", "消失");
        add("malisisdoors.movement.spinning_door", "旋转消失");
        add("malisisdoors.movement.spinning_around_door", "中心旋转");
        add("malisisdoors.movement.double_slide_left", "左侧滑动");
        add("malisisdoors.movement.double_slide_right", "右侧滑动");
        add("malisisdoors.movement.double_rotate_left", "左侧旋转");
        add("malisisdoors.movement.double_rotate_right", "右侧旋转");
        // Chinese sound labels; keys not listed fall back to the en_us text.
        add("malisisdoors.sound.silent_door", "静音");
        add("malisisdoors.sound.vanilla_door", "原版门");
        add("malisisdoors.sound.iron_door", "铁门");
        add("malisisdoors.sound.wooden_trapdoor", "木活板门");
        add("malisisdoors.sound.iron_trapdoor", "铁活板门");
        add("malisisdoors.sound.glass_door", "玻璃门");
        add("malisisdoors.sound.jail_door", "监狱门");
        add("malisisdoors.sound.pneumatic_door", "气动门");
        add("malisisdoors.sound.shoji_door", "障子门");
        add("malisisdoors.sound.carriage_door", "宅门");
        add("malisisdoors.sound.fence_gate", "栅栏门");
    }
}
