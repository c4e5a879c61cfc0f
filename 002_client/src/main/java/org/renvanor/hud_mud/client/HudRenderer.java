/*
 * Draws the client HUD overlay: each element reads live player, world or client state and draws it
 * as text or an item icon at a position and in a mode taken from the static fields of HudConfig.
 * render is the single entry point; it checks the hide-all and per-element flags, then calls the
 * private element renderers in a fixed order. Each renderer builds its own string and draws it
 * through drawSafeText, except the multi-colour coordinate and FPS layouts, which draw their
 * pieces directly and measure string widths to place them. CPS and FPS figures come from
 * CPSMonitor and FPSMonitor.
 */
package org.renvanor.hud_mud.client;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public class HudRenderer {
    /**
     * Nothing is drawn when hideAll is set or when there is no player (field_1724 is null). Every
     * element renderer dereferences the player without checking it, so they rely on this guard.
     */
    public static void render(class_332 context) {
        if (HudConfig.hideAll) return;
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        // While the current screen is a HudEditorScreen, every element is drawn whatever its
        // toggle, and some renderers draw placeholders so empty elements can still be seen. The
        // HUD callback in Hud_mudClient does not call render while that screen is open.
        boolean isEdit = (client.field_1755 instanceof HudEditorScreen);

        // Elements are drawn in this order, so an element drawn later paints over an earlier one
        // where their configured positions overlap.
        if (isEdit || HudConfig.showArmor) renderArmor(context, client);
        if (isEdit || HudConfig.showPotions) renderPotions(context, client, isEdit);

        if (isEdit || HudConfig.showOffhand) renderOffhand(context, client, isEdit);
        if (isEdit || HudConfig.showHp) renderHp(context, client);
        if (isEdit || HudConfig.showFood) renderFood(context, client);
        if (isEdit || HudConfig.showSat) renderSat(context, client);
        if (isEdit || HudConfig.showClock) renderClock(context, client);
        if (isEdit || HudConfig.showXyz) renderXYZ(context, client);
        if (isEdit || HudConfig.showCps) renderCPS(context, client);
        if (isEdit || HudConfig.showFps) renderFPS(context, client);
        if (isEdit || HudConfig.showDir) renderDirection(context, client);
        if (isEdit || HudConfig.showInv) renderInventory(context, client);
    }

    /**
     * The four slots are visited top to bottom from armorX/armorY, and each slot that has an item
     * takes an 18-pixel row.
     */
    private static void renderArmor(class_332 context, class_310 client) {
        int ax = HudConfig.armorX;
        int ay = HudConfig.armorY;
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            class_1799 stack = client.field_1724.method_6118(slot);
            // An empty slot is skipped before ay is increased, so the remaining pieces move up
            // with no gap.
            if (stack.method_7960()) continue;
            context.method_51427(stack, ax, ay);
            context.method_51431(client.field_1772, stack, ax, ay); // Item overlay over the icon
            if (stack.method_7963()) {
                int max = stack.method_7936();
                int cur = max - stack.method_7919();
                // Mode 1 shows the remaining points and mode 2 a truncated percentage. Any other
                // value shows cur/max. For example, max 200 with 50 damage gives cur 150, which
                // shows as "150", "75%" or "150/200".
                String s = switch (HudConfig.armorMode) {
                    case 1 -> String.valueOf(cur);
                    case 2 -> (int)((float)cur/max*100) + "%";
                    default -> cur + "/" + max;
                };
                drawSafeText(context, s, ax + 20, ay + 4, 0xFFFFFFFF);
            }
            ay += 18;
        }
    }

    /**
     * Each active effect gets one 10-pixel line going down from potionsX/potionsY. With no
     * effects, a magenta placeholder appears only in edit mode.
     */
    private static void renderPotions(class_332 context, class_310 client, boolean isEdit) {
        int px = HudConfig.potionsX;
        int py = HudConfig.potionsY;
        Collection<class_1293> effects = client.field_1724.method_6026();
        if (effects.isEmpty()) {
            if (isEdit) drawSafeText(context, "[POTIONS]", px, py, 0xFFFF00FF);
        } else {
            for (class_1293 effect : effects) {
                // The raw duration is divided by 20 to get seconds, then split into mm:ss. For
                // example, 1830 gives 91 seconds, which shows as "01:31".
                int duration = effect.method_5584() / 20;
                String time = String.format("%02d:%02d", duration / 60, duration % 60);
                String name = class_2561.method_43471(effect.method_5579().comp_349().method_5567()).getString();
                // In short mode the translated name is cut to its first three characters and
                // followed by ". ". Names of three characters or fewer are kept whole.
                String out = HudConfig.fullPotions ? name + " " + time : (name.length() > 3 ? name.substring(0, 3) : name) + ". " + time;
                drawSafeText(context, out, px, py, 0xFFFFFFFF);
                py += 10;
            }
        }
    }

    /**
     * Shows how many more items of the offhand's item type the inventory holds, as "+N".
     */
    private static void renderOffhand(class_332 context, class_310 client, boolean isEdit) {
        class_1799 off = client.field_1724.method_6079();
        if (off.method_7960() && isEdit) {
            drawSafeText(context, "+N ITEM", HudConfig.offhandX, HudConfig.offhandY, 0xFF00FF00);
        } else if (!off.method_7960()) {
            int total = 0;
            // Every index of the inventory container is scanned, and the counts of all stacks
            // whose item matches the offhand item are added up.
            for (int i = 0; i < client.field_1724.method_31548().method_5439(); i++) {
                if (client.field_1724.method_31548().method_5438(i).method_31574(off.method_7909())) 
                    total += client.field_1724.method_31548().method_5438(i).method_7947();
            }
            // The offhand stack's own count is taken off the total. For example, a total of 80
            // with 16 in the offhand gives +64.
            int plusN = total - off.method_7947();
            // Outside edit mode nothing is drawn when there are no extra items. In edit mode the
            // value is clamped at 0, so "+0" shows instead of a negative number.
            if (plusN > 0 || isEdit) drawSafeText(context, "+" + Math.max(0, plusN), HudConfig.offhandX, HudConfig.offhandY, 0xFF00FF00);
        }
    }

    private static void renderHp(class_332 context, class_310 client) {
        // The two player values are added together and rounded by class_3532.method_15386. The
        // text turns gold instead of red whenever the method_6067 part is positive.
        float hp = client.field_1724.method_6032() + client.field_1724.method_6067();
        int color = client.field_1724.method_6067() > 0 ? 0xFFFFD700 : 0xFFFF5555;
        drawSafeText(context, class_3532.method_15386(hp) + " " + class_2561.method_43471("hud_mud.stats.hp").getString(), HudConfig.hpX, HudConfig.hpY, color);
    }

    private static void renderFood(class_332 context, class_310 client) {
        drawSafeText(context, client.field_1724.method_7344().method_7586() + " " + class_2561.method_43471("hud_mud.stats.food").getString(), HudConfig.foodX, HudConfig.foodY, 0xFFFFAA00);
    }

    private static void renderSat(class_332 context, class_310 client) {
        drawSafeText(context, String.format("%.1f", client.field_1724.method_7344().method_7589()) + " " + class_2561.method_43471("hud_mud.stats.sat").getString(), HudConfig.satX, HudConfig.satY, 0xFFFFCC00);
    }

    private static void renderClock(class_332 context, class_310 client) {
        String timeStr;
        // Clock mode 0 shows the local wall-clock time. Any other mode converts the world's tick
        // count to a clock time.
        if (HudConfig.clockMode == 0) {
            timeStr = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        } else {
            // In-game ticks to HH:mm; tick 0 corresponds to 06:00
            long time = client.field_1687.method_8532() + 6000;
            // Each 1000 ticks is one hour, and the remainder is scaled to minutes. For example,
            // 1500 + 6000 = 7500 gives 07:30, and 18000 + 6000 = 24000 wraps to 00:00.
            timeStr = String.format("%02d:%02d", (time / 1000) % 24, (time % 1000) * 60 / 1000);
        }
        drawSafeText(context, timeStr, HudConfig.clockX, HudConfig.clockY, 0xFFFFFFFF);
    }

    /**
     * The coordinates are truncated to int by the casts, so they round toward zero.
     */
    private static void renderXYZ(class_332 context, class_310 client) {
        int x = (int) client.field_1724.method_23317();
        int y = (int) client.field_1724.method_23318();
        int z = (int) client.field_1724.method_23321();
        int drawX = HudConfig.xyzX;
        int drawY = HudConfig.xyzY;

        if (HudConfig.xyzMode == 2) {
            boolean isNether = client.field_1687.method_27983().method_29177().method_12832().equals("the_nether");
            // Mode 2 also shows the matching coordinates in the other dimension. A dimension path
            // of "the_nether" multiplies by 8; any other dimension divides by 8 with integer
            // division, so x = -15 gives -1.
            int cx = isNether ? x * 8 : x / 8;
            int cz = isNether ? z * 8 : z / 8;
            drawSafeText(context, String.format("%d %d %d (%d %d)", x, y, z, cx, cz), drawX, drawY, 0xFFCCCCCC);
        } else if (HudConfig.xyzMode == 1) {
            drawSafeText(context, String.format("X:%d Y:%d Z:%d", x, y, z), drawX, drawY, 0xFFFFFFFF);
        } else {
            // Mode 0 draws x, y and z in red, green and blue. Each number starts 4 pixels after
            // the measured width of the ones before it.
            String xs = String.valueOf(x), ys = String.valueOf(y), zs = String.valueOf(z);
            context.method_25303(client.field_1772, xs, drawX, drawY, 0xFFFF5555);
            int w1 = client.field_1772.method_1727(xs) + 4;
            context.method_25303(client.field_1772, ys, drawX + w1, drawY, 0xFF55FF55);
            int w2 = w1 + client.field_1772.method_1727(ys) + 4;
            context.method_25303(client.field_1772, zs, drawX + w2, drawY, 0xFF5555FF);
        }
    }

    private static void renderCPS(class_332 context, class_310 client) {
        String text;
        if (HudConfig.cpsMode == 0) {
            text = CPSMonitor.getTotalCPS() + " CPS";
        } else {
            text = "L:" + CPSMonitor.getLeftCPS() + " R:" + CPSMonitor.getRightCPS();
        }
        drawSafeText(context, text, HudConfig.cpsX, HudConfig.cpsY, 0xFFFFFFFF);
    }

    private static void renderFPS(class_332 context, class_310 client) {
        // FPSMonitor.update runs only when this element is drawn, before its average and 1% low
        // values are read.
        FPSMonitor.update();
        int fps = client.method_47599();
        if (HudConfig.fpsMode == 2) {
            String fpsT = "FPS:" + fps;
            String avgT = " AVG:" + FPSMonitor.getAvg();
            String lowT = " 1%:" + FPSMonitor.get1PercentLow();
            int dx = HudConfig.fpsX;
            // Mode 2 places three strings one after another, moving dx by each one's measured
            // width. The leading spaces in avgT and lowT give the gaps.
            context.method_25303(client.field_1772, fpsT, dx, HudConfig.fpsY, 0xFFFFFFFF);
            dx += client.field_1772.method_1727(fpsT);
            context.method_25303(client.field_1772, avgT, dx, HudConfig.fpsY, 0xFFAAAAAA);
            dx += client.field_1772.method_1727(avgT);
            context.method_25303(client.field_1772, lowT, dx, HudConfig.fpsY, 0xFFFF5555);
        } else {
            String text = (HudConfig.fpsMode == 1) ? "FPS: " + fps : String.valueOf(fps);
            drawSafeText(context, text, HudConfig.fpsX, HudConfig.fpsY, 0xFFFFFFFF);
        }
    }

    private static void renderDirection(class_332 context, class_310 client) {
        // Only the first character of the upper-cased name is shown, so the output is a single
        // letter.
        String dir = client.field_1724.method_5735().method_15434().toUpperCase().substring(0, 1);
        drawSafeText(context, dir, HudConfig.dirX, HudConfig.dirY, 0xFFEEEEEE);
    }

    private static void renderInventory(class_332 context, class_310 client) {
        int free = 0;
        // Counts empty stacks in indexes 0 to 35 of the player inventory. The text turns red when
        // none are free.
        for (int i = 0; i < 36; i++) {
            if (client.field_1724.method_31548().method_5438(i).method_7960()) free++;
        }
        drawSafeText(context, "Inv: " + free, HudConfig.invX, HudConfig.invY, free == 0 ? 0xFFFF5555 : 0xFFFFFFFF);
    }

    /**
     * All single-colour text goes through this helper, which fetches the client's font from the
     * client singleton on each call.
     */
    private static void drawSafeText(class_332 context, String text, int x, int y, int color) {
        context.method_25303(class_310.method_1551().field_1772, text, x, y, color);
    }
}
