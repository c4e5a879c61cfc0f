/*
 * Runs the client mod through its registered hooks. startMod deletes the saved layout, initializes
 * the mod once and sends command registration into a local dispatcher. newWorld gives each test a
 * fresh world and player, no open screen, 60 FPS, an empty HUD log and default modes. tick() fires
 * the end-of-tick event, and frame() renders the HUD and then any open screen into one context;
 * tests check that context's recorded call strings and the HUD log. HudConfig and CPSMonitor are
 * static and outlive each test, so expected positions are read from HudConfig at run time and some
 * tests restore the flags they change.
 */
package org.renvanor.hud_mud.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Drives the mod as the game does: Hud_mudClient registers its hooks once, and each test fires them
 * through the stand-ins' events, keys, dispatcher and screen.
 */
class HudMudTest {
    /**
     * One shared client for the whole run; newWorld replaces its world, player and screen before
     * each test.
     */
    static final class_310 client = class_310.method_1551();
    /**
     * Filled once by startMod; calculatorAnswersInChat runs commands through it.
     */
    static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    /**
     * The layout file the mod saves; tests parse it to check what was written.
     */
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("hud_mud.json");

    @BeforeAll
    static void startMod() throws Exception {
        // Removed first so that no layout from an earlier run is on disk when the mod starts.
        Files.deleteIfExists(CONFIG);
        // Called only once: the events keep their listeners for the whole run, so every test sees
        // the same registered hooks.
        new Hud_mudClient().onInitializeClient();
        // Fires command registration with this dispatcher, so the mod's commands end up in it.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
    }

    @BeforeEach
    void newWorld() {
        client.field_1687 = new class_638();
        client.field_1724 = new class_746();
        client.method_1507(null);
        // When true this flag empties the frame, as hudDrawsEveryBlockWhereConfigured checks, so
        // it is cleared for every test.
        client.field_1690.field_1842 = false;
        // fpsShowsAverageAndLowestSample counts on every other frame being drawn at 60.
        client.fps = 60;
        client.field_1705.log.clear();
        // hideAll, fullPotions and the modes are reset; positions and the show flags carry over
        // from earlier tests.
        HudConfig.hideAll = HudConfig.fullPotions = false;
        HudConfig.armorMode = HudConfig.clockMode = HudConfig.xyzMode = HudConfig.cpsMode = HudConfig.fpsMode = 0;
    }

    static void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client); }

    /**
     * The HUD is drawn first and the open screen second, so the editor's calls follow the HUD's in
     * the returned list.
     */
    static List<String> frame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        if (client.field_1755 != null) client.field_1755.method_25394(context, 0, 0, 0);
        return context.calls;
    }

    /**
     * Matches on a prefix that ends in a space, so colour and other trailing parts are ignored,
     * and a call at 12,30 does not match a check for 12,3.
     */
    static void assertDrawn(List<String> frame, String text, int x, int y) {
        String call = "text \"" + text + "\" at " + x + "," + y + " ";
        assertTrue(frame.stream().anyMatch(c -> c.startsWith(call)), call + " not in " + frame);
    }

    /**
     * Puts the stack in the inventory index behind the equipment slot, e.g. field_6169 goes to
     * index 39.
     */
    static void equip(class_1304 slot, String item, int count, int maxDamage, int damage) {
        client.field_1724.inventory.stacks[slot.inventorySlot] = new class_1799(new class_1792(item), count, maxDamage, damage);
    }

    /**
     * The key goes down for one tick and then up; without the release, a later openEditor would
     * not count as a new press.
     */
    static void openEditor() {
        KeyBindingHelper.setKeyPressed(GLFW.GLFW_KEY_K, true);
        tick();
        KeyBindingHelper.setKeyPressed(GLFW.GLFW_KEY_K, false);
    }

    /**
     * Needs an open screen; button 0 is left, 1 right, 2 middle.
     */
    static void mouse(int x, int y, int button) { client.field_1755.method_25402(new class_11909(x, y, button), false); }

    @Test
    void calculatorAnswersInChat() {
        // 2 * (3 + 4) gives 14, reported as the double 14.0; two numbers with no operator give the
        // error line instead.
        dispatcher.execute("calcu 2 * (3 + 4)", new FabricClientCommandSource());
        dispatcher.execute("calcu 2 3", new FabricClientCommandSource());
        assertEquals(List.of("chat: Result: 14.0", "chat error: Invalid expression"), client.field_1705.log);
    }

    @Test
    void hudDrawsEveryBlockWhereConfigured() {
        class_746 player = client.field_1724;
        // Max damage 363 and damage 63 leave 300, shown as 300/363.
        equip(class_1304.field_6169, "diamond_helmet", 1, 363, 63);
        // 1250 ticks at 20 per second are 62.5 s, shown as 01:02.
        player.effects.put("speed", new class_1293(new class_6880<>(new class_1291("effect.minecraft.speed")), 1250));
        // The offhand block shows +32: the 32 arrows in slot 5, not the 16 already in the offhand.
        equip(class_1304.field_6171, "arrow", 16, 0, 0);
        player.inventory.stacks[5] = new class_1799(new class_1792("arrow"), 32, 0, 0);
        // 19.5 health is drawn as 20 HP.
        player.health = 19.5f;
        player.hunger.foodLevel = 17;
        player.hunger.saturation = 2.5f;
        // 12.7 is drawn as 12 and -3.2 as -3, so coordinates are cut toward zero; Y keeps the
        // player's default and shows 64.
        player.x = 12.7;
        player.z = -3.2;
        player.facing = new class_2350("west");
        HudConfig.clockMode = 1;
        // In clock mode 1, 6500 is drawn as 12:30 and 18000 as 00:00: 1000 ticks make an hour,
        // with 6000 at noon.
        client.field_1687.timeOfDay = 6500;

        List<String> f = frame();
        // The armour icon and its overlay go at the block's origin, and its text 20 right and 4
        // down.
        assertTrue(f.contains("item diamond_helmet at " + HudConfig.armorX + "," + HudConfig.armorY), f::toString);
        assertTrue(f.contains("overlay diamond_helmet x1 300/363 at " + HudConfig.armorX + "," + HudConfig.armorY), f::toString);
        assertDrawn(f, "300/363", HudConfig.armorX + 20, HudConfig.armorY + 4);
        assertDrawn(f, "Spe. 01:02", HudConfig.potionsX, HudConfig.potionsY);
        assertDrawn(f, "+32", HudConfig.offhandX, HudConfig.offhandY);
        assertDrawn(f, "20 HP", HudConfig.hpX, HudConfig.hpY);
        assertDrawn(f, "17 FOOD", HudConfig.foodX, HudConfig.foodY);
        assertDrawn(f, "2.5 SAT", HudConfig.satX, HudConfig.satY);
        assertDrawn(f, "12:30", HudConfig.clockX, HudConfig.clockY);
        assertDrawn(f, "12", HudConfig.xyzX, HudConfig.xyzY);
        assertDrawn(f, "64", HudConfig.xyzX + 16, HudConfig.xyzY);
        assertDrawn(f, "-3", HudConfig.xyzX + 32, HudConfig.xyzY);
        // The CPS figure is read live, since CPSMonitor keeps clicks from earlier tests.
        assertDrawn(f, CPSMonitor.getTotalCPS() + " CPS", HudConfig.cpsX, HudConfig.cpsY);
        assertDrawn(f, "60", HudConfig.fpsX, HudConfig.fpsY);
        assertDrawn(f, "W", HudConfig.dirX, HudConfig.dirY);
        // 35 matches the 36 main slots with only slot 5 filled; the helmet and offhand do not
        // lower it.
        assertDrawn(f, "Inv: 35", HudConfig.invX, HudConfig.invY);

        // Either this flag or hideAll alone gives an empty frame.
        client.field_1690.field_1842 = true;
        assertEquals(List.of(), frame());
        client.field_1690.field_1842 = false;
        HudConfig.hideAll = true;
        assertEquals(List.of(), frame());
    }

    @Test
    void editorMovesHidesAndSaves() throws Exception {
        openEditor();
        assertInstanceOf(HudEditorScreen.class, client.field_1755);
        int x = HudConfig.clockX, y = HudConfig.clockY;
        // Pressed at 10,5 inside the clock box and dragged by 100,50: the box moves by the drag,
        // so its corner ends at x+100, y+50, not at the cursor.
        mouse(x + 10, y + 5, 0);
        client.field_1755.method_25403(new class_11909(x + 110, y + 55, 0), 100, 50);
        client.field_1755.method_25406(new class_11909(x + 110, y + 55, 0));
        assertEquals(x + 100, HudConfig.clockX);
        assertEquals(y + 50, HudConfig.clockY);
        // A right click on the moved box hides it; the editor still draws its label 12 above the
        // box (y+50-12 = y+38), in grey.
        mouse(x + 110, y + 55, 1);
        assertFalse(HudConfig.showClock);
        assertTrue(frame().contains("text \"Clock (hidden)\" at " + (x + 100) + "," + (y + 38) + " #FFBBBBBB"));
        // A left click at the top centre, 480,15 on the 960-wide screen, sets hideAll.
        mouse(client.width / 2, 15, 0);
        assertTrue(HudConfig.hideAll);

        // No save call here: the file already holds each change made in the editor.
        JsonObject saved = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        assertEquals(x + 100, saved.get("clockX").getAsInt());
        assertEquals(y + 50, saved.get("clockY").getAsInt());
        assertFalse(saved.get("showClock").getAsBoolean());
        assertTrue(saved.get("hideAll").getAsBoolean());
        // A second right click shows the clock again, and it stays moved.
        mouse(x + 110, y + 55, 1);
        assertTrue(HudConfig.showClock);
    }

    @Test
    void scrollStepsEachModeAndTheHudFollows() {
        equip(class_1304.field_6169, "diamond_helmet", 1, 363, 63);
        client.field_1724.effects.put("speed", new class_1293(new class_6880<>(new class_1291("effect.minecraft.speed")), 1250));
        openEditor();
        // Each row holds the block, its origin, the text expected after one scroll step from mode
        // 0, and where that text is drawn.
        Object[][] cases = {
                {"ARMOR", HudConfig.armorX, HudConfig.armorY, "300", HudConfig.armorX + 20, HudConfig.armorY + 4},
                {"POTIONS", HudConfig.potionsX, HudConfig.potionsY, "Speed 01:02", HudConfig.potionsX, HudConfig.potionsY},
                {"CLOCK", HudConfig.clockX, HudConfig.clockY, "06:00", HudConfig.clockX, HudConfig.clockY},
                {"XYZ", HudConfig.xyzX, HudConfig.xyzY, "X:0 Y:64 Z:0", HudConfig.xyzX, HudConfig.xyzY},
                {"CPS", HudConfig.cpsX, HudConfig.cpsY, null, HudConfig.cpsX, HudConfig.cpsY},
                {"FPS", HudConfig.fpsX, HudConfig.fpsY, "FPS: 60", HudConfig.fpsX, HudConfig.fpsY}};
        for (Object[] c : cases) {
            client.field_1705.log.clear();
            // Scrolls down one step, 1 pixel inside the block; true means the editor took the
            // event.
            assertTrue(client.field_1755.method_25401((int) c[1] + 1, (int) c[2] + 1, 0, -1));
            // Exactly one action-bar message per step.
            assertEquals(List.of("actionbar: " + c[0] + " Mode Changed"), client.field_1705.log);
            // A null row is the CPS block, whose text depends on live counts, so it is built here.
            String text = c[3] != null ? (String) c[3] : "L:" + CPSMonitor.getLeftCPS() + " R:" + CPSMonitor.getRightCPS();
            assertDrawn(frame(), text, (int) c[4], (int) c[5]);
        }
    }

    @Test
    void middleClickSwitchesPotionNames() throws Exception {
        openEditor();
        // A middle click on the potions block switches fullPotions and saves it at once.
        mouse(HudConfig.potionsX + 1, HudConfig.potionsY + 1, 2);
        assertTrue(HudConfig.fullPotions);
        assertTrue(JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject().get("fullPotions").getAsBoolean());
    }

    @Test
    void layoutSavedAndLoadedBack() throws Exception {
        HudConfig.armorX = 123;
        HudConfig.showFps = false;
        HudConfig.xyzMode = 2;
        // Round trip: save, change the values, then load them back.
        HudConfig.save();
        HudConfig.armorX = 0;
        HudConfig.showFps = true;
        HudConfig.xyzMode = 0;
        HudConfig.load();
        assertEquals(123, HudConfig.armorX);
        assertFalse(HudConfig.showFps);
        assertEquals(2, HudConfig.xyzMode);

        // A file holding only armorY changes only armorY; armorX keeps 123.
        Files.writeString(CONFIG, "{\"armorY\": 77}");
        HudConfig.load();
        assertEquals(77, HudConfig.armorY);
        assertEquals(123, HudConfig.armorX);
        // An empty, truncated or non-JSON file leaves every value as it was, and load does not
        // throw.
        for (String bad : new String[]{"", "{\"armorX\": 5,", "not json"}) {
            Files.writeString(CONFIG, bad);
            HudConfig.load();
            assertEquals(123, HudConfig.armorX, bad);
        }
        // showFps is shared with later tests, so it is turned back on.
        HudConfig.showFps = true;
    }

    @Test
    void durabilityWarningOncePerDrop() {
        // Damage on a maximum of 100 leaves 11, 10, 10, 20, 5, none and 5 percent. A title comes
        // at the first 10 but not again while durability stays low, again at 5 after it rose to
        // 20, and again at 5 after the chestplate was taken off.
        int[] damages = {89, 90, 90, 80, 95, -1, 95};
        int[] titles = {0, 1, 1, 1, 2, 2, 3};
        for (int i = 0; i < damages.length; i++) {
            // -1 marks the step where the chest slot is emptied.
            if (damages[i] < 0) client.field_1724.inventory.stacks[class_1304.field_6174.inventorySlot] = class_1799.EMPTY;
            else equip(class_1304.field_6174, "iron_chestplate", 1, 100, damages[i]);
            tick();
            assertEquals(titles[i], client.field_1705.log.stream().filter(l -> l.startsWith("title: ")).count(), "step " + i);
        }
        // The first warning names the item and the 10% it had left.
        assertEquals("title: iron_chestplate is about to break (10%)", client.field_1705.log.get(0));
    }

    @Test
    void cpsCountsEachPressOnceLeftAndRightApart() {
        class_304 attack = client.field_1690.field_1886, use = client.field_1690.field_1904;
        // Held over three ticks, the attack key counts once; released and pressed again it counts
        // a second time, and use counts once, 3 in all, all within the one second CPSMonitor
        // keeps.
        attack.setPressed(true);
        tick();
        tick();
        tick();
        attack.setPressed(false);
        tick();
        attack.setPressed(true);
        tick();
        attack.setPressed(false);
        use.setPressed(true);
        tick();
        use.setPressed(false);
        tick();
        assertDrawn(frame(), "3 CPS", HudConfig.cpsX, HudConfig.cpsY);
        // Mode 1 splits the same clicks into left and right.
        HudConfig.cpsMode = 1;
        assertDrawn(frame(), "L:2 R:1", HudConfig.cpsX, HudConfig.cpsY);
    }

    @Test
    void fpsShowsAverageAndLowestSample() throws Exception {
        // Every other test draws at 60 FPS, so 30 and 90 keep the average at 60.
        HudConfig.fpsMode = 2;
        // Frames at 30 and then 90, each after a 260 ms wait; the mode-2 line shows the current
        // 90, the average 60 and the lowest 30 as three texts side by side.
        client.fps = 30;
        Thread.sleep(260);
        frame();
        client.fps = 90;
        Thread.sleep(260);
        List<String> f = frame();
        assertDrawn(f, "FPS:90", HudConfig.fpsX, HudConfig.fpsY);
        assertDrawn(f, " AVG:60", HudConfig.fpsX + 36, HudConfig.fpsY);
        assertDrawn(f, " 1%:30", HudConfig.fpsX + 78, HudConfig.fpsY);
    }

    @Test
    void mathParserPrecedenceSignsAndErrors() {
        assertEquals(14, MathParser.evaluate("2 + 3 * 4"));
        assertEquals(20, MathParser.evaluate("(2 + 3) * 4"));
        // Subtraction and division group from the left: 10-4-3 is 3, not 9, and 8/4/2 is 1, not 4.
        assertEquals(3, MathParser.evaluate("10 - 4 - 3"));
        assertEquals(1, MathParser.evaluate("8 / 4 / 2"));
        // A leading minus applies to a number or to a bracket.
        assertEquals(6, MathParser.evaluate("-2 * -3"));
        assertEquals(-3, MathParser.evaluate("-(1 + 2)"));
        // Two numbers with no operator, a number with two points, and empty input all throw.
        for (String bad : new String[]{"2 3", "1.2.3", ""}) assertThrows(RuntimeException.class, () -> MathParser.evaluate(bad), bad);
    }

    @Test
    void clockCoordinatesAndArmorPercentRules() {
        equip(class_1304.field_6169, "diamond_helmet", 1, 363, 63);
        HudConfig.clockMode = 1;
        HudConfig.xyzMode = 2;
        HudConfig.armorMode = 2;
        client.field_1724.x = 100;
        client.field_1724.z = -15;
        List<String> f = frame();
        assertDrawn(f, "06:00", HudConfig.clockX, HudConfig.clockY);
        // Mode 2 adds the nether figures in brackets: 100/8 = 12.5 shows 12 and -15/8 = -1.875
        // shows -1, both cut toward zero.
        assertDrawn(f, "100 64 -15 (12 -1)", HudConfig.xyzX, HudConfig.xyzY);
        // Armour mode 2 shows 300/363 = 82.6% as 82%, cut rather than rounded.
        assertDrawn(f, "82%", HudConfig.armorX + 20, HudConfig.armorY + 4);

        client.field_1687.timeOfDay = 18000;
        // In the nether the brackets show the overworld figures instead: 100*8 = 800 and -15*8 =
        // -120.
        client.field_1687.dimension = new class_5321(new class_2960("the_nether"));
        f = frame();
        // 18000 shows 00:00.
        assertDrawn(f, "00:00", HudConfig.clockX, HudConfig.clockY);
        assertDrawn(f, "100 64 -15 (800 -120)", HudConfig.xyzX, HudConfig.xyzY);
    }

    @Test
    void editorPicksTheFirstBoxWhereBoxesOverlap() {
        int potionsX = HudConfig.potionsX, potionsY = HudConfig.potionsY;
        // The potions block is put on top of the armour block, so one click hits both boxes.
        HudConfig.potionsX = HudConfig.armorX;
        HudConfig.potionsY = HudConfig.armorY;
        openEditor();
        // Only armour, the first box hit, is hidden.
        mouse(HudConfig.armorX + 1, HudConfig.armorY + 1, 1);
        assertFalse(HudConfig.showArmor);
        assertTrue(HudConfig.showPotions);
        // The second click shows armour again, and the positions are restored for later tests.
        mouse(HudConfig.armorX + 1, HudConfig.armorY + 1, 1);
        HudConfig.potionsX = potionsX;
        HudConfig.potionsY = potionsY;
    }
}
