// Stand-in for Minecraft's Screen: its size and font, set when it opens; the base handlers take nothing.
package net.minecraft;

public class class_437 {
    protected final class_2561 title;
    public int field_22789, field_22790;
    public class_327 field_22793;

    protected class_437(class_2561 title) { this.title = title; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}

    public boolean method_25402(class_11909 click, boolean doubled) { return false; }

    public boolean method_25403(class_11909 click, double offsetX, double offsetY) { return false; }

    public boolean method_25406(class_11909 click) { return false; }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }
}
