// Stand-in for Minecraft's EquipmentSlot, each with the player inventory slot that holds it.
package net.minecraft;

public enum class_1304 {
    field_6173(class_1305.field_6177, 0), field_6171(class_1305.field_6177, 40),
    field_6166(class_1305.field_6178, 36), field_6172(class_1305.field_6178, 37), field_6174(class_1305.field_6178, 38), field_6169(class_1305.field_6178, 39);

    private final class_1305 type;
    /** Host side: the inventory index; the main hand is the selected hotbar slot 0. */
    public final int inventorySlot;

    class_1304(class_1305 type, int inventorySlot) { this.type = type; this.inventorySlot = inventorySlot; }

    public class_1305 method_5925() { return type; }

    /** EquipmentSlot.Type: the hands, or the four armour slots. */
    public enum class_1305 { field_6177, field_6178 }
}
