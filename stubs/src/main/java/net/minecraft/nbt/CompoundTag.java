// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.nbt;

import java.util.*;
import org.jetbrains.annotations.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override public byte getId() { return 10; }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public @Nullable Tag get(String key) { return tags.get(key); }
    public @Nullable Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public void remove(String key) { tags.remove(key); }
    public void putInt(String key, int v) { tags.put(key, new ValueTag((byte) 3, v)); }
    public void putLong(String key, long v) { tags.put(key, new ValueTag((byte) 4, v)); }
    public void putDouble(String key, double v) { tags.put(key, new ValueTag((byte) 6, v)); }
    public void putString(String key, String v) { tags.put(key, new ValueTag((byte) 8, v)); }
    public void putBoolean(String key, boolean v) { tags.put(key, new ValueTag((byte) 1, (byte) (v ? 1 : 0))); }
    public int getInt(String key) { return number(key).intValue(); }
    public long getLong(String key) { return number(key).longValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
    public String getString(String key) { return tags.get(key) instanceof ValueTag v && v.value() instanceof String s ? s : ""; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type) ? list : new ListTag();
    }

    private Number number(String key) { return tags.get(key) instanceof ValueTag v && v.value() instanceof Number n ? n : 0; }

    /**
     * This prints the backing map's Java text, not Minecraft's SNBT form.
     */
    @Override public String toString() { return tags.toString(); }
}
