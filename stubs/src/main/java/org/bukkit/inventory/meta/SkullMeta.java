package org.bukkit.inventory.meta;

/** Stand-in for the Bukkit API: a head's meta, with its owner. */
public class SkullMeta extends ItemMeta {

    private String owner;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
