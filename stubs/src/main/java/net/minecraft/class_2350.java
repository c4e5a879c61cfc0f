// Stand-in for Minecraft's Direction: known by its name, e.g. north.
package net.minecraft;

public record class_2350(String method_15434) {
}
