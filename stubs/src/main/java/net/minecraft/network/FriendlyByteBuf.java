package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/** Stand-in for the game's API: a packet's bytes, written then read in the same order. */
public class FriendlyByteBuf {
	private byte[] bytes = new byte[64];
	private int writerIndex;
	private int readerIndex;

	private FriendlyByteBuf ensure(int extra) {
		if (writerIndex + extra > bytes.length)
			bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writerIndex + extra));
		return this;
	}

	private ByteBuffer write(int size) {
		ensure(size);
		ByteBuffer buffer = ByteBuffer.wrap(bytes, writerIndex, size);
		writerIndex += size;
		return buffer;
	}

	private ByteBuffer read(int size) {
		if (readerIndex + size > writerIndex)
			throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + size + ") exceeds writerIndex(" + writerIndex + ")");
		ByteBuffer buffer = ByteBuffer.wrap(bytes, readerIndex, size);
		readerIndex += size;
		return buffer;
	}

	public FriendlyByteBuf writeBoolean(boolean value) {
		write(1).put((byte) (value ? 1 : 0));
		return this;
	}

	public boolean readBoolean() {
		return read(1).get() != 0;
	}

	public FriendlyByteBuf writeInt(int value) {
		write(4).putInt(value);
		return this;
	}

	public int readInt() {
		return read(4).getInt();
	}

	public FriendlyByteBuf writeLong(long value) {
		write(8).putLong(value);
		return this;
	}

	public long readLong() {
		return read(8).getLong();
	}

	public FriendlyByteBuf writeFloat(float value) {
		write(4).putFloat(value);
		return this;
	}

	public float readFloat() {
		return read(4).getFloat();
	}

	public FriendlyByteBuf writeDouble(double value) {
		write(8).putDouble(value);
		return this;
	}

	public double readDouble() {
		return read(8).getDouble();
	}

	/** writeUUID */
	public FriendlyByteBuf m_130077_(UUID uuid) {
		writeLong(uuid.getMostSignificantBits());
		return writeLong(uuid.getLeastSignificantBits());
	}

	/** readUUID */
	public UUID m_130259_() {
		return new UUID(readLong(), readLong());
	}

	/** writeUtf: fails past the maximum length, as the game's does. */
	public FriendlyByteBuf m_130072_(String text, int maxLength) {
		if (text.length() > maxLength)
			throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
		byte[] utf = text.getBytes(StandardCharsets.UTF_8);
		// The game's prefixes the length as a VarInt and fails with netty's EncoderException; this
		// stub writes a four-byte int and throws IllegalArgumentException.
		writeInt(utf.length);
		write(utf.length).put(utf);
		return this;
	}

	/** readUtf */
	public String m_130136_(int maxLength) {
		int length = readInt();
		byte[] utf = new byte[length];
		read(length).get(utf);
		String text = new String(utf, StandardCharsets.UTF_8);
		// The game's throws DecoderException here, and it also checks the byte count against three
		// times maxLength before reading.
		if (text.length() > maxLength)
			throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
		return text;
	}
}
