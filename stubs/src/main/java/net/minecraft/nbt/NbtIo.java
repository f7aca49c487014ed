// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.*;

public final class NbtIo {
    private NbtIo() {}

    /**
     * No NbtAccounter size or depth limit applies here, unlike Minecraft's readCompressed.
     */
    public static CompoundTag readCompressed(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new GZIPInputStream(in));
        if (data.readByte() != 10) throw new IOException("Root tag must be a compound");
        data.readUTF();
        return (CompoundTag) read(data, (byte) 10);
    }

    private static Tag read(DataInput in, byte type) throws IOException {
        switch (type) {
            case 1: return new ValueTag(type, in.readByte());
            case 2: return new ValueTag(type, in.readShort());
            case 3: return new ValueTag(type, in.readInt());
            case 4: return new ValueTag(type, in.readLong());
            case 5: return new ValueTag(type, in.readFloat());
            case 6: return new ValueTag(type, in.readDouble());
            case 8: return new ValueTag(type, in.readUTF());
            // Byte, int and long arrays all become a ValueTag holding long[], where Minecraft
            // gives distinct ByteArrayTag, IntArrayTag and LongArrayTag values.
            case 7, 11, 12: {
                int n = in.readInt();
                long[] values = new long[n];
                for (int i = 0; i < n; i++) values[i] = type == 7 ? in.readByte() : type == 11 ? in.readInt() : in.readLong();
                return new ValueTag(type, values);
            }
            case 9: {
                byte element = in.readByte();
                int n = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(read(in, element));
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) compound.put(in.readUTF(), read(in, t));
                return compound;
            }
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}
