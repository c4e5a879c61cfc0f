/*
 * Draws the HUD blocks at the positions held in HudConfig: armor icons with current/max numbers,
 * active effects with remaining time, extra copies of the offhand item carried, and hp, food and
 * sat readings. render() is the single entry, called by the client HUD callback and by
 * HudEditorScreen. Each block draws when its show flag is set or when the editor is open, and in
 * the editor empty blocks get placeholder text so they stay visible and draggable. All text goes
 * through drawSafeText.
 */
package org.renvanor.hud_mud.client;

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
    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        // Nothing draws until field_1724 exists, since every block reads from it.
        if (client.field_1724 == null) return;

        // True only while the editor is the open screen; it forces all six blocks on and enables
        // their placeholders.
        boolean isEdit = client.field_1755 instanceof HudEditorScreen;

        // --- БЛОК 1: БРОНЯ ---
        if (HudConfig.showArmor || isEdit) {
            renderArmor(context, client);
        }

        // --- БЛОК 2: ЗЕЛЬЯ ---
        if (HudConfig.showPotions || isEdit) {
            renderPotions(context, client, isEdit);
        }

        // --- БЛОК 3: ОФФХЕНД ---
        if (HudConfig.showOffhand || isEdit) {
            renderOffhand(context, client, isEdit);
        }

        // --- СТАТИСТИКА ---
        if (HudConfig.showHp || isEdit) {
            renderHp(context, client);
        }

        if (HudConfig.showFood || isEdit) {
            renderFood(context, client);
        }

        if (HudConfig.showSat || isEdit) {
            renderSat(context, client);
        }
    }

    private static void renderArmor(class_332 context, class_310 client) {
        // ay is a local copy, so stacking icons never changes the stored position.
        int ax = HudConfig.armorX, ay = HudConfig.armorY;
        // Экипировка (Шлем, Нагрудник, Ноги, Ботинки)
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            class_1799 stack = client.field_1724.method_6118(slot);
            if (!stack.method_7960()) {
                context.method_51427(stack, ax, ay);
                context.method_51431(client.field_1772, stack, ax, ay); // Оверлей предмета поверх иконки

                if (stack.method_7963()) {
                    // Shows remaining over maximum: a max of 363 with method_7919 at 63 reads
                    // 300/363, drawn 20 px right of the icon.
                    String dur = (stack.method_7936() - stack.method_7919()) + "/" + stack.method_7936();
                    drawSafeText(context, dur, ax + 20, ay + 4, 0xFFFFFFFF);
                }

                // Advances only for non-empty slots, so empty slots leave no gap. With only the
                // first and last slot filled, the two sit 18 px apart.
                ay += 18; // Спускаемся ниже
            }
        }
    }

    private static void renderPotions(class_332 context, class_310 client, boolean isEdit) {
        int px = HudConfig.potionsX, py = HudConfig.potionsY;
        Collection<class_1293> effects = client.field_1724.method_6026();

        // Outside the editor an empty list draws nothing; inside it, the demo line keeps the block
        // visible.
        if (effects.isEmpty() && isEdit) { // DEMO
            drawSafeText(context, "[POTIONS: DEMO]", px, py, 0xFFFF00FF);
            return;
        }

        for (class_1293 effect : effects) {
            // The value is divided by 20, then split into minutes and seconds: 1250 becomes 62,
            // shown as 01:02.
            int duration = effect.method_5584() / 20;
            String time = String.format("%02d:%02d", duration / 60, duration % 60);
            String name = class_2561.method_43471(effect.method_5579().comp_349().method_5567()).getString();
            // The short form keeps the first three characters of the translated name plus a dot,
            // so Speed at 62 gives Spe. 01:02. Names of three characters or fewer stay whole.
            String out = HudConfig.fullPotions ? name + " " + time : (name.length() > 3 ? name.substring(0, 3) : name) + ". " + time;
            drawSafeText(context, out, px, py, 0xFFFFFFFF);
            // Each effect takes its own line, 10 px below the previous one.
            py += 10;
        }
    }

    private static void renderOffhand(class_332 context, class_310 client, boolean isEdit) {
        class_1799 off = client.field_1724.method_6079();
        // The placeholder appears only for an empty offhand in the editor; outside it, an empty
        // offhand draws nothing.
        if (off.method_7960() && isEdit) {
            drawSafeText(context, "+99 ITEM", HudConfig.offhandX, HudConfig.offhandY, 0xFF00FF00);
        } else if (!off.method_7960()) {
            int total = 0;
            for (int i = 0; i < client.field_1724.method_31548().method_5439(); i++) {
                // Adds the count of every inventory slot whose stack matches the offhand stack's
                // item, by method_31574.
                if (client.field_1724.method_31548().method_5438(i).method_31574(off.method_7909())) {
                    total += client.field_1724.method_31548().method_5438(i).method_7947();
                }
            }
            // Example: a total of 90 with 16 in the offhand gives +74. Outside the editor only a
            // positive result draws; inside it, a non-positive result shows +0.
            int plusN = total - off.method_7947();
            if (plusN > 0 || isEdit) drawSafeText(context, "+" + (plusN > 0 ? plusN : 0), HudConfig.offhandX, HudConfig.offhandY, 0xFF00FF00);
        }
    }

    private static void renderHp(class_332 context, class_310 client) {
        // Sums method_6032 and method_6067 and passes the total through class_3532.method_15386
        // before printing. The colour turns gold-like whenever method_6067 is above zero.
        float hp = client.field_1724.method_6032() + client.field_1724.method_6067();
        int color = client.field_1724.method_6067() > 0 ? 0xFFFFD700 : 0xFFFF5555;
        drawSafeText(context, class_3532.method_15386(hp) + " " + class_2561.method_43471("hud_mud.stats.hp").getString(), HudConfig.hpX, HudConfig.hpY, color);
    }

    private static void renderFood(class_332 context, class_310 client) {
        int food = client.field_1724.method_7344().method_7586();
        drawSafeText(context, food + " " + class_2561.method_43471("hud_mud.stats.food").getString(), HudConfig.foodX, HudConfig.foodY, 0xFFFFAA00);
    }

    private static void renderSat(class_332 context, class_310 client) {
        float sat = client.field_1724.method_7344().method_7589();
        // String.format uses the default locale, so the single decimal digit may follow a comma
        // rather than a dot.
        drawSafeText(context, String.format("%.1f", sat) + " " + class_2561.method_43471("hud_mud.stats.sat").getString(), HudConfig.satX, HudConfig.satY, 0xFFFFCC00);
    }

    /**
     * Fetches the client's field_1772 on each call and forwards text, position and ARGB colour
     * unchanged.
     */
    private static void drawSafeText(class_332 context, String text, int x, int y, int color) {
        context.method_25303(class_310.method_1551().field_1772, text, x, y, color);
    }
}
