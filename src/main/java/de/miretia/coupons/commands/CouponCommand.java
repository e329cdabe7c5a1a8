/*
 * Handles the coupons command for players: every call reloads coupons.yml from disk, applies one
 * subcommand to that snapshot and saves it back, so edits made to the file between commands are
 * picked up. Each coupon lives under coupons.<code> with a code and a console command; create,
 * add, delete and list require coupons.admin, while redeem runs the stored command and records the
 * redeemer under redeemed. Any other argument count opens the GUI instead. The Main reference is
 * static and set by the constructor, so an instance must be built before commands arrive.
 */
package de.miretia.coupons.commands;

import de.miretia.coupons.Main;
import de.miretia.coupons.data.Data;
import de.miretia.coupons.listeners.CouponsGUI;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CouponCommand implements CommandExecutor {

    private static Main main;

    public CouponCommand(Main main) {
        CouponCommand.main = main;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        File file = new File(main.getDataFolder() + "/coupons.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        try {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                final String uuid = player.getUniqueId().toString();
                if (cmd.getName().equalsIgnoreCase("coupons")) {
                    // One or two arguments select a subcommand; a bare /coupons or three or more
                    // arguments fall through to the GUI in the else branch.
                    if(args.length >= 1 && args.length <= 2) {
                        if (args[0].equalsIgnoreCase("create")) {
                            if (player.hasPermission("coupons.admin")) {
                                // create draws a fresh random six-character code and stores it
                                // with the placeholder command say hi, which stays until the file
                                // is edited.
                                String coupon = main.createCoupon(6);
                                player.sendMessage(Data.getPrefix() + "You have create the coupon §9§l" + coupon );
                                cfg.set("coupons." + coupon + ".code", coupon);
                                cfg.set("coupons." + coupon + ".command", "say hi");
                                try {
                                    cfg.save(file);
                                } catch (Exception ex) {
                                    player.sendMessage(Data.getError());
                                }
                            } else {
                                player.sendMessage(Data.getNoPerm());
                            }
                        } else if (args[0].equalsIgnoreCase("redeem")) {
                            if (args.length == 2) {
                                final String coupon = args[1];
                                // A coupon counts as existing only if its command entry is a
                                // string, so an entry with just a code is reported as wrong.
                                if (cfg.isString("coupons." + coupon + ".command")) {
                                    if (!hasRedeemed(cfg, coupon, player, uuid)) {
                                        player.sendMessage(Data.getPrefix() + "You successfully redeemed the coupon: §9§l" + coupon);
                                        String command = cfg.get("coupons." + coupon + ".command").toString();
                                        // %player% is replaced by the account name, so a stored
                                        // command give %player% diamond runs as give <name>
                                        // diamond for the redeemer.
                                        command = command.replace("%player%", player.getName());
                                        // Dispatched as the console, so the reward needs none of
                                        // the player's own permissions.
                                        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
                                        // The record is keyed by display name and holds the UUID;
                                        // a display name containing a dot becomes nested path
                                        // segments, which is why hasRedeemed also scans deeply for
                                        // the UUID.
                                        cfg.set("coupons." + coupon + ".redeemed." + player.getDisplayName(), uuid);
                                        try {
                                            cfg.save(file);
                                        } catch (Exception ex) {
                                            player.sendMessage(Data.getError());
                                        }
                                    } else {
                                        player.sendMessage(Data.getPrefix() + "You have already redeemed the coupon: §9§l" + coupon);
                                    }
                                } else {
                                    player.sendMessage(Data.getPrefix() + "Wrong coupon!");
                                }
                            } else {
                                player.sendMessage(Data.getPrefix() + "§c/coupons redeem <COUPON>");
                            }
                        } else if (args[0].equalsIgnoreCase("delete")) {
                            if (player.hasPermission("coupons.admin")) {
                                if (args.length == 2) {
                                    final String coupon = args[1];
                                    if (cfg.contains("coupons." + coupon)) {
                                        // Setting the section to null removes the code, command
                                        // and every redeemed record together.
                                        cfg.set("coupons." + coupon, null);
                                        player.sendMessage(Data.getPrefix() + "You have delete the coupon §9§l" + coupon );
                                        try {
                                            cfg.save(file);
                                        } catch (Exception ex) {
                                            player.sendMessage(Data.getError());
                                        }
                                    } else {
                                        player.sendMessage(Data.getPrefix() + "Wrong coupon!");
                                    }

                                } else {
                                    player.sendMessage(Data.getPrefix() + "§c/coupons delete <COUPON>");
                                }
                            } else {
                                player.sendMessage(Data.getNoPerm());
                            }
                        } else if (args[0].equalsIgnoreCase("list")) {
                            if (player.hasPermission("coupons.admin")) {
                                ConfigurationSection cs = cfg.getConfigurationSection("coupons");
                                String codes = "";
                                // the section is missing while no coupon has been stored yet
                                if (cs != null) {
                                    for (String s : cs.getKeys(false)) {
                                        // Every key, including the last, is followed by the gray
                                        // separator and the bold color code, so codes A and B give
                                        // A, B, ending in a separator.
                                        codes += s + "§7, §9§l";
                                    }
                                }
                                player.sendMessage(Data.getPrefix() + "Available coupon codes are: §9§l" + codes);
                            }
                        } else if (args[0].equalsIgnoreCase("add")) {
                            if (player.hasPermission("coupons.admin")) {
                                if(args.length == 2) {
                                    final String coupon = args[1];
                                    // add stores a code chosen by the admin; if it already exists,
                                    // code and command are overwritten while its redeemed records
                                    // stay.
                                    cfg.set("coupons." + coupon + ".code", coupon);
                                    cfg.set("coupons." + coupon + ".command", "say hi");
                                    try {
                                        cfg.save(file);
                                    } catch (Exception ex) {
                                        player.sendMessage(Data.getError());
                                    }
                                    player.sendMessage(Data.getPrefix() + "You successfully added the coupon code: §9§l" + coupon);
                                }else{
                                    player.sendMessage(Data.getPrefix() + "§c/coupons add <COUPON>");
                                }
                            } else {
                                player.sendMessage(Data.getNoPerm());
                            }
                        } else {
                            player.sendMessage(Data.getPrefix() + "§c/coupons");
                            sendCouponHelpList(player);
                        }
                    }else{
                        CouponsGUI.setCouponsGUI(player);
                    }
                }
            } else {
                // Console and command blocks get only this refusal; no subcommand works without a
                // player.
                sender.sendMessage(Data.getOnlyPlayers());
            }
        } catch (Exception e) {
        }
        // Returning true on every path keeps Bukkit from echoing the usage text from plugin.yml;
        // errors thrown above are swallowed by the empty catch.
        return true;
    }

    /**
     * Reports whether this player already redeemed the coupon: first by a direct lookup of the
     * current display name, then, if a redeemed section exists, by comparing every value under it,
     * at any depth, with the UUID. The deep scan still catches a player whose display name changed
     * since redeeming; section keys found by getKeys(true) yield null from getString and never
     * match. With no redeemed section the result is false.
     */
    private boolean hasRedeemed(YamlConfiguration cfg, String coupon, Player player, String uuid) {
        String path = "coupons." + coupon + ".redeemed";
        if (cfg.contains(path + "." + player.getDisplayName())) {
            return true;
        }
        ConfigurationSection redeemed = cfg.getConfigurationSection(path);
        if (redeemed == null) {
            return false;
        }
        for (String key : redeemed.getKeys(true)) {
            if (uuid.equals(redeemed.getString(key))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sent after the short usage line when the first argument matches no subcommand.
     */
    private void sendCouponHelpList(Player player){
        player.sendMessage(Data.getPrefix() + "/coupons create - Create a custom coupon code");
        player.sendMessage(Data.getPrefix() + "/coupons add - Add a coupon code");
        player.sendMessage(Data.getPrefix() + "/coupons delete - Delete a coupon code");
        player.sendMessage(Data.getPrefix() + "/coupons redeem - Redeem a coupon code");
        player.sendMessage(Data.getPrefix() + "/coupons list - List all coupon codes");
    }
}
