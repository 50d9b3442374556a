/*
 * Holds one storage chest's items, row count and lock flag, and opens it as a chest menu for its
 * owner or for another viewer. Each open copies the stored items into a new container of 9 * rows
 * slots. When that menu closes, the stored list is rebuilt from the container and the lock is
 * released. The lock is set on open, so a second open is refused until the close runs. Data comes
 * from PlayerHenderChestData.getUserData, keyed by the owner's UUID.
 */
package com.lorretro.henderchests;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_747;

public class HenderChest {
    /**
     * Kept compacted, because only non-empty stacks are written back. Items therefore lose their
     * original slot positions.
     */
    public List<class_1799> items = new ArrayList<>();
    public int rows = 1;
    /**
     * Exists only at runtime: the save code writes items and rows but not this flag.
     */
    public boolean locked = false;

    public static void openHenderChest(class_3222 player, String hcFrequency) {
        PlayerHenderChestData data = PlayerHenderChestData.getUserData(player.method_5667());

        if (!data.PLAYER_HENDER_CHESTS.containsKey(hcFrequency)) {
            player.method_43496(class_2561.method_43470("Can't find HC frequency: " + hcFrequency));
            return;
        }

        HenderChest hc = data.PLAYER_HENDER_CHESTS.get(hcFrequency);

        if (hc.locked) {
            player.method_43496(class_2561.method_43470("This HC is locked and cannot be viewed at the moment. An admin may be viewing the contents"));
            return;
        }
        // Set before the menu opens, so a repeated view is refused until the close handler clears
        // it.
        hc.locked = true;

        List<class_1799> hcItems = hc.items;

        // Nine slots per row: for example, 3 rows give 27 slots, and stored items past index 26
        // are not copied in.
        class_1277 container = new class_1277(9 * hc.rows);

        for (int i = 0; i < Math.min(hcItems.size(), 9 * hc.rows); i++) {
            container.method_5447(i, hcItems.get(i));
        }

        player.method_17355(
                new class_747((id, playerInv, p) ->

                        new class_1707(getMenuTypeForHC(hc.rows), id, playerInv, container, hc.rows) {
                            @Override
                            public void method_7595(class_1657 player) {
                                // On close, the list is cleared first and then refilled with a
                                // copy of each non-empty slot in order. For example, filled slots
                                // 0 and 5 become list indices 0 and 1.
                                data.clearHenderChest(hcFrequency);
                                for (int i = 0; i < container.method_5439(); i++) {
                                    if (!container.method_5438(i).method_7960()) {
                                        data.addItem(hcFrequency, container.method_5438(i).method_7972());
                                    }
                                }
                                // Released only after the contents are written back, so the next
                                // open sees the saved items.
                                hc.locked = false;
                                super.method_7595(player);
                            }
                        }, class_2561.method_43470("Hender Chest: " + hcFrequency))
        );
    }
    /**
     * Works like openHenderChest, except that player is the owner whose data is read and viewer
     * gets the messages and the menu. bypassLock lets the viewer open a chest that is locked.
     */
    public static void openOtherHenderChest(class_3222 player, class_3222 viewer, String hcFrequency, boolean bypassLock) {
        PlayerHenderChestData data = PlayerHenderChestData.getUserData(player.method_5667());

        if (!data.PLAYER_HENDER_CHESTS.containsKey(hcFrequency)) {
            viewer.method_43496(class_2561.method_43470("Can't find HC frequency: " + hcFrequency));
            return;
        }

        HenderChest hc = data.PLAYER_HENDER_CHESTS.get(hcFrequency);

        if (hc.locked && !bypassLock) {
            viewer.method_43496(class_2561.method_43470("This HC is locked and cannot be viewed at the moment. To bypass this lock, add 'true' at the end of the view command."));
            return;
        }

        if (bypassLock) {
            // Closes whatever menu the owner has open, which runs that menu's close handler,
            // before telling the owner that an admin is viewing.
            player.method_7346();

            player.method_43496(class_2561.method_43470("Your HC was locked because an admin is currently viewing it."));
        }

        // Set again here, because the owner's close handler may have just cleared it.
        hc.locked = true;

        List<class_1799> hcItems = hc.items;

        class_1277 container = new class_1277(9 * hc.rows);

        for (int i = 0; i < Math.min(hcItems.size(), 9 * hc.rows); i++) {
            container.method_5447(i, hcItems.get(i));
        }

        viewer.method_17355(
                new class_747((id, playerInv, p) ->

                        new class_1707(getMenuTypeForHC(hc.rows), id, playerInv, container, hc.rows) {
                            @Override
                            public void method_7595(class_1657 player) {
                                data.clearHenderChest(hcFrequency);
                                for (int i = 0; i < container.method_5439(); i++) {
                                    if (!container.method_5438(i).method_7960()) {
                                        data.addItem(hcFrequency, container.method_5438(i).method_7972());
                                    }
                                }
                                hc.locked = false;
                                super.method_7595(player);
                            }
                        }, class_2561.method_43470("Hender Chest: " + hcFrequency))
        );
    }

    /**
     * Maps rows 1 to 6 to the matching chest menu type. Any other value, such as 0 or 7, keeps the
     * same type as case 1.
     */
    public static class_3917<class_1707> getMenuTypeForHC(int rows) {
        class_3917<class_1707> menuType = class_3917.field_18664;
        switch(rows) {
            case 1 -> menuType = class_3917.field_18664;
            case 2 -> menuType = class_3917.field_18665;
            case 3 -> menuType = class_3917.field_17326;
            case 4 -> menuType = class_3917.field_18666;
            case 5 -> menuType = class_3917.field_18667;
            case 6 -> menuType = class_3917.field_17327;
        }
        return menuType;
    }
}
