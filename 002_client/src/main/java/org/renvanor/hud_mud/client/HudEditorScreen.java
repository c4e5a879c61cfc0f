/*
 * Full-screen editor that draws every HUD widget as a tinted, labelled box over the live HUD, and
 * turns mouse input into direct edits of HudConfig's static fields. Drawing and hit testing use
 * the same per-widget sizes, so a size change must be made both in the drawArea calls and in
 * getHoveredWidget. A left press records the widget and the grab offset, dragging moves it, and
 * any release ends the drag and saves. Visibility toggles, mode changes and the hide-all button
 * save at once.
 */
package org.renvanor.hud_mud.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

/**
 * Editor for the HUD layout: left drag moves, right click toggles visibility, scroll cycles modes,
 * and a middle click on potions switches between full and short names.
 * The string widget ids must agree across getHoveredWidget, getX, getY, setPos, toggleVisibility
 * and cycleMode.
 */
@Environment(EnvType.CLIENT)
public class HudEditorScreen extends class_437 {
    /**
     * Id of the widget being dragged, or null when no drag is active; set on a left press and
     * cleared on any release.
     */
    private String dragTarget = null; 
    /**
     * Offset from the widget origin to the grab point, so the widget doesn't jump to the cursor;
     * for example, pressing at (35,30) on armor at (20,20) stores (15,10).
     */
    private int dragOffsetX, dragOffsetY;

    public HudEditorScreen(class_437 parent) {
        super(class_2561.method_43470("Editor"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Paints a translucent backdrop across the whole screen first, so the boxes and the HUD
        // are drawn over it.
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xC0101000, 0xD0101000);

        // The width and height passed here must match getHoveredWidget, because the drawn box and
        // the clickable box are computed from the same x, y, w and h.
        drawArea(context, HudConfig.armorX, HudConfig.armorY, 60, 72, "hud_mud.editor.armor", HudConfig.showArmor);
        drawArea(context, HudConfig.potionsX, HudConfig.potionsY, 80, 20, "hud_mud.editor.potions", HudConfig.showPotions);
        drawArea(context, HudConfig.offhandX, HudConfig.offhandY, 40, 15, "hud_mud.editor.offhand", HudConfig.showOffhand);
        
        drawArea(context, HudConfig.hpX, HudConfig.hpY, 45, 15, "hud_mud.stats.hp", HudConfig.showHp);
        drawArea(context, HudConfig.foodX, HudConfig.foodY, 45, 15, "hud_mud.stats.food", HudConfig.showFood);
        drawArea(context, HudConfig.satX, HudConfig.satY, 45, 15, "hud_mud.stats.sat", HudConfig.showSat);
        drawArea(context, HudConfig.clockX, HudConfig.clockY, 40, 15, "hud_mud.editor.clock", HudConfig.showClock);
        drawArea(context, HudConfig.xyzX, HudConfig.xyzY, 80, 15, "hud_mud.editor.xyz", HudConfig.showXyz);
        drawArea(context, HudConfig.cpsX, HudConfig.cpsY, 40, 15, "hud_mud.editor.cps", HudConfig.showCps);
        drawArea(context, HudConfig.fpsX, HudConfig.fpsY, 40, 15, "hud_mud.editor.fps", HudConfig.showFps);
        drawArea(context, HudConfig.dirX, HudConfig.dirY, 20, 15, "hud_mud.editor.dir", HudConfig.showDir);
        drawArea(context, HudConfig.invX, HudConfig.invY, 40, 15, "hud_mud.editor.inv", HudConfig.showInv);

        int cx = this.field_22789 / 2;
        // Hide-all button is 100 px wide, centred, and runs from y 5 to 25, the same bounds
        // method_25402 tests; its fill changes with hideAll.
        context.method_25294(cx - 50, 5, cx + 50, 25, HudConfig.hideAll ? 0xFFFF0000 : 0xFF00AA00);
        context.method_27534(this.field_22793, class_2561.method_43471("hud_mud.editor.hide_all"), cx, 10, 0xFFFFFFFF);

        // HudRenderer draws after the boxes, so its output lies on top of them.
        HudRenderer.render(context);
        
        context.method_25300(this.field_22793, "[LMB: Move] [RMB: Show/Hide] [Scroll: Mode]", cx, this.field_22790 - 20, 0xFFAAAAAA);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void drawArea(class_332 context, int x, int y, int w, int h, String key, boolean vis) {
        // Hidden widgets get a different tint and a translated suffix on their label, so they stay
        // visible and clickable in the editor.
        int color = vis ? 0x33FFFFFF : 0x33FF0000; 
        // The box reaches 4 px left of and above x,y, matching the margin in isInside().
        context.method_25294(x - 4, y - 4, x + w, y + h, color);
        String label = class_2561.method_43471(key).getString() + (vis ? "" : " " + class_2561.method_43471("hud_mud.editor.hidden").getString());
        // The label sits 12 px above the widget origin, outside its clickable box.
        context.method_25303(this.field_22793, label, x, y - 12, 0xFFBBBBBB);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mx = click.comp_4798();
        double my = click.comp_4799();
        int button = click.method_74245();

        int cx = this.field_22789 / 2;
        // The hide-all button is tested before any widget, so a widget lying under it can't take a
        // left click there; other buttons fall through to the widget checks.
        if (mx >= cx - 50 && mx <= cx + 50 && my >= 5 && my <= 25 && button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            HudConfig.hideAll = !HudConfig.hideAll;
            HudConfig.save();
            return true;
        }

        String target = getHoveredWidget(mx, my);
        // Clicks outside every widget go to the default screen handling.
        if (target == null) return super.method_25402(click, doubled);

        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) { // Left Click: Move
            dragTarget = target;
            // Stored as cursor minus origin, so method_25403 can subtract it again while dragging.
            dragOffsetX = (int)mx - getX(target);
            dragOffsetY = (int)my - getY(target);
            return true;
        } else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) { // Right Click: Show/Hide
            toggleVisibility(target);
            HudConfig.save();
            return true;
        } else if (button == GLFW.GLFW_MOUSE_BUTTON_MIDDLE && target.equals("potions")) { // Middle Click: potion names
            HudConfig.fullPotions = !HudConfig.fullPotions;
            HudConfig.save();
            return true;
        }

        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Release always clears the drag and saves, even when nothing moved, and this save is what
        // writes a dragged widget's final position.
        dragTarget = null;
        HudConfig.save();
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double ox, double oy) {
        // Requires the left button as well as a drag target, so holding another button doesn't
        // move the widget.
        if (dragTarget != null && click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            // New origin is the cursor minus the grab offset; for example, offset (15,10) with the
            // cursor at (100,80) places the widget at (85,70). No clamping is applied to the
            // result.
            setPos(dragTarget, (int)click.comp_4798() - dragOffsetX, (int)click.comp_4799() - dragOffsetY);
            return true;
        }
        return super.method_25403(click, ox, oy);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The scroll amounts are ignored: any scroll over a widget advances its mode by one step,
        // and the event is consumed even for widgets that have no modes.
        String target = getHoveredWidget(mouseX, mouseY);
        if (target != null) {
            cycleMode(target);
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Checks widgets in a fixed order and returns the first hit, so where boxes overlap the
     * earlier entry wins; for example, armor beats potions.
     */
    private String getHoveredWidget(double mx, double my) {
        if (isInside(mx, my, HudConfig.armorX, HudConfig.armorY, 60, 72)) return "armor";
        if (isInside(mx, my, HudConfig.potionsX, HudConfig.potionsY, 80, 20)) return "potions";
        if (isInside(mx, my, HudConfig.offhandX, HudConfig.offhandY, 40, 15)) return "offhand";
        if (isInside(mx, my, HudConfig.hpX, HudConfig.hpY, 45, 15)) return "hp";
        if (isInside(mx, my, HudConfig.foodX, HudConfig.foodY, 45, 15)) return "food";
        if (isInside(mx, my, HudConfig.satX, HudConfig.satY, 45, 15)) return "sat";
        if (isInside(mx, my, HudConfig.clockX, HudConfig.clockY, 40, 15)) return "clock";
        if (isInside(mx, my, HudConfig.xyzX, HudConfig.xyzY, 80, 15)) return "xyz";
        if (isInside(mx, my, HudConfig.cpsX, HudConfig.cpsY, 40, 15)) return "cps";
        if (isInside(mx, my, HudConfig.fpsX, HudConfig.fpsY, 40, 15)) return "fps";
        if (isInside(mx, my, HudConfig.dirX, HudConfig.dirY, 20, 15)) return "dir";
        if (isInside(mx, my, HudConfig.invX, HudConfig.invY, 40, 15)) return "inv";
        return null;
    }

    private boolean isInside(double mx, double my, int x, int y, int w, int h) {
        // Both edges are inclusive, and the box extends 4 px left of and above the origin only; a
        // widget at (20,20) sized 40 by 15 covers x 16 to 60 and y 16 to 35.
        return mx >= x - 4 && mx <= x + w && my >= y - 4 && my <= y + h;
    }

    /**
     * Ids come from getHoveredWidget; an unknown id yields 0.
     */
    private int getX(String target) {
        return switch(target) {
            case "armor" -> HudConfig.armorX;
            case "potions" -> HudConfig.potionsX;
            case "offhand" -> HudConfig.offhandX;
            case "hp" -> HudConfig.hpX;
            case "food" -> HudConfig.foodX;
            case "sat" -> HudConfig.satX;
            case "clock" -> HudConfig.clockX;
            case "xyz" -> HudConfig.xyzX;
            case "cps" -> HudConfig.cpsX;
            case "fps" -> HudConfig.fpsX;
            case "dir" -> HudConfig.dirX;
            case "inv" -> HudConfig.invX;
            default -> 0;
        };
    }

    private int getY(String target) {
        return switch(target) {
            case "armor" -> HudConfig.armorY;
            case "potions" -> HudConfig.potionsY;
            case "offhand" -> HudConfig.offhandY;
            case "hp" -> HudConfig.hpY;
            case "food" -> HudConfig.foodY;
            case "sat" -> HudConfig.satY;
            case "clock" -> HudConfig.clockY;
            case "xyz" -> HudConfig.xyzY;
            case "cps" -> HudConfig.cpsY;
            case "fps" -> HudConfig.fpsY;
            case "dir" -> HudConfig.dirY;
            case "inv" -> HudConfig.invY;
            default -> 0;
        };
    }

    /**
     * An unlisted id matches no case and changes nothing.
     */
    private void setPos(String target, int x, int y) {
        switch(target) {
            case "armor" -> { HudConfig.armorX = x; HudConfig.armorY = y; }
            case "potions" -> { HudConfig.potionsX = x; HudConfig.potionsY = y; }
            case "offhand" -> { HudConfig.offhandX = x; HudConfig.offhandY = y; }
            case "hp" -> { HudConfig.hpX = x; HudConfig.hpY = y; }
            case "food" -> { HudConfig.foodX = x; HudConfig.foodY = y; }
            case "sat" -> { HudConfig.satX = x; HudConfig.satY = y; }
            case "clock" -> { HudConfig.clockX = x; HudConfig.clockY = y; }
            case "xyz" -> { HudConfig.xyzX = x; HudConfig.xyzY = y; }
            case "cps" -> { HudConfig.cpsX = x; HudConfig.cpsY = y; }
            case "fps" -> { HudConfig.fpsX = x; HudConfig.fpsY = y; }
            case "dir" -> { HudConfig.dirX = x; HudConfig.dirY = y; }
            case "inv" -> { HudConfig.invX = x; HudConfig.invY = y; }
        }
    }

    /**
     * Doesn't save by itself; the caller saves after toggling.
     */
    private void toggleVisibility(String target) {
        switch(target) {
            case "armor" -> HudConfig.showArmor = !HudConfig.showArmor;
            case "potions" -> HudConfig.showPotions = !HudConfig.showPotions;
            case "offhand" -> HudConfig.showOffhand = !HudConfig.showOffhand;
            case "hp" -> HudConfig.showHp = !HudConfig.showHp;
            case "food" -> HudConfig.showFood = !HudConfig.showFood;
            case "sat" -> HudConfig.showSat = !HudConfig.showSat;
            case "clock" -> HudConfig.showClock = !HudConfig.showClock;
            case "xyz" -> HudConfig.showXyz = !HudConfig.showXyz;
            case "cps" -> HudConfig.showCps = !HudConfig.showCps;
            case "fps" -> HudConfig.showFps = !HudConfig.showFps;
            case "dir" -> HudConfig.showDir = !HudConfig.showDir;
            case "inv" -> HudConfig.showInv = !HudConfig.showInv;
        }
    }

    private void cycleMode(String target) {
        // Widgets without modes (offhand, hp, food, sat, dir, inv) clear this flag, so they
        // neither save nor show a message.
        boolean changed = true;
        switch(target) {
            // Each mode wraps by its own count; armor goes 0, 1, 2 and back to 0. For potions,
            // scrolling toggles the same fullPotions flag as a middle click.
            case "armor" -> HudConfig.armorMode = (HudConfig.armorMode + 1) % 3;
            case "potions" -> HudConfig.fullPotions = !HudConfig.fullPotions;
            case "clock" -> HudConfig.clockMode = (HudConfig.clockMode + 1) % 2;
            case "xyz" -> HudConfig.xyzMode = (HudConfig.xyzMode + 1) % 3;
            case "cps" -> HudConfig.cpsMode = (HudConfig.cpsMode + 1) % 2;
            case "fps" -> HudConfig.fpsMode = (HudConfig.fpsMode + 1) % 3;
            default -> changed = false;
        }
        if (changed) {
            HudConfig.save();
            // The message uses the upper-cased id, for example "XYZ Mode Changed".
            class_310.method_1551().field_1705.method_1758(class_2561.method_43470(target.toUpperCase() + " Mode Changed"), false);
        }
    }
}
