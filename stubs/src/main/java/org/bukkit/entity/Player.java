package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API: a player; an operator has every permission. */
public class Player extends CommandSender {

    private final UUID uniqueId;
    private String displayName;
    private boolean op;
    private Inventory openInventory;

    public Player(String name) {
        super(name);
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.displayName = name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public void setOp(boolean value) {
        this.op = value;
    }

    /**
     * Only operators pass, whatever the name; Bukkit also grants a permission through its declared
     * default.
     */
    public boolean hasPermission(String name) {
        return op;
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    /**
     * This is null once the inventory is closed, whereas Bukkit's getOpenInventory still returns a
     * view.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("[" + getName() + "] opens " + inventory.getTitle());
        ItemStack[] contents = inventory.getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                System.out.println("  " + slot + ": " + contents[slot].getItemMeta().getDisplayName() + " " + contents[slot].getItemMeta().getLore());
            }
        }
    }

    public void closeInventory() {
        openInventory = null;
    }
}
