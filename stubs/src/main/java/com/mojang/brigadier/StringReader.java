// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }
    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead(int length) { return cursor + length <= string.length(); }
    public boolean canRead() { return canRead(1); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }

    public String readUnquotedString() {
        int start = cursor;
        for (char c; canRead() && ((c = peek()) < 128 && Character.isLetterOrDigit(c) || "_-.+".indexOf(c) >= 0); ) skip();
        return string.substring(start, cursor);
    }
}
