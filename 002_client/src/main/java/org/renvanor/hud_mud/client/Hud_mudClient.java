/*
 * Client entry point: it loads HudConfig first and then wires the mod into the client. It
 * registers the K edit key and a per-tick handler that opens the HUD editor and runs
 * DurabilityMonitor. The same handler turns held attack and use keys into single click events for
 * CPSMonitor. A HUD render callback calls HudRenderer.render unless the editor screen is open or
 * the client option field_1842 is set, and a client command "calcu" evaluates an expression with
 * MathParser.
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
    /**
     * These flags hold whether each key was down on the previous tick. A click is counted only on
     * the tick the key goes from up to down, so holding a key counts as one click.
     */
    private boolean wasAttackDown = false;
    private boolean wasUseDown = false;

    @Override
    public void onInitializeClient() {
        // The config is loaded before any callback is registered, so the first tick and the first
        // HUD render already use the saved values.
        HudConfig.load();

        editKey = KeyBindingHelper.registerKeyBinding(new class_304("key.hud_mud.edit", GLFW.GLFW_KEY_K, class_304.class_11900.field_62556));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (editKey.method_1436()) {
                client.method_1507(new HudEditorScreen(null));
            }
            DurabilityMonitor.checkDurability(client);
            
            // The attack key's state is checked once per client tick. This means two presses
            // within a single tick count as one click.
            if (client.field_1690.field_1886.method_1434()) {
                if (!wasAttackDown) CPSMonitor.onClick(true);
                wasAttackDown = true;
            } else wasAttackDown = false;

            if (client.field_1690.field_1904.method_1434()) {
                if (!wasUseDown) CPSMonitor.onClick(false);
                wasUseDown = true;
            } else wasUseDown = false;
        });

        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            // The normal HUD is suppressed while the editor screen is open and while field_1842 is
            // set.
            if (!(class_310.method_1551().field_1755 instanceof HudEditorScreen) && !class_310.method_1551().field_1690.field_1842) {
                HudRenderer.render(drawContext);
            }
        });

        registerCalculator();
    }

    private void registerCalculator() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // The greedy string argument takes the whole rest of the command line, spaces
            // included, as the expression.
            dispatcher.register(ClientCommandManager.literal("calcu")
                    .then(ClientCommandManager.argument("expression", StringArgumentType.greedyString())
                            .executes(context -> {
                                String expr = StringArgumentType.getString(context, "expression");
                                try {
                                    double result = MathParser.evaluate(expr);
                                    context.getSource().sendFeedback(class_2561.method_43469("hud_mud.calculator.result", result));
                                } catch (Exception e) {
                                    context.getSource().sendError(class_2561.method_43471("hud_mud.calculator.error"));
                                }
                                // The command reports 1 whether or not evaluation succeeded.
                                return 1;
                            })
                    )
            );
        });
    }
}
