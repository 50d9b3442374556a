/*
 * Persists one player's chests as server saved data, one entry per player UUID. getUserData
 * fetches or creates the instance through factory(). load rebuilds the chests from NBT, and
 * method_75 writes them back. Every mutator calls method_80 after a change so that the data gets
 * saved.
 */
package com.lorretro.henderchests;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

public class PlayerHenderChestData extends class_18 {
    /**
     * Keyed by frequency name, which the commands lowercase before every lookup.
     */
    public Map<String, HenderChest> PLAYER_HENDER_CHESTS = new HashMap<>();

    public PlayerHenderChestData(Map<String, HenderChest> henderChests) {
        PLAYER_HENDER_CHESTS = henderChests;
    }

    public PlayerHenderChestData() {

    }

    @Override
    public class_2487 method_75(class_2487 compoundTag, class_7225.class_7874 provider) {
        class_2487 henderChestsTag = new class_2487();
        for (Map.Entry<String, HenderChest> entry : PLAYER_HENDER_CHESTS.entrySet()) {
            class_2487 entryTag = new class_2487();

            class_2499 itemList = new class_2499();

            // Writes only non-empty stacks, and never stores the lock flag.
            for (class_1799 item : entry.getValue().items) {
                if (!item.method_7960()) {
                    itemList.add(item.method_57376(provider, new class_2487()));
                }
            }

            entryTag.method_10566("items", itemList);
            entryTag.method_10569("rows", entry.getValue().rows);
            // Each frequency becomes a key in the 'henderchests' compound, for example home ->
            // {items:[...], rows:3}.
            henderChestsTag.method_10566(entry.getKey(), entryTag);
        }
        compoundTag.method_10566("henderchests", henderChestsTag);
        return compoundTag;
    }

    /**
     * Reverses method_75: for each key under 'henderchests' it reads 'rows' and parses every entry
     * of 'items' into a stack. Chests come back unlocked, because the lock is not stored.
     */
    public static PlayerHenderChestData load(class_2487 compoundTag, class_7225.class_7874 provider) {
        Map<String, HenderChest> tempHenderChests = new HashMap<>();
        class_2487 henderChestTag = compoundTag.method_10562("henderchests");

        for (String key : henderChestTag.method_10541()) {
            class_2487 hcTag = henderChestTag.method_10562(key);
            class_2499 itemList = (class_2499) hcTag.method_10580("items");
            int rows = hcTag.method_10550("rows");

            HenderChest henderchest = new HenderChest();
            henderchest.rows = rows;

            for (class_2520 item : itemList) {
                henderchest.items.add(class_1799.method_57359(provider, (class_2487) item));
            }

            tempHenderChests.put(key, henderchest);
        }

        return new PlayerHenderChestData(tempHenderChests);
    }

    public static class_18.class_8645<PlayerHenderChestData> factory() {
        // The no-argument constructor supplies an empty instance when nothing is saved yet, and
        // load handles existing data.
        return new class_18.class_8645<>(PlayerHenderChestData::new, PlayerHenderChestData::load,
                class_4284.field_19212);
    }

    public static PlayerHenderChestData getUserData(UUID playerUuid) {
        // The storage name embeds the UUID, so each player's chests are kept separately. The
        // instance is fetched if present and otherwise created through factory().
        return CommonClass.SERVER.method_30002().method_17983().method_17924(factory(), "henderchests-" + playerUuid + "-userdata");
    }

    /**
     * Does nothing for an unknown frequency; otherwise it appends the item and marks the data for
     * saving.
     */
    public void addItem(String frequency, class_1799 item) {
        if (PLAYER_HENDER_CHESTS.containsKey(frequency)) {
            PLAYER_HENDER_CHESTS.get(frequency).items.add(item);
            method_80();
        }
    }

    public void clearHenderChest(String frequency) {
        if (PLAYER_HENDER_CHESTS.containsKey(frequency)) {
            PLAYER_HENDER_CHESTS.get(frequency).items.clear();
            method_80();
        }
    }

    /**
     * Returns whether a chest was removed, which the delete commands use to choose their reply.
     */
    public boolean deleteHenderChest(String frequency) {
        if (PLAYER_HENDER_CHESTS.containsKey(frequency)) {
            PLAYER_HENDER_CHESTS.get(frequency).items.clear();
            PLAYER_HENDER_CHESTS.remove(frequency);
            method_80();
            return true;
        } else {
            return false;
        }
    }
}
