/*
 * Samples a frame-rate reading from the client into a 100-slot ring buffer, at most once per 250
 * ms, so it holds roughly the last 25 seconds. From that buffer it derives an average and a lowest
 * value. update() must be called repeatedly for the buffer to fill, and the getters only read the
 * shared static buffer.
 */
package org.renvanor.hud_mud.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class FPSMonitor {
    private static final int[] frameHistory = new int[100];
    private static int index = 0;
    private static long lastCheck = 0;

    public static void update() {
        long now = System.currentTimeMillis();
        if (now - lastCheck < 250) return; // check every 250ms
        lastCheck = now;

        class_310 client = class_310.method_1551();
        int currentFps = client.method_47599();
        
        frameHistory[index] = currentFps;
        // Wraps the write index so that after 100 samples the oldest slot is overwritten; for
        // example, index 99 becomes 0.
        index = (index + 1) % frameHistory.length;
    }

    public static int getAvg() {
        long sum = 0;
        int count = 0;
        for (int f : frameHistory) {
            // Zero slots count as not yet filled and are skipped, so a fresh buffer isn't pulled
            // toward 0; a genuine reading of 0 is skipped as well.
            if (f > 0) {
                sum += f;
                count++;
            }
        }
        return count == 0 ? 0 : (int)(sum / count);
    }

    public static int get1PercentLow() {
        // Approximated by the lowest sampled FPS
        int min = Integer.MAX_VALUE;
        int validCount = 0;
        for (int f : frameHistory) {
            if (f > 0) {
                 if (f < min) min = f;
                 validCount++;
            }
        }
        return validCount == 0 ? 0 : min;
    }
}
