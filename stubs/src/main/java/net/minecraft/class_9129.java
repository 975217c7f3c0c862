// Stand-in for Minecraft 1.21.5: RegistryByteBuf: bytes written, then read back.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_9129 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in;
    private int read;

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public int readVarInt() {
        if (in == null) in = out.toByteArray();
        int value = 0;
        // No five-byte limit; the game throws on longer VarInts.
        for (int shift = 0; ; shift += 7) {
            byte b = in[read++];
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
}
