package dalvevio.malisisdoorsrevived.door;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalvevio.malisisdoorsrevived.movement.BigDoorMovement;
import dalvevio.malisisdoorsrevived.movement.CurtainMovement;
import dalvevio.malisisdoorsrevived.movement.FenceGateMovement;
import dalvevio.malisisdoorsrevived.movement.HitechDoorMovement;
import dalvevio.malisisdoorsrevived.movement.IDoorMovement;
import dalvevio.malisisdoorsrevived.movement.RotatingDoorMovement;
import dalvevio.malisisdoorsrevived.movement.RustyHatchMovement;
import dalvevio.malisisdoorsrevived.movement.SaloonDoorMovement;
import dalvevio.malisisdoorsrevived.movement.SlidingDoorMovement;
import dalvevio.malisisdoorsrevived.movement.SlidingSplitDoorMovement;
import dalvevio.malisisdoorsrevived.movement.SlidingTrapDoorMovement;
import dalvevio.malisisdoorsrevived.movement.SlidingUpDoorMovement;
import dalvevio.malisisdoorsrevived.movement.TrapDoorMovement;
import dalvevio.malisisdoorsrevived.movement.VerticalHatchMovement;
import dalvevio.malisisdoorsrevived.registry.ModSounds;
import dalvevio.malisisdoorsrevived.sound.DoorSound;
import dalvevio.malisisdoorsrevived.sound.IDoorSound;

import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

import org.jspecify.annotations.Nullable;

/**
 * The door movements and sounds, each under the id that door settings store and the language
 * files translate after "malisisdoors.movement." and "malisisdoors.sound.". The id lists
 * keep the order of registration below, which is the order the door factory cycles through.
 */
public class DoorRegistry {
    private static final Map<String, IDoorMovement> MOVEMENTS = new LinkedHashMap<>();
    private static final Map<String, IDoorSound> SOUNDS = new LinkedHashMap<>();

    public static final IDoorMovement ROTATING_DOOR = movement("rotating_door", new RotatingDoorMovement());
    public static final IDoorMovement SLIDING_DOOR = movement("sliding_door", new SlidingDoorMovement());
    public static final IDoorMovement SLIDING_UP_DOOR = movement("sliding_up_door", new SlidingUpDoorMovement());
    public static final IDoorMovement SLIDING_SPLIT_DOOR = movement("sliding_split_door", new SlidingSplitDoorMovement());
    public static final IDoorMovement CURTAIN = movement("curtain", new CurtainMovement());
    public static final IDoorMovement VERTICAL_HATCH = movement("vertical_hatch", new VerticalHatchMovement());
    public static final IDoorMovement SALOON_DOOR = movement("saloon_door", new SaloonDoorMovement());
    public static final IDoorMovement TRAP_DOOR = movement("trap_door", new TrapDoorMovement());
    public static final IDoorMovement SLIDING_TRAPDOOR = movement("sliding_trapdoor", new SlidingTrapDoorMovement());
    public static final IDoorMovement FENCE_GATE = movement("fence_gate", new FenceGateMovement());
    /** Leaves hinged on the outer edges of the 4 wide door, x 0 and 4. */
    public static final IDoorMovement CARRIAGE_DOOR = movement("carriage_door", new BigDoorMovement(0, 4));
    /** Leaves hinged on the outer edges of the 3x3 door, centred on its origin: x -1 and 2. */
    public static final IDoorMovement DOOR_3X3 = movement("door3x3", new BigDoorMovement(-1, 2));
    public static final IDoorMovement HITECH_DOOR = movement("hitech_door", new HitechDoorMovement());
    public static final IDoorMovement RUSTY_HATCH = movement("rusty_hatch", new RustyHatchMovement());

    public static final IDoorSound WOODEN_DOOR_SOUND = sound("vanilla_door", DoorSound.door(BlockSetType.OAK));
    // Sliding sounds play the same way both ways.
    public static final IDoorSound GLASS_DOOR_SOUND = sound("glass_door", DoorSound.moving(ModSounds.SLIDING_DOOR));
    public static final IDoorSound JAIL_DOOR_SOUND = sound("jail_door", DoorSound.moving(ModSounds.JAIL_DOOR));
    public static final IDoorSound PNEUMATIC_SOUND = sound("pneumatic_door",
            DoorSound.openingAndClosing(ModSounds.SPACE_DOOR_OPEN, ModSounds.SPACE_DOOR_CLOSE));
    public static final IDoorSound SHOJI_DOOR_SOUND = sound("shoji_door", DoorSound.moving(ModSounds.SHOJI_DOOR));
    public static final IDoorSound SILENT_SOUND = sound("silent_door", DoorSound.silent());
    public static final IDoorSound RUSTY_HATCH_SOUND = sound("rusty_hatch",
            DoorSound.openingAndClosing(ModSounds.RUSTY_HATCH_OPEN, ModSounds.RUSTY_HATCH_CLOSE));
    public static final IDoorSound FENCE_GATE_SOUND = sound("fence_gate", DoorSound.fenceGate(WoodType.OAK));
    // Heavy doors also thud once they are shut.
    public static final IDoorSound CARRIAGE_DOOR_SOUND = sound("carriage_door",
            DoorSound.openingAndClosing(ModSounds.CARRIAGE_OPENING, ModSounds.CARRIAGE_CLOSING)
                    .on(DoorState.CLOSED, ModSounds.CARRIAGE_CLOSED));
    public static final IDoorSound RUSTY_DOOR_SOUND = sound("rusty_door",
            DoorSound.openingAndClosing(ModSounds.RUSTY_DOOR_OPENING, ModSounds.RUSTY_DOOR_CLOSING)
                    .on(DoorState.CLOSED, ModSounds.RUSTY_DOOR_CLOSED));

    private static IDoorMovement movement(String id, IDoorMovement movement) {
        MOVEMENTS.put(id, movement);
        return movement;
    }

    private static IDoorSound sound(String id, IDoorSound sound) {
        SOUNDS.put(id, sound);
        return sound;
    }

    /** Null for an id nothing is registered under. */
    public static @Nullable IDoorMovement getMovement(String id) {
        return MOVEMENTS.get(id);
    }

    public static @Nullable IDoorSound getSound(String id) {
        return SOUNDS.get(id);
    }

    /** Null for a movement that is not registered. */
    public static @Nullable String getId(IDoorMovement movement) {
        return idOf(MOVEMENTS, movement);
    }

    /** Null for a sound that is not registered, such as the sound set of an animated vanilla door. */
    public static @Nullable String getId(IDoorSound sound) {
        return idOf(SOUNDS, sound);
    }

    public static List<String> listMovements() {
        return List.copyOf(MOVEMENTS.keySet());
    }

    public static List<String> listSounds() {
        return List.copyOf(SOUNDS.keySet());
    }

    private static <T> @Nullable String idOf(Map<String, T> map, T value) {
        for (Map.Entry<String, T> entry : map.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }
}
