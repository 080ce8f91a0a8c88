/*
 * Holds the base API address that the activities prefix to endpoint script names.
 */
package game.software.mahalaxmi;

public class Config {

    public static String ServerURL = "http://results.example/superadmin/API/";
    public static String ImageURL = "";
}
