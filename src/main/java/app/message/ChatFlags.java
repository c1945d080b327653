/*
 * Holds two global mutable static values: a flag and a counter.
 */
package app.message;

public class ChatFlags {
    public static boolean enabled = false;
    public static int count = 0;
}
