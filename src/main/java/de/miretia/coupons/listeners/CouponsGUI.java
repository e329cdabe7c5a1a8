/*
 * Builds a one-row menu with an item for each /coupons subcommand, and turns a click on one of
 * those items into that subcommand, run by the player who clicked. setCouponsGUI fills slot i from
 * index i of SUBCOMMANDS, LORES and MATERIALS, so the three arrays must keep the same length and
 * order. onInventoryClick maps the clicked raw slot back to SUBCOMMANDS by the same index, and it
 * recognises the menu by its title alone.
 */
package de.miretia.coupons.listeners;

import de.miretia.coupons.Main;
import de.miretia.coupons.utils.ItemAPI;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/** The /coupons menu: a click on slot i runs SUBCOMMANDS[i] for the player. */
public class CouponsGUI implements Listener {

    private static final String TITLE = "§bCoupons";
    private static final String[] SUBCOMMANDS = {"create", "add", "delete", "redeem", "list"};
    private static final String[] LORES = {"Create a custom coupon code", "Add a coupon code",
            "Delete a coupon code", "Redeem a coupon code", "List all coupon codes"};
    private static final Material[] MATERIALS = {Material.EMERALD, Material.PAPER, Material.BARRIER,
            Material.GOLD_INGOT, Material.BOOK};

    private static Main main;

    public CouponsGUI(Main main) {
        CouponsGUI.main = main;
    }

    public static void setCouponsGUI(Player player) {
        // With five subcommands, slots 5 to 8 of this row stay empty.
        Inventory inventory = Bukkit.createInventory(null, 9, TITLE);
        for (int i = 0; i < SUBCOMMANDS.length; i++) {
            inventory.setItem(i, new ItemAPI("§9§l/coupons " + SUBCOMMANDS[i], Arrays.asList("§7" + LORES[i]), MATERIALS[i], (byte) 0, 1).build());
        }
        player.openInventory(inventory);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (TITLE.equals(event.getInventory().getTitle())) {
            // No item can be taken out of the menu.
            event.setCancelled(true);
            int slot = event.getRawSlot();
            // A click on an empty menu slot, or in the player's own inventory below the menu, is
            // only cancelled and runs nothing.
            if (slot >= 0 && slot < SUBCOMMANDS.length) {
                Player player = (Player) event.getWhoClicked();
                player.closeInventory();
                // Run as the player, so the command's own permission checks and messages answer.
                player.performCommand("coupons " + SUBCOMMANDS[slot]);
            }
        }
    }
}
