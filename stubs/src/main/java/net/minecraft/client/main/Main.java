// Stand-in for the game's launcher with Fabric Loader: loads the mod jar, calls its entry points, then plays the
// client one typed line at a time, printing what each frame drew and what the chat, titles and action bar showed.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

public class Main {
    private static final class_310 client = class_310.method_1551();
    private static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private static final Map<String, class_1304> SLOTS = Map.of("head", class_1304.field_6169, "chest", class_1304.field_6174,
            "legs", class_1304.field_6172, "feet", class_1304.field_6166, "mainhand", class_1304.field_6173, "offhand", class_1304.field_6171);
    private static double mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        URLClassLoader mod = new URLClassLoader(new URL[]{Path.of(args[0]).toUri().toURL()}, Main.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(mod);
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(mod.findResource("fabric.mod.json").openStream(), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // The entrypoints object and both its main and client lists must be present here, and each
        // entry must be a plain class name. Fabric Loader lets a mod leave out either list and
        // also accepts adapter objects and member references.
        for (JsonElement e : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(mod, e)).onInitialize();
        for (JsonElement e : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(mod, e)).onInitializeClient();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());

        client.field_1687 = new class_638();
        client.field_1724 = new class_746();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            Consumer<Boolean> key = null;
            try { key = act(line.trim()); }
            catch (RuntimeException e) { System.out.println("  ? " + e); }
            if (key != null) key.accept(true);
            // Each input line makes exactly one tick and then one frame, unlike the game, which
            // ticks twenty times a second and draws frames between ticks on its own schedule.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            if (key != null) key.accept(false);
            frame();
        }
    }

    private static Object create(ClassLoader loader, JsonElement entrypoint) throws Exception {
        return loader.loadClass(entrypoint.getAsString()).getConstructor().newInstance();
    }

    /** Does what one line says; a key to hold down during the tick is returned. */
    private static Consumer<Boolean> act(String line) {
        if (line.startsWith("/")) {
            FabricClientCommandSource source = new FabricClientCommandSource();
            try { dispatcher.execute(line.substring(1), source); }
            catch (IllegalArgumentException e) { source.sendError(class_2561.method_43470(e.getMessage())); }
            return null;
        }
        String[] w = line.split("\\s+");
        class_746 player = client.field_1724;
        class_437 screen = client.field_1755;
        switch (w[0]) {
            case "key" -> {
                if (w[1].equals("attack")) return client.field_1690.field_1886::setPressed;
                if (w[1].equals("use")) return client.field_1690.field_1904::setPressed;
                int code = Character.toUpperCase(w[1].charAt(0)); // GLFW_KEY_A to Z are 'A' to 'Z'
                return down -> KeyBindingHelper.setKeyPressed(code, down);
            }
            case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
            // Escape clears any open screen directly, unlike the game, which asks the screen
            // whether it closes on Escape and opens the pause menu when no screen is open.
            case "esc" -> client.method_1507(null);
            case "click", "drag", "release", "scroll" -> {
                double x = Double.parseDouble(w[1]), y = Double.parseDouble(w[2]);
                class_11909 click = new class_11909(x, y, w[0].equals("scroll") ? 0 : Integer.parseInt(w[3]));
                if (screen != null) switch (w[0]) {
                    case "click" -> screen.method_25402(click, false);
                    case "drag" -> screen.method_25403(click, x - mouseX, y - mouseY);
                    case "release" -> screen.method_25406(click);
                    default -> screen.method_25401(x, y, 0, Double.parseDouble(w[3]));
                }
                mouseX = x;
                mouseY = y;
            }
            case "equip" -> player.inventory.stacks[SLOTS.get(w[1]).inventorySlot] = stack(w, 2);
            case "slot" -> player.inventory.stacks[Integer.parseInt(w[1])] = stack(w, 2);
            case "effect" -> player.effects.put(w[1], new class_1293(new class_6880<>(new class_1291("effect.minecraft." + w[1])), Integer.parseInt(w[2])));
            case "health" -> { player.health = Float.parseFloat(w[1]); player.absorption = w.length > 2 ? Float.parseFloat(w[2]) : 0; }
            case "food" -> { player.hunger.foodLevel = Integer.parseInt(w[1]); player.hunger.saturation = Float.parseFloat(w[2]); }
            case "pos" -> { player.x = Double.parseDouble(w[1]); player.y = Double.parseDouble(w[2]); player.z = Double.parseDouble(w[3]); }
            case "facing" -> player.facing = new class_2350(w[1]);
            case "dimension" -> client.field_1687.dimension = new class_5321(new class_2960(w[1]));
            case "time" -> client.field_1687.timeOfDay = Long.parseLong(w[1]);
            case "fps" -> client.fps = Integer.parseInt(w[1]);
            default -> System.out.println("  ? unknown action: " + w[0]);
        }
        return null;
    }

    /** An item stack from "item count [maxDamage damage]" at w[i]. */
    private static class_1799 stack(String[] w, int i) {
        int max = w.length > i + 3 ? Integer.parseInt(w[i + 2]) : 0;
        return new class_1799(new class_1792(w[i]), Integer.parseInt(w[i + 1]), max, max > 0 ? Integer.parseInt(w[i + 3]) : 0);
    }

    /** The HUD callback, then the open screen on top, as the game draws a frame. */
    private static void frame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        // The partial-tick delta is always 0 here, where the game passes the fraction of the
        // current tick that has elapsed.
        if (client.field_1755 != null) client.field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0);
        context.calls.forEach(c -> System.out.println("  " + c));
        client.field_1705.log.forEach(l -> System.out.println("  " + l.replace("\n", "\n  ")));
        client.field_1705.log.clear();
    }
}
