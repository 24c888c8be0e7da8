// Stand-in for Minecraft (net.minecraft.world.item.ItemDisplayContext): where an item is shown.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE("none"),
    THIRD_PERSON_LEFT_HAND("thirdperson_lefthand"),
    THIRD_PERSON_RIGHT_HAND("thirdperson_righthand"),
    FIRST_PERSON_LEFT_HAND("firstperson_lefthand"),
    FIRST_PERSON_RIGHT_HAND("firstperson_righthand"),
    HEAD("head"),
    GUI("gui"),
    GROUND("ground"),
    FIXED("fixed");

    private final String name;

    ItemDisplayContext(String name) {
        this.name = name;
    }

    /// The key of this context in a model's "display" object.
    public String getSerializedName() {
        return name;
    }
}
