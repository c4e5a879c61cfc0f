/*
 * Full-screen layout editor for the HUD blocks. Rendering draws a highlighted box and label for
 * each block at its HudConfig position, then lets HudRenderer paint the real content on top. Mouse
 * presses hit-test those same boxes: right button toggles visibility, middle button on the potions
 * box flips fullPotions, and left button picks the block to drag by storing its name in drag. Drag
 * events move that block by whole pixels, and release clears the selection and saves.
 */
package org.renvanor.hud_mud.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class HudEditorScreen extends class_437 {
    /**
     * Empty means no block is being dragged; otherwise it holds one of the six names matched by
     * the switch in method_25403.
     */
    private String drag = "";
    /** Drag offset not yet applied, under one pixel, carried to the next drag event. */
    private double restX, restY;

    public HudEditorScreen(class_437 parent) { super(class_2561.method_43470("Editor")); }

    /**
     * The order is backdrop, then the six areas, then the live HUD via HudRenderer.render, which
     * the client's HUD callback skips while this screen is open. Inside render isEdit is true, so
     * blocks switched off still draw here under their red box.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawn first so the boxes, labels and HUD text layer over it.
        context.method_25296(0, 0, field_22789, field_22790, 0xC0101000, 0xD0101000);

        // Armor (four slots)
        drawArea(context, HudConfig.armorX, HudConfig.armorY, 60, 72, "hud_mud.editor.armor", HudConfig.showArmor);

        drawArea(context, HudConfig.potionsX, HudConfig.potionsY, 80, 20, "hud_mud.editor.potions", HudConfig.showPotions);

        drawArea(context, HudConfig.offhandX, HudConfig.offhandY, 40, 15, "hud_mud.editor.offhand", HudConfig.showOffhand);
        drawArea(context, HudConfig.hpX, HudConfig.hpY, 45, 15, "hud_mud.stats.hp", HudConfig.showHp);
        drawArea(context, HudConfig.foodX, HudConfig.foodY, 45, 15, "hud_mud.stats.food", HudConfig.showFood);
        drawArea(context, HudConfig.satX, HudConfig.satY, 45, 15, "hud_mud.stats.sat", HudConfig.showSat);

        // Paint actual HUD text over the zone
        HudRenderer.render(context);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void drawArea(class_332 context, int x, int y, int w, int h, String key, boolean vis) {
        int color = vis ? 0x33FFFFFF : 0x33FF0000; // Semi-transparent highlights
        // The box is padded 4 px on the left and top only. isInside() uses the same bounds, so
        // hit-testing matches what is drawn.
        context.method_25294(x - 4, y - 4, x + w, y + h, color);
        // Hidden blocks get the translated hud_mud.editor.hidden text appended after a space; the
        // label sits 12 px above the block's y.
        String label = class_2561.method_43471(key).getString() + (vis ? "" : " " + class_2561.method_43471("hud_mud.editor.hidden").getString());
        context.method_25303(field_22793, label, x, y - 12, 0xFFBBBBBB);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mx = click.comp_4798(), my = click.comp_4799(); int btn = click.method_74245();
        // In every button branch, the if-else order decides which block wins where boxes overlap:
        // armor first, sat last.
        if (btn == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            if (isInside(mx, my, HudConfig.armorX, HudConfig.armorY, 60, 72)) HudConfig.showArmor = !HudConfig.showArmor;
            else if (isInside(mx, my, HudConfig.potionsX, HudConfig.potionsY, 80, 20)) HudConfig.showPotions = !HudConfig.showPotions;
            else if (isInside(mx, my, HudConfig.offhandX, HudConfig.offhandY, 40, 15)) HudConfig.showOffhand = !HudConfig.showOffhand;
            else if (isInside(mx, my, HudConfig.hpX, HudConfig.hpY, 45, 15)) HudConfig.showHp = !HudConfig.showHp;
            else if (isInside(mx, my, HudConfig.foodX, HudConfig.foodY, 45, 15)) HudConfig.showFood = !HudConfig.showFood;
            else if (isInside(mx, my, HudConfig.satX, HudConfig.satY, 45, 15)) HudConfig.showSat = !HudConfig.showSat;
            // Saves and consumes the click even when the pointer hit no box.
            HudConfig.save(); return true;
        }
        // Only the potions box reacts to the middle button; elsewhere the press falls through to
        // the left-button check and super.
        if (btn == GLFW.GLFW_MOUSE_BUTTON_MIDDLE && isInside(mx, my, HudConfig.potionsX, HudConfig.potionsY, 80, 20)) { HudConfig.fullPotions = !HudConfig.fullPotions; HudConfig.save(); return true; }

        // A left press on empty space leaves drag empty, since the last release cleared it.
        if (btn == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            if (isInside(mx, my, HudConfig.armorX, HudConfig.armorY, 60, 72)) drag = "armor";
            else if (isInside(mx, my, HudConfig.potionsX, HudConfig.potionsY, 80, 20)) drag = "potions";
            else if (isInside(mx, my, HudConfig.offhandX, HudConfig.offhandY, 40, 15)) drag = "offhand";
            else if (isInside(mx, my, HudConfig.hpX, HudConfig.hpY, 45, 15)) drag = "hp";
            else if (isInside(mx, my, HudConfig.foodX, HudConfig.foodY, 45, 15)) drag = "food";
            else if (isInside(mx, my, HudConfig.satX, HudConfig.satY, 45, 15)) drag = "sat";
        }
        // Left presses still reach super after a block is picked.
        return super.method_25402(click, doubled);
    }

    /**
     * Both edges count, and the bounds extend 4 px left and up. Example: armor at 20,20 with size
     * 60x72 hits for x from 16 to 80 and y from 16 to 92.
     */
    private boolean isInside(double mx, double my, int x, int y, int w, int h) { return mx >= x - 4 && mx <= x + w && my >= y - 4 && my <= y + h; }

    @Override
    public boolean method_25403(class_11909 click, double ox, double oy) {
        // Fractions add up across events, so two offsets of 0.6 move the block 1 px.
        restX += ox; restY += oy;
        // The int cast truncates toward zero, so negative moves mirror positive ones: a rest of
        // -1.4 moves -1 and keeps -0.4.
        int dx = (int)restX, dy = (int)restY;
        restX -= dx; restY -= dy;
        // With drag empty no case matches and nothing moves, though fractions keep accumulating
        // until release resets them.
        switch(drag) {
            case "armor" -> { HudConfig.armorX += dx; HudConfig.armorY += dy; }
            case "potions" -> { HudConfig.potionsX += dx; HudConfig.potionsY += dy; }
            case "offhand" -> { HudConfig.offhandX += dx; HudConfig.offhandY += dy; }
            case "hp" -> { HudConfig.hpX += dx; HudConfig.hpY += dy; }
            case "food" -> { HudConfig.foodX += dx; HudConfig.foodY += dy; }
            case "sat" -> { HudConfig.satX += dx; HudConfig.satY += dy; }
        }
        // Returns true for every drag event, consuming it even when no block is selected.
        return true;
    }

    /**
     * Release ends the drag and drops the leftover fraction so the next drag starts clean. It
     * saves once here rather than on every move.
     */
    @Override
    public boolean method_25406(class_11909 click) { drag = ""; restX = restY = 0; HudConfig.save(); return super.method_25406(click); }
}
