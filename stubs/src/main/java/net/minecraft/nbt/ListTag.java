// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public byte getId() { return 9; }
    /**
     * Both getters throw on a negative index here, and getInt converts any numeric element;
     * Minecraft's give an empty compound or 0 for a bad index, and its getInt reads only int tags.
     */
    public CompoundTag getCompound(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public int getInt(int i) { return i < size() && get(i) instanceof ValueTag v && v.value() instanceof Number n ? n.intValue() : 0; }
}
