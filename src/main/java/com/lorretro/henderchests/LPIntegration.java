/*
 * Decides whether a command source passes a permission check and how many chests and rows a player
 * gets. getRequirements asks LuckPerms only for a player source while the config flag and
 * isLuckPermsLoaded are both on, and the first listed node that LuckPerms defines, true or false,
 * settles it. Otherwise a list without hc.admin passes for anyone, and a list with it needs
 * permission level 2. Limits come from LuckPerms meta values, with the config defaults when the
 * user or the value is absent.
 */
package com.lorretro.henderchests;

import java.util.List;
import java.util.UUID;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.luckperms.api.util.Tristate;

import net.minecraft.class_2168;

public class LPIntegration {
    public static boolean isLuckPermsLoaded = false;

    public static boolean getRequirements(class_2168 src, List<String> permissions) {
        if (src.method_43737() && ConfigManager.CONFIG.enableLuckPermsIntegration && isLuckPermsLoaded) {
            User user = LuckPermsProvider.get().getUserManager().getUser(src.method_44023().method_5667());
            if (user != null) {
                for (String permission : permissions) {
                    Tristate result = user.getCachedData().getPermissionData().checkPermission(permission);
                    if (result != Tristate.UNDEFINED) {
                        return result.asBoolean();
                    }
                }
            }
        }
        return !permissions.contains("hc.admin") || src.method_9259(2);
    }

    public static int getMaxHenderChests(UUID playerUuid) {
        return getMetaValue(playerUuid, "hc.maxchests", ConfigManager.CONFIG.defaultNumberOfHenderChestsPerPlayer);
    }

    public static int getMaxHenderChestRows(UUID playerUuid) {
        // Example: a meta value of 9 gives 6, and 0 gives 1.
        return Math.max(1, Math.min(6, getMetaValue(playerUuid, "hc.maxrows", ConfigManager.CONFIG.defaultNumberOfRowsForNewHenderChest)));
    }

    private static int getMetaValue(UUID playerUuid, String key, int defaultValue) {
        User user = LuckPermsProvider.get().getUserManager().getUser(playerUuid);
        String value = user == null ? null : user.getCachedData().getMetaData().getMetaValue(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }
}
