// Stand-in for Minecraft's CommandRegistryAccess, handed to command registration; nothing the mod reads.
package net.minecraft;

public class class_7157 {
}
