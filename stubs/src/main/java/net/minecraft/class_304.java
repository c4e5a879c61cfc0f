// Stand-in for Minecraft's KeyBinding: counts presses, and knows whether its key is held.
package net.minecraft;

public class class_304 {
    public final int keyCode;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    /** True once for each press not yet handled. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() { return pressed; }

    /** Host side: the key goes down or up. */
    public void setPressed(boolean down) {
        if (down && !pressed) timesPressed++;
        pressed = down;
    }

    public static class class_11900 {
        public static final class_11900 field_62556 = new class_11900();
    }
}
