/*
 * Builds the /hc command tree with create, delete, view and list. The admin variants take a player
 * argument to act on another player's chests. Every node is gated by LPIntegration.getRequirements
 * with a pair of permission names. The base node is gated as well, so a source needs base access
 * before any subcommand. Frequency names are lowercased before use, so 'Home' and 'home' name the
 * same chest. Player-only branches return early for non-player sources, while the admin list and
 * delete branches skip that check and reply through the command source.
 */
package com.lorretro.henderchests;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2300;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ModCommands {
    public static void buildCommands(CommandDispatcher<class_2168> cmdDispatcher) {

        // COMMANDS
        LiteralArgumentBuilder<class_2168> baseCommand = class_2170.method_9247("hc");

        // create command
        LiteralArgumentBuilder<class_2168> createCommand = class_2170.method_9247("create");
        RequiredArgumentBuilder<class_2168, String> createArgument = class_2170.method_9244("frequencyName", StringArgumentType.word());
        createArgument.executes(ctx -> {
            // A non-player source does nothing but still counts as success.
            if (!ctx.getSource().method_43737())
                return Command.SINGLE_SUCCESS;

            class_3222 player = ctx.getSource().method_44023();

            PlayerHenderChestData data = PlayerHenderChestData.getUserData(player.method_5667());

            String arg = StringArgumentType.getString(ctx, "frequencyName").toLowerCase();

            // When LuckPerms integration is enabled and LuckPerms is present, LPIntegration sets
            // the per-player limit; otherwise the config default applies. For example, a default
            // of 1 refuses a second create.
            int limit = ConfigManager.CONFIG.enableLuckPermsIntegration && LPIntegration.isLuckPermsLoaded ? LPIntegration.getMaxHenderChests(player.method_5667()) : ConfigManager.CONFIG.defaultNumberOfHenderChestsPerPlayer;

            // Counts existing chests before checking the name, so at the limit even an existing
            // name gets the limit message.
            if (data.PLAYER_HENDER_CHESTS.size() >= limit) {
                player.method_43496(class_2561.method_43470("You have reached your max limit of Hender Chests"));
                return Command.SINGLE_SUCCESS;
            }

            // A name that already exists is ignored without a message, and its items and rows stay
            // as they are.
            if (!data.PLAYER_HENDER_CHESTS.containsKey(arg)) {

                HenderChest hc = new HenderChest();
                // The row count is fixed at creation by the same LuckPerms-or-config choice, so
                // later config changes do not resize existing chests.
                hc.rows = ConfigManager.CONFIG.enableLuckPermsIntegration && LPIntegration.isLuckPermsLoaded ? LPIntegration.getMaxHenderChestRows(player.method_5667()) : ConfigManager.CONFIG.defaultNumberOfRowsForNewHenderChest;
                data.PLAYER_HENDER_CHESTS.put(arg, hc);
                // Marks the saved data as changed so that the new chest gets written out.
                data.method_80();
                player.method_43496(class_2561.method_43470("HC created"));
            }

            return Command.SINGLE_SUCCESS;
        });
        createCommand.then(createArgument);

        // view command
        LiteralArgumentBuilder<class_2168> viewCommand = class_2170.method_9247("view");
        RequiredArgumentBuilder<class_2168, String> viewArgument = class_2170.method_9244("frequencyName", StringArgumentType.word());
        viewArgument.executes(ctx -> {
            if (!ctx.getSource().method_43737())
                return Command.SINGLE_SUCCESS;

            String arg = StringArgumentType.getString(ctx, "frequencyName").toLowerCase();

            // openHenderChest reports an unknown frequency or a locked chest to the player itself.
            HenderChest.openHenderChest(ctx.getSource().method_44023(), arg);

            return Command.SINGLE_SUCCESS;
        });
        // Admin view: a selector resolved to one player, whose chest is opened for the caller.
        RequiredArgumentBuilder<class_2168, class_2300> viewAdminPlayerArgument = class_2170.method_9244("playername", class_2186.method_9305());

        viewAdminPlayerArgument.executes(ctx -> {
            if (!ctx.getSource().method_43737())
                return Command.SINGLE_SUCCESS;

            class_3222 player = class_2186.method_9315(ctx, "playername");
            String arg = StringArgumentType.getString(ctx, "frequencyName").toLowerCase();

            // Without the trailing bypassLock argument, the lock is respected.
            HenderChest.openOtherHenderChest(player, ctx.getSource().method_44023(), arg, false);
            return Command.SINGLE_SUCCESS;
        });
        // Applies on top of the view node's own requirement.
        viewAdminPlayerArgument.requires(src -> LPIntegration.getRequirements(src, List.of("hc.admin", "hc.viewother")));

        // Optional trailing boolean: true closes the owner's menu and opens the chest even if it
        // is locked.
        viewAdminPlayerArgument.then(class_2170.method_9244("bypassLock", BoolArgumentType.bool()).executes(ctx -> {
            if (!ctx.getSource().method_43737())
                return Command.SINGLE_SUCCESS;

            class_3222 player = class_2186.method_9315(ctx, "playername");
            String arg = StringArgumentType.getString(ctx, "frequencyName").toLowerCase();

            HenderChest.openOtherHenderChest(player, ctx.getSource().method_44023(), arg, BoolArgumentType.getBool(ctx, "bypassLock"));
            return Command.SINGLE_SUCCESS;
        }));

        viewArgument.then(viewAdminPlayerArgument);
        viewCommand.then(viewArgument);

        // list command
        LiteralArgumentBuilder<class_2168> listCommand = class_2170.method_9247("list");
        listCommand.executes(ctx -> {
            if (!ctx.getSource().method_43737())
                return Command.SINGLE_SUCCESS;
            class_3222 player = ctx.getSource().method_44023();

            PlayerHenderChestData data = PlayerHenderChestData.getUserData(player.method_5667());

            StringBuilder sb = new StringBuilder();
            // Sends one line per frequency, prefixed with '~ ', in HashMap order, so the list is
            // not sorted. An empty map sends an empty message.
            data.PLAYER_HENDER_CHESTS.keySet().forEach(s -> sb.append("~ " + s + "\n"));
            player.method_43496(class_2561.method_43470(sb.toString()));
            return Command.SINGLE_SUCCESS;
        });
        RequiredArgumentBuilder<class_2168, class_2300> listAdminPlayerArgument = class_2170.method_9244("playername", class_2186.method_9305());
        // Has no player check, so the console can list another player's chests, and the reply goes
        // to the command source.
        listAdminPlayerArgument.executes(ctx -> {
            class_2168 executor = ctx.getSource();

            class_3222 player = class_2186.method_9315(ctx, "playername");

            PlayerHenderChestData data = PlayerHenderChestData.getUserData(player.method_5667());

            StringBuilder sb = new StringBuilder();
            data.PLAYER_HENDER_CHESTS.keySet().forEach(s -> sb.append("~ " + s + "\n"));
            executor.method_45068(class_2561.method_43470(sb.toString()));
            return Command.SINGLE_SUCCESS;
        });
        listAdminPlayerArgument.requires(src -> LPIntegration.getRequirements(src, List.of("hc.admin", "hc.listother")));
        listCommand.then(listAdminPlayerArgument);


        // DELETE command
        LiteralArgumentBuilder<class_2168> deleteCommand = class_2170.method_9247("delete");
        // Named 'frequency', not 'frequencyName', and the lambdas below read it by this name.
        RequiredArgumentBuilder<class_2168, String> deleteArgument = class_2170.method_9244("frequency", StringArgumentType.word());
        RequiredArgumentBuilder<class_2168, class_2300> deleteAdminPlayerArgument = class_2170.method_9244("playername", class_2186.method_9305());
        deleteAdminPlayerArgument.executes(ctx -> {
            class_2168 executor = ctx.getSource();

            class_3222 player = class_2186.method_9315(ctx, "playername");
            String freq = StringArgumentType.getString(ctx, "frequency").toLowerCase();

            // deleteHenderChest returns false for an unknown name, which selects the error reply.
            // On success the owner is told as well.
            if (PlayerHenderChestData.getUserData(player.method_5667()).deleteHenderChest(freq)) {
                executor.method_45068(class_2561.method_43470("Hender Chest with frequency " + freq + " was deleted."));
                player.method_43496(class_2561.method_43470("Hender Chest with frequency '" + freq + "' was deleted by an admin."));
            } else {
                executor.method_45068(class_2561.method_43470("Error deleting that HC. Does the frequency " + freq + " exist?"));
            }
            return Command.SINGLE_SUCCESS;
        });
        deleteAdminPlayerArgument.requires(src -> LPIntegration.getRequirements(src, List.of("hc.admin", "hc.deleteother")));
        // Deleting discards the stored items; nothing is given back to the player.
        deleteArgument.executes(ctx -> {
            if (!ctx.getSource().method_43737())
                return Command.SINGLE_SUCCESS;
            class_3222 player = ctx.getSource().method_44023();
            String freq = StringArgumentType.getString(ctx, "frequency").toLowerCase();

            if (PlayerHenderChestData.getUserData(player.method_5667()).deleteHenderChest(freq)) {
                player.method_43496(class_2561.method_43470("Hender Chest with frequency " + freq + " was deleted."));
            } else {
                player.method_43496(class_2561.method_43470("Error deleting that HC. Does the frequency " + freq + " exist?"));
            }

            return Command.SINGLE_SUCCESS;
        });
        deleteArgument.then(deleteAdminPlayerArgument);
        deleteCommand.then(deleteArgument);

        // Each subcommand needs its own permission pair in addition to the base node's.
        createCommand.requires(src -> LPIntegration.getRequirements(src, List.of("hc.user", "hc.create")));
        deleteCommand.requires(src -> LPIntegration.getRequirements(src, List.of("hc.user", "hc.delete")));
        viewCommand.requires(src -> LPIntegration.getRequirements(src, List.of("hc.user", "hc.view")));
        listCommand.requires(src -> LPIntegration.getRequirements(src, List.of("hc.user", "hc.list")));

        baseCommand.requires(src -> LPIntegration.getRequirements(src, List.of("hc.user", "hc.base")));

        baseCommand.then(createCommand);
        baseCommand.then(deleteCommand);
        baseCommand.then(viewCommand);
        baseCommand.then(listCommand);

        // Registered once every branch is attached to the base node.
        cmdDispatcher.register(baseCommand);
    }
}
