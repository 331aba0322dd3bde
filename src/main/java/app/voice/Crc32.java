/*
 * Computes a table-driven, most-significant-bit-first CRC-32 over byte ranges; the static block
 * builds the 256-entry table once.
 */
package app.voice;

/**
 * 计算CRC校验码
 */
public class Crc32 {
	private static int[] crcTable = new int[256];

	static {
		int i;
		int j;
		int value;
		i = 0;
		while (i < crcTable.length) {
			value = i << 24;
			j = 0;
			while (j < 8) {
				if ((value & 0x80000000) != 0) {
					value = (value << 1) ^ 0x04c11db7;
				} else {
					value = value << 1;
				}
				++j;
			}
			crcTable[i] = value;
			++i;
		}
	}

	/**
	 * get the CRC
	 */
	public static int checksum(int crc, byte[] buffer, int offset, int length) {
		int i = offset;
		int e = offset + length;
		while (i < e) {
			// The top byte of crc XOR the next byte selects the table entry; callers pass the seed
			// and get the raw register back, with no final XOR.
			crc = ((crc << 8) ^ crcTable[((crc >>> 24) & 0xff)
					^ (buffer[i] & 0xff)]);
			++i;
		}
		return crc;
	}
}
