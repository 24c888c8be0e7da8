/*
 * Lets a block expose its door descriptor and its appearance.
 */
package dalvevio.malisisdoorsrevived.door;

public interface IDoorBlock {
    DoorDescriptor getDescriptor();

    DoorAppearance getAppearance();
}
