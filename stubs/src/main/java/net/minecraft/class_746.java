// Stand-in for Minecraft's ClientPlayerEntity: a new player at 0 64 0 facing south; the host changes its fields.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_746 {
    public final class_1661 inventory = new class_1661();
    public final class_1702 hunger = new class_1702();
    /** Effects by translation key, so that one effect given again replaces the first. */
    public final Map<String, class_1293> effects = new LinkedHashMap<>();
    public float health = 20, absorption;
    public double x, y = 64, z;
    public class_2350 facing = new class_2350("south");

    public class_1799 method_6118(class_1304 slot) { return inventory.stacks[slot.inventorySlot]; }

    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

    public Collection<class_1293> method_6026() { return effects.values(); }

    public class_1661 method_31548() { return inventory; }

    public float method_6032() { return health; }

    public float method_6067() { return absorption; }

    public class_1702 method_7344() { return hunger; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_2350 method_5735() { return facing; }
}
