// Stand-in for Minecraft's ClientWorld: its time of day and which dimension it is.
package net.minecraft;

public class class_638 {
    public long timeOfDay;
    public class_5321 dimension = new class_5321(new class_2960("overworld"));

    public long method_8532() { return timeOfDay; }

    public class_5321 method_27983() { return dimension; }
}
