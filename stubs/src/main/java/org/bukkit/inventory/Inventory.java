package org.bukkit.inventory;

/** Stand-in for the Bukkit API: a titled row of item slots. */
public class Inventory {

    private final String title;
    private final ItemStack[] contents;

    public Inventory(int size, String title) {
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public ItemStack[] getContents() {
        return contents;
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }
}
