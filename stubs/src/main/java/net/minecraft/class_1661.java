// Stand-in for Minecraft's PlayerInventory: 0 to 35 main, 36 to 39 armour from the feet up, 40 the offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] stacks = new class_1799[41];

    public class_1661() { Arrays.fill(stacks, class_1799.EMPTY); }

    public int method_5439() { return stacks.length; }

    public class_1799 method_5438(int slot) { return stacks[slot]; }
}
