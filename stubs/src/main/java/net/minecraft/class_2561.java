// Stand-in for Minecraft's Text: literal and translatable texts, translated from every
// assets/<namespace>/lang/en_us.json on the class path; a missing key shows as itself.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class class_2561 {
    private static Map<String, String> translations;
    private final String text, key;
    private final Object[] args;

    private class_2561(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    public static class_2561 method_43470(String text) { return new class_2561(text, null, null); }

    public static class_2561 method_43471(String key) { return new class_2561(null, key, new Object[0]); }

    public static class_2561 method_43469(String key, Object... args) { return new class_2561(null, key, args); }

    public static class_2561 method_43473() { return method_43470(""); }

    public String getString() {
        if (key == null) return text;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
        return String.format(translations().getOrDefault(key, key), shown);
    }

    private static synchronized Map<String, String> translations() {
        if (translations != null) return translations;
        translations = new HashMap<>();
        try {
            // Only en_us files are read, so unlike Minecraft, which translates into the player's
            // chosen language, every text here is English.
            for (URL root : Collections.list(Thread.currentThread().getContextClassLoader().getResources("assets"))) {
                if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (var entry : Collections.list(jar.entries()))
                        if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) read(new InputStreamReader(jar.getInputStream(entry), StandardCharsets.UTF_8));
                } else try (Stream<Path> files = Files.list(Path.of(root.toURI()))) {
                    for (Path lang : files.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) read(Files.newBufferedReader(lang));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("language files unreadable", e);
        }
        return translations;
    }

    private static void read(Reader reader) throws IOException {
        try (reader) { translations.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType())); }
    }
}
