// Stand-in for Minecraft's StatusEffect: known by its translation key.
package net.minecraft;

public record class_1291(String method_5567) {
}
