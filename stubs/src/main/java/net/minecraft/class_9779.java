// Stand-in for Minecraft's RenderTickCounter, handed to the HUD callback; nothing the mod reads.
package net.minecraft;

public class class_9779 {
}
