// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

/** A growable byte buffer: writes append, reads consume from the front. */
public class FriendlyByteBuf {
    private byte[] data;
    private int w, r;

    public FriendlyByteBuf() { data = new byte[64]; }

    public FriendlyByteBuf(byte[] bytes) { data = bytes.clone(); w = bytes.length; }

    /**
     * Returns a copy of only the written bytes, whereas Netty's array() gives the whole backing
     * array, which can be longer.
     */
    public byte[] array() { return Arrays.copyOf(data, w); }

    public FriendlyByteBuf writeByte(int b) {
        if (w == data.length) data = Arrays.copyOf(data, w * 2 + 16);
        data[w++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (r >= w) throw new IndexOutOfBoundsException("readerIndex " + r + " exceeds writerIndex " + w);
        return data[r++];
    }

    private void writeBytes(byte[] bytes) { for (byte b : bytes) writeByte(b); }

    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeInt(int v) {
        for (int s = 24; s >= 0; s -= 8) writeByte(v >> s);
        return this;
    }

    public int readInt() { return (readByte() & 255) << 24 | (readByte() & 255) << 16 | (readByte() & 255) << 8 | readByte() & 255; }

    public FriendlyByteBuf writeDouble(double v) {
        long l = Double.doubleToLongBits(v);
        writeInt((int) (l >> 32));
        return writeInt((int) l);
    }

    public double readDouble() { return Double.longBitsToDouble((long) readInt() << 32 | readInt() & 0xFFFFFFFFL); }

    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        return writeByte(v);
    }

    public int m_130242_() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    /**
     * No length check, whereas Minecraft's writeUtf rejects strings over 32767 characters.
     */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        int n = m_130242_();
        if (n < 0 || r + n > w) throw new IndexOutOfBoundsException("string of " + n + " bytes");
        r += n;
        return new String(data, r - n, n, StandardCharsets.UTF_8);
    }

    /**
     * Writes three ints (12 bytes), whereas Minecraft packs the position into one 8-byte long, so
     * the two encodings differ.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        return writeInt(pos.m_123343_());
    }

    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }

    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }

    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    /** Null is written as a single zero byte. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return writeByte(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            NbtIo.m_128941_(tag, new DataOutputStream(out));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        writeBytes(out.toByteArray());
        return this;
    }

    /**
     * No size cap and failures surface as UncheckedIOException, whereas Minecraft caps NBT at
     * 2097152 bytes and wraps failures in EncoderException.
     */
    public CompoundTag m_130260_() {
        if (r < w && data[r] == 0) {
            r++;
            return null;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(data, r, w - r);
        try {
            CompoundTag tag = NbtIo.m_128928_(new DataInputStream(in));
            r = w - in.available();
            return tag;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
