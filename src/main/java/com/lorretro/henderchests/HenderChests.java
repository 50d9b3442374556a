package com.lorretro.henderchests;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;

public class HenderChests implements ModInitializer {

    @Override
    public void onInitialize() {
        ServerLifecycleEvents.SERVER_STARTING.register(CommonClass::onServerStarting);
        ServerLifecycleEvents.SERVER_STARTING.register(server -> CommonClass.onCommandRegister(server.method_3734().method_9235()));
        LPIntegration.isLuckPermsLoaded = FabricLoader.getInstance().isModLoaded("luckperms");
        CommonClass.init(FabricLoader.getInstance().getConfigDir().toString());
    }
}
