// Stand-in for the RTC engine's wire message base: little-endian fields, byte strings with a 16-bit length.
package io.agora.rtc.internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class Packet {
    private ByteBuffer buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);

    /** The fields written so far. */
    public byte[] marshall() {
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    /** Reads start at the beginning of buffer. */
    public void unmarshall(byte[] buffer) {
        this.buffer = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);
    }

    private ByteBuffer room(int size) {
        if (buffer.remaining() < size) {
            ByteBuffer bigger = ByteBuffer.allocate((buffer.capacity() + size) * 2).order(ByteOrder.LITTLE_ENDIAN);
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
        return buffer;
    }

    public void writeBoolean(boolean value) {
        room(1).put((byte) (value ? 1 : 0));
    }

    public void writeShort(short value) {
        room(2).putShort(value);
    }

    public void writeInt(int value) {
        room(4).putInt(value);
    }

    public void writeFloat(float value) {
        room(4).putFloat(value);
    }

    public void writeBytes(byte[] value) {
        writeShort((short) value.length);
        room(value.length).put(value);
    }

    public void writeString(String value) {
        writeBytes(value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeStringList(ArrayList<String> values) {
        writeShort((short) values.size());
        for (String value : values) {
            writeString(value);
        }
    }

    public boolean readBoolean() {
        return buffer.get() != 0;
    }

    public short readShort() {
        return buffer.getShort();
    }

    public int readInt() {
        return buffer.getInt();
    }

    public byte[] readBytes() {
        byte[] value = new byte[buffer.getShort() & 0xffff];
        buffer.get(value);
        return value;
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }
}
