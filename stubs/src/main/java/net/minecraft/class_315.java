// Stand-in for Minecraft's GameOptions: F1 and the attack and use keys (mouse buttons 0 and 1).
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    public final class_304 field_1886 = new class_304("key.attack", 0, class_304.class_11900.field_62556);
    public final class_304 field_1904 = new class_304("key.use", 1, class_304.class_11900.field_62556);
}
