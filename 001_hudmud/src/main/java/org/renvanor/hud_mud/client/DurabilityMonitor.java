/*
 * Warns once per tracked equipment slot when an item's remaining durability falls to 10% or below.
 * Each client tick, checkDurability walks six slots, and checkSlot computes the remaining
 * fraction. warnedSlots remembers whether the current low state was already announced, so the
 * message fires once. It rearms only when the slot empties, holds a stack for which method_7963 is
 * false, or climbs back above 10%.
 */
package org.renvanor.hud_mud.client;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class DurabilityMonitor {
    /**
     * Static state that persists between ticks. True means the slot's present low state has
     * already been reported.
     */
    private static final Map<class_1304, Boolean> warnedSlots = new HashMap<>();

    static {
        // Armor slots plus both hands are tracked.
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5925() == class_1304.class_1305.field_6178 || slot == class_1304.field_6173 || slot == class_1304.field_6171) {
                warnedSlots.put(slot, false);
            }
        }
    }

    public static void checkDurability(class_310 client) {
        // Skipped while field_1724 is null, since every checkSlot call reads from it.
        if (client.field_1724 == null) return;

        checkSlot(client, class_1304.field_6169);
        checkSlot(client, class_1304.field_6174);
        checkSlot(client, class_1304.field_6172);
        checkSlot(client, class_1304.field_6166);
        checkSlot(client, class_1304.field_6173);
        checkSlot(client, class_1304.field_6171);
    }

    private static void checkSlot(class_310 client, class_1304 slot) {
        class_1799 stack = client.field_1724.method_6118(slot);
        // Resetting here means a replaced or removed item can trigger a fresh warning later.
        if (stack.method_7960() || !stack.method_7963()) {
            warnedSlots.put(slot, false);
            return;
        }

        int max = stack.method_7936();
        int current = max - stack.method_7919();
        // Example: max 250 with method_7919 at 230 gives current 20 and percent 0.08, which
        // reports 8. The int cast truncates, so 0.099 reports 9.
        float percent = (float) current / max;

        if (percent <= 0.10f) {
            // getOrDefault treats any slot missing from the map as not yet warned.
            if (!warnedSlots.getOrDefault(slot, false)) {
                showWarning(client, stack, (int)(percent * 100));
                warnedSlots.put(slot, true);
            }
        } else {
            warnedSlots.put(slot, false);
        }
    }

    private static void showWarning(class_310 client, class_1799 stack, int percentVal) {
        class_2561 itemName = stack.method_7964();
        // The translated key receives the item name and the whole percentage as arguments.
        var warningText = class_2561.method_43469("hud_mud.warning.break", itemName, percentVal);

        client.field_1705.method_34002(warningText);
        client.field_1705.method_34004(class_2561.method_43473());
    }
}
