/*
 * Holds the HUD layout and display options as mutable static fields and persists them as
 * pretty-printed JSON in hud_mud.json under the loader's config directory. save() snapshots the
 * statics through ConfigData, whose field initializers copy each static when it is constructed,
 * and Gson writes that object. load() parses the file into a ConfigData and copies each field
 * back. A new option must be added to the statics, to ConfigData and to the copy list in load(),
 * or it won't persist. I/O and parse errors are only printed, and the current values stay in
 * place.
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
    public static int armorX = 20, armorY = 20;
    public static int potionsX = 20, potionsY = 100;
    public static int offhandX = 150, offhandY = 200;
    public static int hpX = 50, hpY = 220, foodX = 100, foodY = 220, satX = 150, satY = 220;
    public static int clockX = 20, clockY = 250, xyzX = 20, xyzY = 270, cpsX = 20, cpsY = 290, fpsX = 20, fpsY = 10;
    public static int dirX = 150, dirY = 10;
    public static int invX = 200, invY = 200;

    public static boolean showArmor = true, showPotions = true, showOffhand = true;
    public static boolean showHp = true, showFood = true, showSat = true;
    public static boolean showClock = true, showXyz = true, showCps = true, showFps = true;
    public static boolean showDir = true;
    public static boolean showInv = true;
    public static boolean fullPotions = false;
    
    /**
     * Mode indexes; HudEditorScreen.cycleMode wraps armor, xyz and fps through 0 to 2, and clock
     * and cps through 0 to 1.
     */
    public static int armorMode = 0;
    public static int clockMode = 0;
    public static int xyzMode = 0;
    public static int cpsMode = 0;
    public static int fpsMode = 0;

    /**
     * Global switch flipped by the editor's top button and saved along with everything else.
     */
    public static boolean hideAll = false;

    /**
     * Resolved once when the class initializes, so the path is fixed for the session.
     */
    private static final File FILE = FabricLoader.getInstance().getConfigDir().resolve("hud_mud.json").toFile();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void save() {
        try (FileWriter writer = new FileWriter(FILE)) {
            GSON.toJson(new ConfigData(), writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void load() {
        // A missing file leaves the defaults declared above untouched.
        if (!FILE.exists()) return;
        try (FileReader reader = new FileReader(FILE)) {
            // Gson builds ConfigData through its no-argument constructor, so keys absent from the
            // file keep the current static values; an empty file yields null, hence the check
            // below.
            ConfigData d = GSON.fromJson(reader, ConfigData.class);
            if (d != null) {
                armorX = d.armorX; armorY = d.armorY;
                potionsX = d.potionsX; potionsY = d.potionsY;
                offhandX = d.offhandX; offhandY = d.offhandY;
                hpX = d.hpX; hpY = d.hpY; foodX = d.foodX; foodY = d.foodY; satX = d.satX; satY = d.satY;
                clockX = d.clockX; clockY = d.clockY; xyzX = d.xyzX; xyzY = d.xyzY; cpsX = d.cpsX; cpsY = d.cpsY;
                fpsX = d.fpsX; fpsY = d.fpsY;
                dirX = d.dirX; dirY = d.dirY;
                invX = d.invX; invY = d.invY;
                fullPotions = d.fullPotions;
                showArmor = d.showArmor; showPotions = d.showPotions; showOffhand = d.showOffhand;
                showHp = d.showHp; showFood = d.showFood; showSat = d.showSat;
                showClock = d.showClock; showXyz = d.showXyz; showCps = d.showCps; showFps = d.showFps;
                showDir = d.showDir;
                showInv = d.showInv;
                armorMode = d.armorMode; clockMode = d.clockMode; xyzMode = d.xyzMode; cpsMode = d.cpsMode; fpsMode = d.fpsMode;
                hideAll = d.hideAll;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Environment(EnvType.CLIENT)
    private static class ConfigData {
        int armorX = HudConfig.armorX, armorY = HudConfig.armorY;
        int potionsX = HudConfig.potionsX, potionsY = HudConfig.potionsY;
        int offhandX = HudConfig.offhandX, offhandY = HudConfig.offhandY;
        int hpX = HudConfig.hpX, hpY = HudConfig.hpY, foodX = HudConfig.foodX, foodY = HudConfig.foodY, satX = HudConfig.satX, satY = HudConfig.satY;
        int clockX = HudConfig.clockX, clockY = HudConfig.clockY, xyzX = HudConfig.xyzX, xyzY = HudConfig.xyzY, cpsX = HudConfig.cpsX, cpsY = HudConfig.cpsY;
        int fpsX = HudConfig.fpsX, fpsY = HudConfig.fpsY;
        int dirX = HudConfig.dirX, dirY = HudConfig.dirY;
        int invX = HudConfig.invX, invY = HudConfig.invY;
        boolean fullPotions = HudConfig.fullPotions;
        boolean showArmor = HudConfig.showArmor, showPotions = HudConfig.showPotions, showOffhand = HudConfig.showOffhand;
        boolean showHp = HudConfig.showHp, showFood = HudConfig.showFood, showSat = HudConfig.showSat;
        boolean showClock = HudConfig.showClock, showXyz = HudConfig.showXyz, showCps = HudConfig.showCps, showFps = HudConfig.showFps;
        boolean showDir = HudConfig.showDir;
        boolean showInv = HudConfig.showInv;
        int armorMode = HudConfig.armorMode, clockMode = HudConfig.clockMode, xyzMode = HudConfig.xyzMode, cpsMode = HudConfig.cpsMode, fpsMode = HudConfig.fpsMode;
        boolean hideAll = HudConfig.hideAll;
    }
}
