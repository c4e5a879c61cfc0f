// Stand-in for Minecraft's Item: an item is known by its name, so items of one name are one item.
package net.minecraft;

public record class_1792(String name) {
}
