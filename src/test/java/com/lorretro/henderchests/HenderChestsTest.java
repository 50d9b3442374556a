/*
 * Tests the mod end to end by sending console lines to Main.run one at a time and comparing what
 * gets printed. The static block runs once, before any test: it wipes the world and config
 * folders, writes a config that sets only the row default, and starts the server. Every test then
 * shares that server, its saved chests and the LuckPerms table, and each test uses player names
 * that no other test uses. Tests that switch off a config flag switch it back on in a finally
 * block, so later tests see the defaults.
 */
package com.lorretro.henderchests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.server.Main;

// Drives the mod through the stand-in host's console. The host starts once, with LuckPerms and an edited config.
class HenderChestsTest {
    static final Path CONFIG = Path.of("config", "HenderChests");

    static {
        try {
            // Both folders are cleared first, so the run starts with nothing written by an earlier
            // run.
            delete(new File("world"));
            delete(CONFIG.toFile());
            Files.createDirectories(CONFIG);
            // Only the row default is written. The first test checks that starting adds
            // defaultNumberOfHenderChestsPerPlayer 1 next to it, and the 2 rows show up as 18-slot
            // chests (2 × 9).
            Files.writeString(CONFIG.resolve("HenderChests.json"), "{\"defaultNumberOfRowsForNewHenderChest\": 2}");
            Main.start(true);
        } catch (Exception e) {
            // A static initializer can't throw checked exceptions, so the failure is wrapped. The
            // class then fails to load, and every test errors instead of running against a
            // half-started server.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Deletes depth first, so each folder is empty by the time it is deleted. listFiles gives null
     * for a plain file or a missing path, which ends the recursion, and the delete result is
     * ignored, so a missing path is not an error.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /**
     * Returns everything printed while the given lines ran, in order, as one string.
     */
    static String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer right away.
        System.setOut(new PrintStream(out, true));
        try {
            for (String line : lines) {
                Main.run(line);
            }
        } finally {
            // Restoring in finally keeps one command that throws from leaving System.out captured
            // for every later test.
            System.setOut(console);
        }
        return out.toString();
    }

    @Test
    void startWritesConfigCopiesReadmeAndRegistersCommands() throws Exception {
        String config = Files.readString(CONFIG.resolve("HenderChests.json"));
        assertTrue(config.contains("\"defaultNumberOfHenderChestsPerPlayer\": 1") && config.contains("\"defaultNumberOfRowsForNewHenderChest\": 2"), config);
        assertTrue(Files.exists(CONFIG.resolve("README.txt")));
        assertTrue(LPIntegration.isLuckPermsLoaded);
        // The reload between create and view must keep the edited row count, since the view still
        // shows 18 slots.
        assertEquals("[ann] HC created\n[ann] [menu] Hender Chest: box (18 slots)\n", run("ann /hc create box", "reload", "ann /hc view box"));
    }

    @Test
    void createStopsAtThePerPlayerLimit() {
        // The config default allows one chest per player, so bob's second create is refused.
        assertEquals("[bob] HC created\n[bob] You have reached your max limit of Hender Chests\n", run("bob /hc create one", "bob /hc create two"));
    }

    @Test
    void viewStoresItemsOnCloseLocksWhileOpenAndRefusesUnknownNames() {
        run("cat /hc create box", "cat /hc view box", "cat put 0 diamond 5");
        // cat's own menu is still open from the put, so a second view is refused while the chest
        // is locked.
        assertTrue(run("cat /hc view box").contains("This HC is locked"));
        // After close, the item put in slot 0 is stored, and an unknown frequency gets its own
        // message.
        assertEquals("[cat] [menu] Hender Chest: box (18 slots), 0: 5 diamond\n[cat] Can't find HC frequency: nothere\n",
                run("cat close", "cat /hc view box", "cat /hc view nothere"));
    }

    @Test
    void adminViewNeedsOpAndBypassesTheLockOnlyWhenAsked() {
        // With LuckPerms switched off, only op level decides the admin form of view.
        ConfigManager.CONFIG.enableLuckPermsIntegration = false;
        try {
            run("dan /hc create box", "dan /hc view box", "dan put 0 apple 2");
            // Without op, the owner-taking form of view is hidden, so it reads as an unknown
            // command.
            assertTrue(run("eve /hc view box dan").contains("Unknown or incomplete command"));
            // As op but without the trailing true, eve is told how to bypass the lock that dan's
            // open menu holds.
            assertTrue(run("op eve", "eve /hc view box dan").contains("To bypass this lock"));
            // With true, dan is notified that his chest is locked, and eve sees dan's stored
            // apples.
            assertEquals("[dan] Your HC was locked because an admin is currently viewing it.\n[eve] [menu] Hender Chest: box (18 slots), 0: 2 apple\n",
                    run("eve /hc view box dan true"));
        } finally {
            ConfigManager.CONFIG.enableLuckPermsIntegration = true;
        }
    }

    @Test
    void listShowsOwnChestsAndTheConsoleListsAPlayers() {
        run("fay /hc create box");
        // The console's reply carries the [Server] prefix, and each list ends with an empty line.
        assertEquals("[fay] ~ box\n\n[Server] ~ box\n\n", run("fay /hc list", "/hc list fay"));
    }

    @Test
    void deleteRemovesOwnOrAPlayersChestAndReportsUnknownNames() {
        // Deleting the same frequency a second time reports an error instead of deleting anything.
        assertTrue(run("gus /hc create a", "gus /hc delete a", "gus /hc delete a").endsWith("was deleted.\n[gus] Error deleting that HC. Does the frequency a exist?\n"));
        // When the console deletes gus's chest, both the console and the owner get a message.
        assertTrue(run("gus /hc create b", "/hc delete b gus").endsWith("[Server] Hender Chest with frequency b was deleted.\n[gus] Hender Chest with frequency 'b' was deleted by an admin.\n"));
    }

    @Test
    void chestsAndTheirItemsSurviveARestart() throws Exception {
        run("hal /hc create never", "ivy /hc create box", "ivy /hc view box", "ivy put 0 gold 7", "ivy close");
        // Saving before the second start is what lets the restart read back both hal's
        // never-opened chest and ivy's stored gold.
        Main.server.save();
        Main.start(true);
        assertEquals("[hal] ~ never\n\n[ivy] [menu] Hender Chest: box (18 slots), 0: 7 gold\n", run("hal /hc list", "ivy /hc view box"));
    }

    @Test
    void chatShortcutOpensTheChestInsteadOfChattingUnlessTurnedOff() {
        // kim joins only to receive chat. The ..box line opens jay's chest and is never broadcast,
        // while hello reaches kim.
        String out = run("kim joins", "jay /hc create box", "jay ..box", "jay close", "jay hello");
        assertTrue(out.contains("[jay] [menu] Hender Chest: box") && out.contains("[kim] <jay> hello") && !out.contains("..box"), out);
        ConfigManager.CONFIG.chatShortcutEnabled = false;
        try {
            // With the shortcut off, ..box no longer opens a menu.
            assertFalse(run("jay ..box").contains("[menu]"));
        } finally {
            ConfigManager.CONFIG.chatShortcutEnabled = true;
        }
    }

    @Test
    void luckPermsDecidesNodesAndLimitsWhileIntegrationIsOn() {
        // lee gets 2 chests, 6 rows and a denied hc.list node, and max gets hc.viewother, all
        // before any of their commands run.
        run("lp user lee meta set hc.maxchests 2", "lp user lee meta set hc.maxrows 6", "lp user lee permission set hc.list false",
                "lp user max permission set hc.viewother true");
        // The meta limit of 2 refuses the third create, and 6 rows give 54 slots (6 × 9) in place
        // of the configured 18.
        assertTrue(run("lee /hc create a", "lee /hc create b", "lee /hc create c", "lee /hc view a", "lee close")
                .endsWith("[lee] HC created\n[lee] You have reached your max limit of Hender Chests\n[lee] [menu] Hender Chest: a (54 slots)\n"));
        // A node set to false denies lee even the list of his own chests, because LuckPerms'
        // answer ends the check before the fallback.
        assertTrue(run("lee /hc list").contains("Unknown or incomplete command"));
        // hc.viewother alone lets max, who is not op, open another player's chest.
        assertEquals("[max] [menu] Hender Chest: b (54 slots)\n", run("max /hc view b lee"));
        // nia has no node defined, so the check falls back to op level, which nia lacks.
        assertTrue(run("nia /hc list lee").contains("Unknown or incomplete command"));
        ConfigManager.CONFIG.enableLuckPermsIntegration = false;
        try {
            // With the integration off, lee's denied node no longer matters, and max's granted
            // node no longer helps.
            assertEquals("[lee] ~ a\n~ b\n\n[max] Unknown or incomplete command: hc view a lee\n", run("lee /hc list", "max /hc view a lee"));
        } finally {
            ConfigManager.CONFIG.enableLuckPermsIntegration = true;
        }
    }
}
