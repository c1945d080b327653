/*
 * Two read-only strings; nothing here sets them, so both start null.
 */
package net.rentarex;

public class StringPair {
    private String first;
    private String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
