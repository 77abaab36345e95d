/*
 * Holds key entries, each a sector number, a key type and the key bytes, and prints them as
 * multi-line text with one block per entry.
 */
package app.transaction.result.keys;

import app.model.result.BaseResult;

import java.util.ArrayList;
import java.util.Arrays;

public class KeyListResult extends BaseResult {
	/**
	 * The list starts empty, so toString then prints only the header line.
	 */
	public ArrayList<KeyEntry> keys = new ArrayList<>();

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Keys:");
		builder.append(System.getProperty("line.separator"));

		for (KeyEntry key : keys) {
			builder.append(key.toString());
			builder.append(System.getProperty("line.separator"));
		}

		return builder.toString();
	}

	public static class KeyEntry {
		public byte sector;
		public byte keyType;
		public byte[] key;

		public KeyEntry() {}

		public KeyEntry(byte sector, byte keyType, byte[] key) {
			this.sector = sector;
			this.keyType = keyType;
			this.key = key;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("Sector: " + sector);
			builder.append(System.getProperty("line.separator"));
			builder.append("Key Type: " + keyType);
			builder.append(System.getProperty("line.separator"));
			// Prints every key byte as a signed decimal; a null key, as left by the no-argument
			// constructor, prints as null.
			builder.append("Key: " + Arrays.toString(key));
			builder.append(System.getProperty("line.separator"));

			return builder.toString();
		}
	}
}
