// Stand-in for Minecraft's ItemStack: an item, a count, and its durability where it has one.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0, 0, 0);
    private final class_1792 item;
    private final int count, maxDamage, damage;

    public class_1799(class_1792 item, int count, int maxDamage, int damage) {
        this.item = item;
        this.count = count;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    public boolean method_7960() { return item == null || count <= 0; }

    public boolean method_7963() { return maxDamage > 0; }

    public int method_7936() { return maxDamage; }

    public int method_7919() { return damage; }

    /**
     * Gives the bare item name, unlike Minecraft, which gives the translated display name.
     */
    public class_2561 method_7964() { return class_2561.method_43470(item == null ? "Air" : item.name()); }

    public class_1792 method_7909() { return item; }

    public boolean method_31574(class_1792 other) { return item != null && item.equals(other); }

    public int method_7947() { return count; }
}
