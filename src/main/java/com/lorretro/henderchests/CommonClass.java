/*
 * Routes loader events: init sets the config folder, server start stores the server for data
 * lookups, and command registration goes to ModCommands.
 */
package com.lorretro.henderchests;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;

public class CommonClass {
    /**
     * Null until onServerStarting runs, and PlayerHenderChestData.getUserData depends on it.
     */
    public static MinecraftServer SERVER;

    public static void init(String configDir) {
        ConfigManager.init(configDir + "/HenderChests/");
    }

    public static void onServerStarting(MinecraftServer server) {
        SERVER = server;
    }

    public static void onCommandRegister(CommandDispatcher<class_2168> dispatcher) {
        ModCommands.buildCommands(dispatcher);
    }
}
