// Stand-in for Minecraft's DrawContext, the renderer: records each call in a short form for the host to print.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> calls = new ArrayList<>();

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        calls.add(String.format("text \"%s\" at %d,%d #%08X", text, x, y, color));
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_25303(renderer, text, centerX - renderer.method_1727(text) / 2, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        calls.add(String.format("gradient %d,%d to %d,%d #%08X #%08X", x1, y1, x2, y2, colorTop, colorBottom));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        calls.add(String.format("item %s at %d,%d", stack.method_7964().getString(), x, y));
    }

    public void method_51431(class_327 renderer, class_1799 stack, int x, int y) {
        // Count and durability are recorded for every stack here, unlike Minecraft, which draws
        // the count only when it is not 1 and the bar only for damaged items.
        calls.add(String.format("overlay %s x%d %d/%d at %d,%d", stack.method_7964().getString(), stack.method_7947(),
                stack.method_7936() - stack.method_7919(), stack.method_7936(), x, y));
    }
}
