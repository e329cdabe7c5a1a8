package org.bukkit.enchantments;

/** Stand-in for the Bukkit API: item enchantments. */
public enum Enchantment {
    DURABILITY
}
