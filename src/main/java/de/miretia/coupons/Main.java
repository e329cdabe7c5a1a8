/*
 * Acts as the plugin's entry point: on enable it prints a console banner, gives the coupons
 * command to CouponCommand, registers the CouponsGUI listener, then ensures coupons.yml and
 * config.yml exist by loading and re-saving them. createCoupon supplies random codes from one
 * SecureRandom shared by every caller.
 */
package de.miretia.coupons;

import de.miretia.coupons.commands.CouponCommand;
import de.miretia.coupons.data.Data;
import de.miretia.coupons.listeners.CouponsGUI;

import java.io.File;
import java.security.SecureRandom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static SecureRandom rnd = new SecureRandom();


    //SETUP
    @Override
    public void onEnable() {
        logger("§7----------------------------------");
        logger("§7Product: §bCoupons");
        logger("§7Developer: §bExampleDev");
        logger("§7Version: §b" + this.getDescription().getVersion());
        logger("§7----------------------------------");
        logger(Data.getPrefix() + "§fLoading files...");
        register();
        loadCouponsFile();
        loadConfigFiles();
    }

    @Override
    public void onDisable() {
    }

    //Registers the command and the listener
    private void register() {
        PluginManager pluginManager = Bukkit.getPluginManager();

        // getCommand returns null when the command is not declared in plugin.yml, so that
        // declaration must stay in place for enabling to succeed.
        this.getCommand("coupons").setExecutor(new CouponCommand(this));
        pluginManager.registerEvents(new CouponsGUI(this), this);

    }

    //Creates the coupon code
    public String createCoupon(int length) {
            StringBuilder sb = new StringBuilder(length);
            for (int i = 0; i < length; i++)
                sb.append(ALPHABET.charAt(rnd.nextInt(ALPHABET.length())));
            return sb.toString();

    }


    //Console output
    public static void logger(String text) {
        // Only '&' codes are translated; texts already written with '§', as in onEnable, pass
        // through unchanged.
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', text));
    }

    //Config
    public void loadCouponsFile() {
        File file = new File(getDataFolder() + "/coupons.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        try {
            if (!cfg.isSet("coupons.")) {
                cfg.set("coupons.", null);
            }
            // Saving unconditionally writes the file even when nothing changed, which is what
            // creates coupons.yml in the data folder on first start.
            cfg.save(file);
        } catch (Exception ex) {
            logger(Data.getPrefix() + "§cError with creating the coupons-file.");
        }
    }

    public void loadConfigFiles() {
        File file = new File(getDataFolder() + "/config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        try {
            cfg.save(file);
        } catch (Exception ex) {
            logger(Data.getPrefix() + "§cError with creating the coupons-file.");
        }
    }

}
