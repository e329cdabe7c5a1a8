/*
 * Holds the plugin's chat texts as static strings behind getters. The three messages concatenate
 * prefix once, during class initialization, so they carry whatever prefix held at that moment.
 */
package de.miretia.coupons.data;

public class Data {

    private static String prefix = "§bCoupons §8> §7";

    private static String onlyPlayers = prefix + "§cOnly players can execute this command.";
    private static String noPerm = prefix + "§cYou are not able to execute this command.";
    private static String error = prefix + "§cAn error occurred. Try to restart the server. If the error still exists pm me on spigot. §e@ExampleDev";

    public static String getPrefix() {
        return prefix;
    }
    public static String getOnlyPlayers() {
        return onlyPlayers;
    }
    public static String getNoPerm() {
        return noPerm;
    }
    public static String getError() {
        return error;
    }
}
