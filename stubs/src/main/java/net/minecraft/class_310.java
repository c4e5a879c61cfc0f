// Stand-in for Minecraft's client (MinecraftClient): the state the mod reads, set by the host.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_329 field_1705 = new class_329();
    /** Host side: the scaled screen size and the frame rate. */
    public int width = 960, height = 540, fps = 60;

    public static class_310 method_1551() { return INSTANCE; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) return;
        screen.field_22789 = width;
        screen.field_22790 = height;
        screen.field_22793 = field_1772;
    }

    public int method_47599() { return fps; }
}
