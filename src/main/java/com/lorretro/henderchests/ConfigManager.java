/*
 * Reads and writes the mod's JSON settings with Gson in a configurable folder, and copies a
 * bundled README next to them. init must run first to set configDir. It then loads the config,
 * writing defaults if the file is absent, saves it back and copies the readme. CONFIG holds the
 * live settings that the commands read.
 */
package com.lorretro.henderchests;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class ConfigManager {
    /**
     * Pretty printing keeps the file readable for hand edits, and HTML escaping is off so
     * characters such as < or = are written as they are.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private static final String CONFIG_FILE_NAME = "HenderChests.json";
    public static ModConfig CONFIG = new ModConfig();
    public static Path configDir = Path.of("config");

    public static void init(String cfgDir) {
        configDir = Path.of(cfgDir);

        loadModConfig();
        // Saving right after loading rewrites the file in the current shape. Fields missing from
        // an older file keep their ModConfig initializer values and are then written out.
        saveModConfig();
        copyReadme();
    }

    private static void copyReadme() {
        Path targetFile = configDir.resolve("README.txt");

        try (InputStream in = ConfigManager.class.getResourceAsStream("/README.txt")) {
            if (in == null) {
                Constants.LOG.info("Error copying readme.");
                return;
            }
            // REPLACE_EXISTING means the readme is overwritten on every start.
            Files.copy(in, targetFile, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Constants.LOG.info(e.getLocalizedMessage());
        }
    }

    public static void loadModConfig() {
        File file = new File(configDir.toString(), CONFIG_FILE_NAME);
        CONFIG = loadConfig(file, ModConfig.class, new ModConfig());
    }

    public static void saveModConfig() {
        File file = new File(configDir.toString(), CONFIG_FILE_NAME);
        saveConfig(file, CONFIG);
    }

    public static <T> T loadConfig(File file, Class<T> type, T defaultValue) {
        if (!file.exists()) {
            // A missing file is created with the defaults so that users have something to edit.
            saveConfig(file, defaultValue);
            return defaultValue;
        }
        try (FileReader reader = new FileReader(file)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            Constants.LOG.info("Failed to load config: {}", file.getName());
            return defaultValue;
        }
    }

    public static <T> void saveConfig(File file, T config) {
        try {
            // Creates the folder chain first, because FileWriter fails when the parent directory
            // does not exist.
            file.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(file)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            Constants.LOG.info("Failed to save config: {}", file.getName());
        }
    }
}
