/*
 * Holds card transactions, each an identifier plus its commands, and renders them as multi-line
 * text. At every level, toString ends each entry with the system line separator, so each nested
 * entry is followed by a blank line.
 */
package app.transaction.result.apdu;

import app.model.result.BaseResult;

import java.util.ArrayList;
import java.util.Arrays;

public class TransactionListResult extends BaseResult {
	/**
	 * The list starts empty, so toString on a new instance prints only the header line.
	 */
	public ArrayList<Transaction> transactions = new ArrayList<>();

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Transactions:");
		builder.append(System.getProperty("line.separator"));

		for (Transaction transaction : transactions) {
			builder.append(transaction.toString());
			builder.append(System.getProperty("line.separator"));
		}

		return builder.toString();
	}

	public static class Transaction {

		public byte[] id;
		public ArrayList<Command> commands;

		/**
		 * Leaves id null, which Arrays.toString prints as null.
		 */
		public Transaction() {
			this.commands = new ArrayList<>();
		}

		public Transaction(byte[] id) {
			this.id = id;
			this.commands = new ArrayList<>();
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("ID: " + Arrays.toString(id));
			builder.append(System.getProperty("line.separator"));
			builder.append("Commands:");
			builder.append(System.getProperty("line.separator"));

			for (Command command : commands) {
				builder.append(command.toString());
				builder.append(System.getProperty("line.separator"));
			}

			return builder.toString();
		}
	}

	public static class Command {
		public byte operation;
		/**
		 * dataLength is stored as given and is not checked against data.length.
		 */
		public byte dataLength;
		public byte[] data;

		public Command(){}

		public Command(byte operation, byte dataLength, byte[] data) {
			this.operation = operation;
			this.dataLength = dataLength;
			this.data = data;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			// Bytes are signed, so an operation value of 0xFF prints as -1.
			builder.append("Operation: " + operation);
			builder.append(System.getProperty("line.separator"));
			builder.append("Data Length: " + dataLength);
			builder.append(System.getProperty("line.separator"));
			builder.append("Operation: " + Arrays.toString(data));
			builder.append(System.getProperty("line.separator"));

			return builder.toString();
		}
	}
}
