// Stand-in for Minecraft's RegistryKey: holds its identifier.
package net.minecraft;

public record class_5321(class_2960 method_29177) {
}
