/*
 * Tests the coupons plug-in end to end through the server classes under stubs. Before each test, a
 * new server in a fresh temporary folder loads the compiled plug-in, and enabling the plug-in
 * writes config.yml and coupons.yml. Tests then send command lines as an operator and as a plain
 * player. They compare the exact chat lines each sender got against Data's prefix and messages,
 * and they read coupons.yml back from disk to see what was stored.
 */
package de.miretia.coupons;

import static org.junit.jupiter.api.Assertions.*;

import de.miretia.coupons.data.Data;
import de.miretia.coupons.utils.ItemAPI;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in on the stand-in server, as the start does, and drives it as players do. */
class CouponsTest {

    @TempDir
    File folder;
    File coupons;
    Server server;
    Player admin;
    Player bob;

    @BeforeEach
    void enable() throws Exception {
        coupons = new File(folder, "plugins/Coupons/coupons.yml");
        // Creating the server points Bukkit's static server at it, so this must come before load,
        // and each test replaces the previous test's server.
        server = new Server(folder);
        server.load(new File("target/classes"));
        admin = server.getPlayer("Admin");
        // An operator passes every permission check of the stub Player, while Bob is left a
        // non-operator and fails them all.
        admin.setOp(true);
        bob = server.getPlayer("Bob");
    }

    private List<String> run(CommandSender sender, String line) {
        // Clearing first makes the returned list hold only what this one command sent; it is the
        // sender's live list, so a later run clears it as well.
        sender.messages.clear();
        server.dispatchCommand(sender, line);
        return sender.messages;
    }

    private static List<String> answer(String text) {
        return Arrays.asList(Data.getPrefix() + text);
    }

    private int storedCodes() {
        // Counts only the top-level codes under coupons; the section must exist, since
        // getConfigurationSection gives null otherwise.
        return YamlConfiguration.loadConfiguration(coupons).getConfigurationSection("coupons").getKeys(false).size();
    }

    private String stored(String path) {
        return YamlConfiguration.loadConfiguration(coupons).getString("coupons." + path);
    }

    @Test
    void enableWritesBothFilesAndLogsTheVersion() {
        assertTrue(coupons.isFile());
        assertTrue(new File(folder, "plugins/Coupons/config.yml").isFile());
        assertTrue(server.getConsoleSender().messages.contains("§7Version: §b1.0"));
    }

    @Test
    void createStoresASixSymbolCodeOnlyWithThePermission() {
        String message = run(admin, "coupons create").get(0);
        // The new code is the text after the last §l in the reply, so this check relies on the
        // code being the final bold part of the message.
        String code = message.substring(message.lastIndexOf("§l") + 2);
        assertTrue(code.matches("[0-9A-Za-z]{6}"), code);
        assertEquals("say hi", stored(code + ".command"));
        assertEquals(Arrays.asList(Data.getNoPerm()), run(bob, "coupons create"));
        assertEquals(1, storedCodes());
    }

    @Test
    void addStoresTheCodeAndKeepsItsRedeemedRecords() {
        assertEquals(answer("§c/coupons add <COUPON>"), run(admin, "coupons add"));
        assertEquals(answer("You successfully added the coupon code: §9§lGIFT"), run(admin, "coupons add GIFT"));
        run(bob, "coupons redeem GIFT");
        // Adding GIFT a second time, after Bob redeemed it, must keep the redeemed entry that the
        // next line reads.
        run(admin, "coupons add GIFT");
        assertEquals(bob.getUniqueId().toString(), stored("GIFT.redeemed.Bob"));
    }

    @Test
    void redeemRunsTheHandEditedCommandAsTheConsoleOnlyOnce() throws Exception {
        // The file is replaced after enable, so the redeem below succeeds only if the plug-in
        // reads coupons.yml when the command runs.
        Files.write(coupons.toPath(), "coupons:\n  GIFT:\n    command: give %player% diamond\n".getBytes());
        // A display name that differs from the account name shows that %player% becomes the
        // account name (give Bob diamond), while the record is keyed by the display name.
        bob.setDisplayName("Mr.Bob");
        assertEquals(answer("You successfully redeemed the coupon: §9§lGIFT"), run(bob, "coupons redeem GIFT"));
        assertTrue(server.getConsoleSender().messages.contains("CONSOLE runs: give Bob diamond"));
        // The dot in Mr.Bob splits the path, so the record sits under redeemed, then Mr, then Bob,
        // and this lookup splits the same way.
        assertEquals(bob.getUniqueId().toString(), stored("GIFT.redeemed.Mr.Bob"));
        List<String> again = answer("You have already redeemed the coupon: §9§lGIFT");
        assertEquals(again, run(bob, "coupons redeem GIFT"));
        // A new display name must still be refused, although the record written above is keyed by
        // the old one.
        bob.setDisplayName("Bobby");
        assertEquals(again, run(bob, "coupons redeem GIFT"));
        assertEquals(answer("Wrong coupon!"), run(bob, "coupons redeem NOPE"));
        assertEquals(answer("§c/coupons redeem <COUPON>"), run(bob, "coupons redeem"));
    }

    @Test
    void deleteRemovesTheCodeWithItsRedeemedRecords() {
        run(admin, "coupons add GIFT");
        run(bob, "coupons redeem GIFT");
        assertEquals(answer("You have delete the coupon §9§lGIFT"), run(admin, "coupons delete GIFT"));
        assertFalse(YamlConfiguration.loadConfiguration(coupons).contains("coupons.GIFT"));
        assertEquals(answer("Wrong coupon!"), run(admin, "coupons delete GIFT"));
        assertEquals(answer("§c/coupons delete <COUPON>"), run(admin, "coupons delete"));
        assertEquals(Arrays.asList(Data.getNoPerm()), run(bob, "coupons delete GIFT"));
    }

    @Test
    void listShowsTheStoredCodes() {
        // Each code is followed by a separator and a new bold prefix, so the list ends in §9§l:
        // with no codes that is the whole list, and with GIFT it reads GIFT§7, §9§l.
        assertEquals(answer("Available coupon codes are: §9§l"), run(admin, "coupons list"));
        run(admin, "coupons add GIFT");
        assertEquals(answer("Available coupon codes are: §9§lGIFT§7, §9§l"), run(admin, "coupons list"));
    }

    @Test
    void anUnknownSubcommandShowsTheUsageAndTheHelpList() {
        List<String> help = run(bob, "coupons foo");
        assertEquals(6, help.size());
        assertEquals(Data.getPrefix() + "§c/coupons", help.get(0));
        assertEquals(Data.getPrefix() + "/coupons list - List all coupon codes", help.get(5));
    }

    @Test
    void theConsoleIsRefused() {
        assertEquals(Arrays.asList(Data.getOnlyPlayers()), run(server.getConsoleSender(), "coupons list"));
    }

    @Test
    void noArgumentOrMoreThanTwoOpenTheMenu() {
        run(bob, "coupons a b c");
        ItemStack[] items = bob.getOpenInventory().getContents();
        assertEquals("§9§l/coupons create", items[0].getItemMeta().getDisplayName());
        assertEquals("§9§l/coupons list", items[4].getItemMeta().getDisplayName());
        assertNull(items[5]);
    }

    @Test
    void aMenuClickIsCancelledAndRunsItsSubcommandForThePlayer() {
        run(admin, "coupons");
        // Clicking slot 0 runs coupons create as Admin: the click is cancelled, the menu closes
        // and one code is stored.
        assertTrue(server.click(admin, 0).isCancelled());
        assertNull(admin.getOpenInventory());
        assertEquals(1, storedCodes());
        run(bob, "coupons");
        server.click(bob, 0);
        // bob.messages was last cleared by the run above, and opening the menu sends no chat, so
        // only the refusal for the click is in it.
        assertEquals(Arrays.asList(Data.getNoPerm()), bob.messages);
    }

    @Test
    void itemAPIBuildsNamedEnchantedAndHeadItems() {
        List<String> lore = Arrays.asList("§7Lore");
        ItemStack named = new ItemAPI("§aName", lore, Material.PAPER, (byte) 2, 1).build();
        assertEquals(2, named.getDurability());
        assertEquals("§aName", named.getItemMeta().getDisplayName());
        assertEquals(lore, named.getItemMeta().getLore());
        ItemStack enchanted = new ItemAPI("§aName", lore, Material.PAPER, (byte) 0, 1, Enchantment.DURABILITY).build();
        assertEquals(10, enchanted.getItemMeta().getEnchantLevel(Enchantment.DURABILITY));
        ItemStack head = new ItemAPI("§aHead", lore, "Bob", 1).buildSkull();
        assertEquals(3, head.getDurability());
        assertEquals("Bob", ((SkullMeta) head.getItemMeta()).getOwner());
    }
}
