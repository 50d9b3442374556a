// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final Map<String, class_3222> players = new LinkedHashMap<>();
    class_2170 commandManager = new class_2170();
    private final class_3218 overworld = new class_3218();

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3222 player(String name) {
        // Creates unknown players on demand; real lookups give null instead.
        return players.computeIfAbsent(name, n -> new class_3222(this, n));
    }

    public void save() throws IOException {
        overworld.method_17983().save();
    }
}
