/*
 * Holds the HUD layout as public static fields that the renderer and editor read and change
 * directly, and persists them as pretty-printed JSON in the Fabric config directory. save()
 * snapshots the statics into a fresh ConfigData and writes it whole. load() reads a ConfigData
 * back and copies each field into the statics. Both print and swallow any exception, so a failed
 * load leaves the statics as they were.
 */
package org.renvanor.hud_mud.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class HudConfig {
    /**
     * Each pair is passed straight as the x,y of the draw calls in HudRenderer and
     * HudEditorScreen; the editor shifts them by whole pixels.
     */
    public static int armorX = 20, armorY = 20;
    public static int potionsX = 20, potionsY = 100;
    public static int offhandX = 150, offhandY = 200;
    public static int hpX = 50, hpY = 220;
    public static int foodX = 100, foodY = 220;
    public static int satX = 150, satY = 220;

    public static boolean fullPotions = false;
    public static boolean showArmor = true, showPotions = true, showOffhand = true;
    public static boolean showHp = true, showFood = true, showSat = true;

    private static final File FILE = FabricLoader.getInstance().getConfigDir().resolve("hud_mud.json").toFile();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void save() {
        // FileWriter truncates the file, so every save rewrites all fields rather than merging.
        try (FileWriter writer = new FileWriter(FILE)) { GSON.toJson(new ConfigData(), writer); }
        catch (Exception e) { e.printStackTrace(); }
    }

    public static void load() {
        // With no file, the defaults above stay in force until the first save() creates it.
        if (!FILE.exists()) return;
        try (FileReader reader = new FileReader(FILE)) {
            ConfigData d = GSON.fromJson(reader, ConfigData.class);
            // Gson returns null for an empty file, which leaves the current values untouched.
            if (d != null) {
                armorX = d.armorX; armorY = d.armorY; potionsX = d.potionsX; potionsY = d.potionsY;
                offhandX = d.offhandX; offhandY = d.offhandY; hpX = d.hpX; hpY = d.hpY;
                foodX = d.foodX; foodY = d.foodY; satX = d.satX; satY = d.satY;
                fullPotions = d.fullPotions;
                showArmor = d.showArmor; showPotions = d.showPotions; showOffhand = d.showOffhand;
                showHp = d.showHp; showFood = d.showFood; showSat = d.showSat;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Environment(EnvType.CLIENT)
    private static class ConfigData {
        int armorX = HudConfig.armorX, armorY = HudConfig.armorY;
        int potionsX = HudConfig.potionsX, potionsY = HudConfig.potionsY;
        int offhandX = HudConfig.offhandX, offhandY = HudConfig.offhandY;
        int hpX = HudConfig.hpX, hpY = HudConfig.hpY, foodX = HudConfig.foodX, foodY = HudConfig.foodY, satX = HudConfig.satX, satY = HudConfig.satY;
        boolean fullPotions = HudConfig.fullPotions;
        boolean showArmor = HudConfig.showArmor, showPotions = HudConfig.showPotions, showOffhand = HudConfig.showOffhand;
        boolean showHp = HudConfig.showHp, showFood = HudConfig.showFood, showSat = HudConfig.showSat;
    }
}
