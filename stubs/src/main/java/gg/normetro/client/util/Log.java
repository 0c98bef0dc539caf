// Stand-in for the game client's plug-in framework: its log.
package gg.normetro.client.util;

public class Log {
    public static void info(String message) {
        System.out.println("info " + message);
    }
}
