/*
 * Client entry point that wires the mod together. On start it loads HudConfig before anything can
 * read or save it, then registers the edit key. It hooks three events: a tick handler that opens
 * the editor on a key press and runs the durability check, a HUD callback that draws HudRenderer
 * outside the editor, and a client command that evaluates arithmetic through MathParser.
 */
package org.renvanor.hud_mud.client;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class Hud_mudClient implements ClientModInitializer {
    private static class_304 editKey;

    @Override
    public void onInitializeClient() {
        HudConfig.load();
        // The key defaults to K and is kept in a static field so the tick handler can poll it.
        editKey = KeyBindingHelper.registerKeyBinding(new class_304("key.hud_mud.edit", GLFW.GLFW_KEY_K, class_304.class_11900.field_62556));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Opens a fresh HudEditorScreen each time method_1436 reports true; the parent
            // argument is null.
            if (editKey.method_1436()) client.method_1507(new HudEditorScreen(null));

            // Check durability
            DurabilityMonitor.checkDurability(client);
        });

        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            // Skipped while the editor is open, because HudEditorScreen renders the HUD itself,
            // and skipped when field_1690.field_1842 is set.
            if (!(class_310.method_1551().field_1755 instanceof HudEditorScreen) && !class_310.method_1551().field_1690.field_1842)
                HudRenderer.render(drawContext);
        });

        registerCalculator();
    }

    private void registerCalculator() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // The greedy string takes the rest of the line, spaces included, as the expression,
            // e.g. calcu 2 + 3 * 4.
            dispatcher.register(ClientCommandManager.literal("calcu")
                    .then(ClientCommandManager.argument("expression", StringArgumentType.greedyString())
                    .executes(context -> {
                        String expr = StringArgumentType.getString(context, "expression");
                        try {
                            double result = MathParser.evaluate(expr);
                            context.getSource().sendFeedback(class_2561.method_43469("hud_mud.calculator.result", result));
                        } catch (Exception e) {
                            // Any exception during evaluation becomes the translated error
                            // message; both paths return 1.
                            context.getSource().sendError(class_2561.method_43471("hud_mud.calculator.error"));
                        }
                        return 1;
                    })));
        });
    }
}
