// Stand-in for Minecraft 1.21.5: MutableText: a literal or a key resolved from the mods' en_us.json, with its formatting.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import standin.Launcher;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String content;
    private final boolean translatable;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        formatting.addAll(List.of(formattings));
        return this;
    }

    @Override
    public String getString() {
        // Only the mods' en_us.json files are read, once; the game reads the chosen language from
        // every resource pack.
        return translatable ? language().getOrDefault(content, content) : content;
    }

    @Override
    public String toString() {
        // The game's toString instead dumps the content and style structure.
        return formatting.isEmpty() ? getString() : getString() + " " + formatting;
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (JsonObject mod : Launcher.mods()) {
                InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
                if (in == null) continue;
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    language.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return language;
    }
}
