/*
 * Builds Bukkit item stacks carrying a display name and lore, plus an enchantment or a skull
 * owner. Each constructor creates the stack and fills either itemMeta or skullMeta, so callers use
 * build after the first two constructors and buildSkull after the skull one.
 */
package de.miretia.coupons.utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemAPI {

    ItemStack itemStack;
    ItemMeta itemMeta;
    SkullMeta skullMeta;

    public ItemAPI(String displayname, List<String> lore, Material material, byte subid, int amount){
        // The byte subid becomes the legacy short data value that picks the item variant.
        itemStack = new ItemStack(material,amount,(short)subid);
        itemMeta = itemStack.getItemMeta();
        itemMeta.setLore(lore);
        itemMeta.setDisplayName(displayname);
    }
    public ItemAPI(String displayname,List<String> lore,Material material,byte subid,int amount,Enchantment enchantment){
        itemStack = new ItemStack(material,amount,(short)subid);
        itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(displayname);
        itemMeta.setLore(lore);
        // Level 10 with true ignores the enchantment's normal maximum level.
        itemMeta.addEnchant(enchantment,10,true);
    }

    public ItemAPI(String displayname,List<String> skullLore,String skullowner,int amount){
        // data value 3 is the player head variant
        itemStack = new ItemStack(Material.SKULL_ITEM,amount,(short)3);
        skullMeta = (SkullMeta) itemStack.getItemMeta();
        skullMeta.setDisplayName(displayname);
        skullMeta.setLore(skullLore);
        skullMeta.setOwner(skullowner);
    }

    public ItemStack build(){
        // Bukkit's getItemMeta hands out a copy, so edits only land on the stack once it is set
        // back here.
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    /**
     * Pairs with the skull constructor, the one that assigns skullMeta.
     */
    public ItemStack buildSkull(){
        itemStack.setItemMeta(skullMeta);
        return itemStack;
    }
}
