/*
 * Fabric common entry point; its onInitialize body is empty.
 */
package org.renvanor.hud_mud;

import net.fabricmc.api.ModInitializer;

public class Hud_mud implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
