package org.bukkit;

/** Stand-in for the Bukkit API: the item types in use. */
public enum Material {
    SKULL_ITEM, EMERALD, PAPER, BARRIER, GOLD_INGOT, BOOK
}
