package org.renvanor.hud_mud.client;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class CPSMonitor {
    /**
     * Click times in milliseconds, oldest first, for the attack (left) and use (right) keys.
     */
    private static final Deque<Long> leftClicks = new ArrayDeque<>();
    private static final Deque<Long> rightClicks = new ArrayDeque<>();

    public static void onClick(boolean left) {
        (left ? leftClicks : rightClicks).addLast(System.currentTimeMillis());
    }

    public static int getLeftCPS() { return count(leftClicks); }

    public static int getRightCPS() { return count(rightClicks); }

    public static int getTotalCPS() { return getLeftCPS() + getRightCPS(); }

    private static int count(Deque<Long> clicks) {
        // Clicks older than one second are dropped before counting.
        long now = System.currentTimeMillis();
        while (!clicks.isEmpty() && now - clicks.peekFirst() > 1000) clicks.pollFirst();
        return clicks.size();
    }
}
