package com.lorretro.henderchests;

/**
 * Settings that ConfigManager serializes to HenderChests.json. The field initializers are the
 * defaults used when that file is first created.
 */
public class ModConfig {

    public boolean enableLuckPermsIntegration = true;
    public boolean chatShortcutEnabled = true;
    public int defaultNumberOfRowsForNewHenderChest = 3; // Max = 6
    public int defaultNumberOfHenderChestsPerPlayer = 1;
    public String chatShortcutPrefix = "..";
}
