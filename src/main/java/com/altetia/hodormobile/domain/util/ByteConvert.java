/*
 * Converts 32-bit ints to and from byte arrays in big- and little-endian order, reads ints out of
 * buffers at an offset, joins and slices byte arrays, and renders bytes as lowercase hex. All
 * methods are static and independent; the only shared state is the read-only hex digit table.
 */
package com.altetia.hodormobile.domain.util;

public class ByteConvert {
  private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
      '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  public static byte[] toBigEndianBytes(int value) {
    byte[] ret = new byte[4];
    ret[3] = (byte) (value & 0xFF);
    ret[2] = (byte) ((value >> 8) & 0xFF);
    ret[1] = (byte) ((value >> 16) & 0xFF);
    ret[0] = (byte) ((value >> 24) & 0xFF);
    return ret;
  }

  public static byte[] toLittleEndianBytes(int value) {
    byte[] ret = new byte[4];
    ret[0] = (byte) ((value) & 0xFF);
    ret[1] = (byte) ((value >> 8) & 0xFF);
    ret[2] = (byte) ((value >> 16) & 0xFF);
    ret[3] = (byte) ((value >> 24) & 0xFF);
    return ret;
  }

  /**
   * Byte at offset is the least significant, so bytes 01 00 00 00 give 1. Bytes offset to offset+3
   * must lie inside the buffer.
   */
  public static int readIntLittleEndian(byte[] buffer, int offset) {
    return (buffer[offset] & 0xff) |
        ((buffer[offset + 1] & 0xff) << 8)|
        ((buffer[offset + 2] & 0xff) << 16) |
        ((buffer[offset + 3] & 0xff) << 24);
  }

  /**
   * The result is a long so values of 2^31 and above stay positive: FF FF FF FF gives 4294967295.
   * The top bytes are widened to long before shifting because an int shifted left by 24 would turn
   * negative.
   */
  public static long readUnsignedIntBigEndian(byte[] stream) {
    long value = 0;
    value |= (stream[3] & 0xff);
    value |= (stream[2] & 0xff) << 8;
    value |= ((long)(stream[1] & 0xff)) << 16;
    value |= ((long)(stream[0] & 0xff)) << 24;
    return value;
  }

  /**
   * Arrays are joined in argument order. A null element throws NullPointerException while the
   * total length is being summed.
   */
  public static byte[] concat(byte[]... bytes) {
    int totalLength = 0;
    for(int i = 0; i < bytes.length; i ++) {
      totalLength += bytes[i].length;
    }
    byte[] newBytes = new byte[totalLength];
    int offset = 0;
    for(int i = 0; i < bytes.length; i ++) {
      System.arraycopy(bytes[i], 0, newBytes, offset, bytes[i].length);
      offset += bytes[i].length;
    }
    return newBytes;
  }

  /**
   * Same as the single-argument version, but reads bytes offset to offset+3, with offset holding
   * the most significant byte.
   */
  public static long readUnsignedIntBigEndian(byte[] stream, int offset) {
    long value = 0;
    value |= (stream[offset + 3] & 0xff);
    value |= (stream[offset + 2] & 0xff) << 8;
    value |= ((long)(stream[offset + 1] & 0xff)) << 16;
    value |= ((long)(stream[offset] & 0xff)) << 24;
    return value;
  }

  public static byte[] copyOfRange(byte[] src, int offset, int length) {
    byte[] ret = new byte[length];
    System.arraycopy(src, offset, ret, 0, length);
    return ret;
  }
  public static String toHexString(byte[] bArray) {
    char[] buf = new char[bArray.length * 2];
    int index = 0;
    for (byte b:bArray) {
      int bt = b;
      // Java bytes are signed, so 256 is added to map -128..-1 onto 128..255. For example 0xAB is
      // -85, becomes 171, and yields "a" then "b".
      if (bt < 0) {
        bt += 256;
      }
      buf[index++] = hexDigits[bt / 16];
      buf[index++] = hexDigits[bt % 16];
    }
    return new String(buf);
  }
}
