/*
 * Mutable set of door creation parameters with chainable setters, each returning the same
 * instance. toSettings turns it into a DoorSettings record, replacing the movement and sound
 * objects with their registry ids. fromSettings rebuilds a descriptor from such a record,
 * resolving those ids back through DoorRegistry. The copy constructor copies every field, sharing
 * the movement and sound objects rather than cloning them.
 */
package dalvevio.malisisdoorsrevived.door;

import dalvevio.malisisdoorsrevived.movement.IDoorMovement;
import dalvevio.malisisdoorsrevived.sound.IDoorSound;

import org.jspecify.annotations.Nullable;

/**
 * Handles the door creation parameters.
 */
public class DoorDescriptor
{
    /**
     * These defaults stay in place in fromSettings whenever an id fails to resolve.
     */
    protected IDoorMovement movement = DoorRegistry.ROTATING_DOOR;
    protected IDoorSound sound = DoorRegistry.WOODEN_DOOR_SOUND;
    protected int openingTime = 6;
    protected int autoCloseTime = 0;
    protected boolean doubleDoor = true;
    protected boolean proximityDetection = false;
    protected RedstoneBehavior redstoneBehavior = RedstoneBehavior.STANDARD;

    public DoorDescriptor()
    {}

    /**
     * Plain field copy without the setters; the source's values were already clamped when they
     * went through its own setters or defaults.
     */
    public DoorDescriptor(DoorDescriptor descriptor)
    {
        this.movement = descriptor.movement;
        this.sound = descriptor.sound;
        this.openingTime = descriptor.openingTime;
        this.autoCloseTime = descriptor.autoCloseTime;
        this.doubleDoor = descriptor.doubleDoor;
        this.proximityDetection = descriptor.proximityDetection;
        this.redstoneBehavior = descriptor.redstoneBehavior;
    }

    public IDoorMovement getMovement()
    {
        return movement;
    }

    public DoorDescriptor setMovement(IDoorMovement movement)
    {
        this.movement = movement;
        return this;
    }

    public @Nullable IDoorSound getSound()
    {
        return sound;
    }

    public DoorDescriptor setSound(IDoorSound sound)
    {
        this.sound = sound;
        return this;
    }

    public int getOpeningTime()
    {
        return openingTime;
    }

    public DoorDescriptor setOpeningTime(int openingTime)
    {
        // Values below 1 become 1, so 0 or -3 both give 1.
        this.openingTime = Math.max(1, openingTime);
        return this;
    }

    public int getAutoCloseTime()
    {
        return autoCloseTime;
    }

    public DoorDescriptor setAutoCloseTime(int autoCloseTime)
    {
        // Negative values become 0, e.g. -20 gives 0.
        this.autoCloseTime = Math.max(0, autoCloseTime);
        return this;
    }

    public boolean isDoubleDoor()
    {
        return doubleDoor;
    }

    public DoorDescriptor setDoubleDoor(boolean doubleDoor)
    {
        this.doubleDoor = doubleDoor;
        return this;
    }

    public boolean hasProximityDetection()
    {
        return proximityDetection;
    }

    public DoorDescriptor setProximityDetection(boolean proximityDetection)
    {
        this.proximityDetection = proximityDetection;
        return this;
    }

    public RedstoneBehavior getRedstoneBehavior()
    {
        return redstoneBehavior;
    }

    public DoorDescriptor setRedstoneBehavior(RedstoneBehavior redstoneBehavior)
    {
        this.redstoneBehavior = redstoneBehavior;
        return this;
    }

    public DoorSettings toSettings()
    {
        // Ids are looked up at call time, so later setter calls do not change a record that was
        // already returned.
        return new DoorSettings(DoorRegistry.getId(movement), DoorRegistry.getId(sound),
                openingTime, autoCloseTime, redstoneBehavior, doubleDoor, proximityDetection);
    }

    public static DoorDescriptor fromSettings(DoorSettings settings)
    {
        DoorDescriptor desc = new DoorDescriptor();
        IDoorMovement movement = DoorRegistry.getMovement(settings.movement());
        IDoorSound sound = DoorRegistry.getSound(settings.sound());
        // A null lookup for an unknown id keeps the default movement or sound instead of storing
        // null.
        if (movement != null)
        {
            desc.setMovement(movement);
        }
        if (sound != null)
        {
            desc.setSound(sound);
        }
        // The numbers pass through the setters, so an opening time of 0 comes back as 1 and a
        // negative auto-close time as 0.
        desc.setOpeningTime(settings.openingTime())
                .setAutoCloseTime(settings.autoCloseTime())
                .setRedstoneBehavior(settings.redstoneBehavior())
                .setDoubleDoor(settings.doubleDoor())
                .setProximityDetection(settings.proximityDetection());
        return desc;
    }
}
