/*
 * Decodes one string entry from a byte buffer at a given offset. parse reads a flag byte and then,
 * depending on its bits, a run count, an extension size, the characters and the formatting runs,
 * and skips the extension block. It returns the text and runs as a SharedStringEntry. The read
 * helpers advance the shared position field, so after parse getPosition gives the offset just past
 * the consumed bytes. The fields are overwritten by each parse call, so one instance handles one
 * parse at a time.
 */
package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.base.text.FormatRun;

import java.io.IOException;

public class TextParser {
	private byte[] data;
	private int position;
	private String text;
	private FormatRun[] runs;

	/**
	 * charCount counts characters, not bytes, so the double-byte flag means 2*charCount bytes. A
	 * buffer too short for the flag byte throws, because that read happens before the try.
	 */
	public com.tf.cvcalc.doc.SharedStringEntry parse(byte[] buf, int charCount,
			int offset) {
		data = buf;
		position = offset;
		text = "";
		runs = null;

		// ############ 1. get Grbit Value ############
		byte grbit = data[position++];

		// ############ 2. Set the Attributes from the Grbit ############

		// the characters are double-byte.
		int charSet = (int) (grbit & 0x01);

		// an extension follows the last char array
		int extended = (int) (grbit & 0x04) >> 2;

		// rich text settings
		int richText = (int) (grbit & 0x08) >> 3;

		// size of the extension data skipped after the text
		int extSize = 0;

		// number of run will follow last char array
		int runN = 0;
		// Example: flag 0x0D sets bits 0, 2 and 3. The read order is then run count (2 bytes),
		// extension size (4 bytes), 2*charCount text bytes, 4 bytes per run, and finally extSize
		// skipped bytes.
		try {
			if (extended == 1) {
				if (richText == 1) {
					runN = readShort();
					extSize = readInt();

					if (charSet == 1) {
						for (int i = 0; i < charCount * 2; i += 2) {
							// Casting the signed short to char restores the 16-bit unit, e.g.
							// bytes 0x41 0x00 give 'A'.
							text += (char) readShort();
						}
					} else {
						for (int i = 0; i < charCount; i++) {
							text += (char) readByte();
						}
					}

					runs = new FormatRun[runN];
					for (int i = 0; i < runN; i++) {
						// Each run is two little-endian shorts. A stored font index of 6 becomes
						// 5, while 0 through 4 stay unchanged.
						int idx = readShort();
						int fontIdx = readShort();
						// font indices above 4 are shifted down by one
						if(fontIdx > 4)
							fontIdx--;
						runs[i] = new FormatRun((short)idx, (short)fontIdx);
					}

					// Skipping extSize bytes unread leaves position past the entire entry for
					// getPosition.
					position += extSize;
				} else {
					extSize = readInt();

					if (charSet == 1) {
						for (int i = 0; i < charCount * 2; i += 2) {
							text += (char) readShort();
						}
					} else {
						for (int i = 0; i < charCount; i++) {
							text += (char) readByte();
						}
					}

					position += extSize;
				}
			} else {
				// Without the extension flag, no size field is read and nothing is skipped after
				// the runs.
				if (richText == 1) {
					runN = readShort();

					if (charSet == 1) {
						for (int i = 0; i < charCount * 2; i += 2) {
							text += (char) readShort();
						}
					} else {
						for (int i = 0; i < charCount; i++) {
							text += (char) readByte();
						}
					}

					runs = new FormatRun[runN];
					for (int i = 0; i < runN; i++) {
						int idx = readShort();
						int fontIdx = readShort();
						// font indices above 4 are shifted down by one
						if(fontIdx > 4)
							fontIdx--;
						runs[i] = new FormatRun((short)idx, (short)fontIdx);
					}
				} else {
					if (charSet == 1) {
						for (int i = 0; i < charCount * 2; i += 2) {
							text += (char) readShort();
						}
					} else {
						for (int i = 0; i < charCount; i++) {
							text += (char) readByte();
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any read failure, e.g. an index past the buffer end or a negative run count,
			// discards the partial text and runs, and position stays where reading stopped.
			return null;
		}

		return new com.tf.cvcalc.doc.SharedStringEntry(text, runs);
	}

	public int getPosition() {
		return position;
	}
	
	private int readByte() throws IOException {
		// Masking with 0xff turns bytes 0x80 to 0xFF into 128 to 255 instead of negative values.
		return data[position++] & 0xff;
	}

	private int readShort() throws IOException {
		// Little-endian: bytes 0x34 0x12 give 0x1234. The short cast sign-extends, so 0xFF 0xFF
		// reads as -1.
		short value = (short) ((data[position] & 0xff) | ((data[(position + 1)] & 0xff) << 8));
		position += 2;

		return value;
	}

	private int readInt() throws IOException {
		// Little-endian 32-bit read, e.g. bytes 10 00 00 00 give 16.
		int value = (data[position] & 0xff) | ((data[(position + 1)] & 0xff) << 8)
				| ((data[(position + 2)] & 0xff) << 16)
				| ((data[(position + 3)] & 0xff) << 24);
		position += 4;
		return value;
	}
}
