// Stand-in for Fabric API's key binding registry: keeps the bindings so that the host can press their keys.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    /** Host side: a key with this GLFW code goes down or up. */
    public static void setKeyPressed(int keyCode, boolean down) {
        for (class_304 binding : BINDINGS) if (binding.keyCode == keyCode) binding.setPressed(down);
    }
}
