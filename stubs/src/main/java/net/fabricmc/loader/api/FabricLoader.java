// Stand-in for Fabric Loader: mod ids, config folder, main entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.MixinClassLoader;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public final Set<String> mods = new HashSet<>();
    private boolean initialized;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }

    public Path getConfigDir() {
        return Path.of("config");
    }

    public void initializeMods() throws Exception {
        if (initialized) {
            return;
        }
        initialized = true;
        for (JsonElement entrypoint : MixinClassLoader.modJson().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
    }
}
