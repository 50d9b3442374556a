// Stand-in for the dedicated server's main: starts the mods and the server, runs console lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import me.lucko.luckperms.LuckPermsStandIn;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2797;
import net.minecraft.class_3222;

public class Main {
    public static MinecraftServer server;

    public static void main(String[] args) throws Exception {
        start(Boolean.getBoolean("luckperms"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            run(line);
        }
        // Saves only the overworld's persistent state, whereas a real stop also saves chunks and
        // player data.
        server.save();
    }

    public static void start(boolean luckPerms) throws Exception {
        if (luckPerms) {
            LuckPermsStandIn.enable();
        }
        FabricLoader.getInstance().initializeMods();
        server = new MinecraftServer();
        ServerLifecycleEvents.SERVER_STARTING.forEach(listener -> listener.accept(server));
    }

    public static void run(String line) {
        String[] words = line.split(" ");
        if (words[0].equals("op")) {
            // Only sets an in-memory flag; the real op command also writes the operator list to
            // disk.
            server.player(words[1]).op = true;
        } else if (line.equals("reload")) {
            server.commandManager = new class_2170();
        } else if (words[0].equals("lp")) {
            LuckPermsStandIn.set(words[3], server.player(words[2]).method_5667(), words[5], words[6]);
        } else {
            class_3222 player = line.startsWith("/") ? null : server.player(words[0]);
            String rest = player == null ? line : line.substring(words[0].length()).trim();
            if (rest.startsWith("/")) {
                server.method_3734().execute(new class_2168(server, player), rest.substring(1));
            } else if (rest.startsWith("put ")) {
                if (player.menu != null) {
                    player.menu.inventory.method_5447(Integer.parseInt(words[2]), new class_1799(words[3], Integer.parseInt(words[4])));
                }
            } else if (rest.equals("close")) {
                player.method_7346();
            } else {
                player.networkHandler.method_12048(new class_2797(rest));
            }
        }
    }
}
