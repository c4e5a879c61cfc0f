// Stand-in for Minecraft's HungerManager, as a new player has it.
package net.minecraft;

public class class_1702 {
    public int foodLevel = 20;
    public float saturation = 5;

    public int method_7586() { return foodLevel; }

    public float method_7589() { return saturation; }
}
