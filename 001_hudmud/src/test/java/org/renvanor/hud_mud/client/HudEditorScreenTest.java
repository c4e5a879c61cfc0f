/*
 * Checks that dragging the HP block in six half-pixel steps moves it exactly three pixels each
 * way, as far as the cursor moved.
 */
package org.renvanor.hud_mud.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_11909;
import org.junit.jupiter.api.Test;

/** The first part's editor, opened as its Hud_mudClient opens it. */
class HudEditorScreenTest {
    @Test
    void slowDragMovesTheBlockWithTheCursor() {
        HudEditorScreen editor = new HudEditorScreen(null);
        int x = HudConfig.hpX, y = HudConfig.hpY;
        editor.method_25402(new class_11909(x, y, 0), false);
        // Each event moves the cursor half a pixel and reports a delta of 0.5, so the six add up
        // to 3; the asserts expect nothing lost to rounding.
        for (int i = 1; i <= 6; i++) editor.method_25403(new class_11909(x + i / 2.0, y + i / 2.0, 0), 0.5, 0.5);
        editor.method_25406(new class_11909(x + 3, y + 3, 0));
        assertEquals(x + 3, HudConfig.hpX);
        assertEquals(y + 3, HudConfig.hpY);
    }
}
