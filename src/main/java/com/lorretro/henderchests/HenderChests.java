/*
 * Fabric entry point: registers the server-start and command-registration hooks, records whether
 * LuckPerms is loaded, then runs config setup in Fabric's config folder.
 */
package com.lorretro.henderchests;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;

public class HenderChests implements ModInitializer {

    @Override
    public void onInitialize() {
        ServerLifecycleEvents.SERVER_STARTING.register(CommonClass::onServerStarting);
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> CommonClass.onCommandRegister(dispatcher));
        // Stored statically so that later permission checks and limit lookups can choose between
        // LuckPerms and the config.
        LPIntegration.isLuckPermsLoaded = FabricLoader.getInstance().isModLoaded("luckperms");
        CommonClass.init(FabricLoader.getInstance().getConfigDir().toString());
    }
}
