package stubs.host;

import java.io.ByteArrayOutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import stubs.card.SimulatedCard;

/**
 * Stand-in for the card system's host's card work (HostServer.commandHandler): for each command
 * the card operations the phone performs on the card and the reads the command takes back,
 * computed from a per-card account (card number, balance, pending top-ups, sector keys); and the
 * pending-result frames in which the phone tells the outcome of those operations, which commit or
 * give back the top-up they carried.
 *
 * Plain payloads (see PendingResultHandler, CardParser, MifareReader):
 *   command        [code][2-byte length][card uid]: 16 balance with status, 32 apply the next
 *                  pending top-up, 48 balance, 64 last use
 *   pending result [9 or 10][2-byte length][1][byte count]{[transaction id][code][failed index]}
 *   answer         [2-byte status word, 0 accepted; -1 unknown card, -2 blocked, -3 unknown
 *                  command][transaction count]{[id length][id][command count]{[op][length][data]}}
 * Card layout: sector 1 (keys A/B of the account): block 4 card number (ASCII), block 5 balance
 * (value block), block 6 last top-up record [applied][still pending][status ASCII][ATS];
 * sector 2: block 8 last use [type][integration step][travel type][hour ASCII 2][date ASCII 10],
 * blocks 9-10 the place (ASCII).
 */
public class CardHost implements CommandHandler {
    /** The account the host keeps for one card. */
    public static class Account {
        public String cardNumber;
        public int balance;
        public final LinkedList<Integer> pendingTopUps = new LinkedList<>();
        public int maxBalance = 2_000_000;
        public boolean blocked;
        public byte atsStatus;
        public byte[] keyA = new byte[6];
        public byte[] keyB = new byte[6];
        public byte[] lastUseKey = new byte[6];
        /** How many pending-result frames still get lost on the way (the connection drops). */
        public int lostConfirmations;
        /** Codes of the frames the host got for this card, in order. */
        public final List<Integer> received = new ArrayList<>();
    }

    private static class InFlight {
        final Account account;
        final int amount;

        InFlight(Account account, int amount) {
            this.account = account;
            this.amount = amount;
        }
    }

    private static final byte AUTH_A = 1, AUTH_B = 2, READ = 3, WRITE = 4, INCREMENT = 5, TRANSFER = 7,
            READ_VALUE = 9;
    private static final SecureRandom random = new SecureRandom();

    public final Map<String, Account> accounts = new HashMap<>();
    private final Map<Integer, InFlight> inFlight = new HashMap<>();
    private int lastTransaction;

    /** Sets up a fresh host with no cards and installs it as the HostServer's command handler. */
    public static CardHost install() {
        CardHost host = new CardHost();
        HostServer.commandHandler = host;
        return host;
    }

    /**
     * Issues a card: opens its account and personalizes the card (random sector keys, the number,
     * the balance and an empty last-use record of type 99, never used).
     */
    public synchronized Account issue(SimulatedCard card, String cardNumber, int balance, Integer... pendingTopUps) {
        Account account = new Account();
        account.cardNumber = cardNumber;
        account.balance = balance;
        account.pendingTopUps.addAll(java.util.Arrays.asList(pendingTopUps));
        random.nextBytes(account.keyA);
        random.nextBytes(account.keyB);
        random.nextBytes(account.lastUseKey);
        card.setKeys(1, account.keyA, account.keyB);
        card.setKeys(2, account.lastUseKey, account.lastUseKey);
        card.setBlock(4, cardNumber.getBytes(StandardCharsets.US_ASCII));
        card.setValue(5, balance);
        card.setBlock(8, new byte[]{99});
        accounts.put(hex(card.uid), account);
        return account;
    }

    /** Writes a last use on the card, as a validator would: date "dd-MM-yyyy" or "", hour "hh". */
    public static void recordUse(SimulatedCard card, int type, int integrationStep, int travelType,
                                 String hour, String date, String place) {
        byte[] record = new byte[16];
        record[0] = (byte) type;
        record[1] = (byte) integrationStep;
        record[2] = (byte) travelType;
        byte[] hourBytes = hour.getBytes(StandardCharsets.US_ASCII);
        byte[] dateBytes = date.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(hourBytes, 0, record, 3, Math.min(2, hourBytes.length));
        System.arraycopy(dateBytes, 0, record, 5, Math.min(10, dateBytes.length));
        card.setBlock(8, record);
        byte[] placeBytes = java.util.Arrays.copyOf(place.getBytes(StandardCharsets.US_ASCII), 32);
        card.setBlock(9, java.util.Arrays.copyOfRange(placeBytes, 0, 16));
        card.setBlock(10, java.util.Arrays.copyOfRange(placeBytes, 16, 32));
    }

    @Override
    public synchronized byte[] handle(byte[] request, HostSession session) {
        int code = request[0] & 0xFF;
        if (code == 9 || code == 10) {
            return pendingResult(request);
        }
        int length = ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
        Account account = accounts.get(hex(java.util.Arrays.copyOfRange(request, 3, 3 + length)));
        if (account == null) {
            return status(-1);
        }
        account.received.add(code);
        if (account.blocked) {
            return status(-2);
        }
        Answer answer = new Answer();
        switch (code) {
            case 16:
                answer.auth(AUTH_B, 1, account.keyB)
                        .write(6, record(0, sum(account.pendingTopUps), "0000", account.atsStatus))
                        .read(4, 0, 16, 1).readValue(5, 2).read(6, 12, 1, 3).read(6, 8, 4, 4);
                break;
            case 32:
                applyNextTopUp(account, answer);
                break;
            case 48:
                answer.auth(AUTH_A, 1, account.keyA).read(4, 0, 16, 0).readValue(5, 0);
                break;
            case 64:
                answer.auth(AUTH_A, 2, account.lastUseKey).read(8, 0, 1, 0).read(8, 1, 1, 0).read(8, 2, 1, 0)
                        .read(8, 3, 2, 0).read(8, 5, 10, 0).read(9, 0, 16, 0).read(10, 0, 16, 0);
                break;
            default:
                return status(-3);
        }
        return answer.bytes(++lastTransaction % 255 + 1, inFlight);
    }

    /**
     * Takes the first pending top-up that fits under the maximum balance, adds it to the balance
     * value block and writes the top-up record; it stays in flight until the pending result
     * confirms it. With none pending the record says 6401, and 6402 when the next one does not fit.
     */
    private void applyNextTopUp(Account account, Answer answer) {
        answer.auth(AUTH_B, 1, account.keyB);
        Integer amount = account.pendingTopUps.peekFirst();
        if (amount != null && account.balance + amount <= account.maxBalance) {
            account.pendingTopUps.removeFirst();
            answer.increment(5, amount).write(6, record(amount, sum(account.pendingTopUps), "0000", account.atsStatus));
            answer.topUp = new InFlight(account, amount);
        } else {
            answer.write(6, record(0, sum(account.pendingTopUps), amount == null ? "6401" : "6402", account.atsStatus));
        }
        answer.read(6, 0, 4, 0).read(6, 4, 4, 0).readValue(5, 0).read(6, 8, 4, 0);
    }

    private byte[] pendingResult(byte[] request) {
        int count = request[4] & 0xFF;
        List<int[]> outcomes = new ArrayList<>();
        for (int i = 0; i + 3 <= count && 5 + i + 3 <= request.length; i += 3) {
            outcomes.add(new int[]{request[5 + i] & 0xFF, request[6 + i], request[7 + i]});
        }
        for (int[] outcome : outcomes) {
            InFlight topUp = inFlight.get(outcome[0]);
            if (topUp != null) {
                topUp.account.received.add(request[0] & 0xFF);
                if (topUp.account.lostConfirmations > 0) {
                    topUp.account.lostConfirmations--;
                    throw new UncheckedIOException(new java.io.IOException("confirmation lost"));
                }
            }
        }
        for (int[] outcome : outcomes) {
            InFlight topUp = inFlight.remove(outcome[0]);
            if (topUp != null && outcome[1] == 0) {
                topUp.account.balance += topUp.amount;
            } else if (topUp != null) {
                topUp.account.pendingTopUps.addFirst(topUp.amount);
            }
        }
        return status(0);
    }

    /** The card operations of one answer, as one transaction. */
    private static class Answer {
        final ByteArrayOutputStream commands = new ByteArrayOutputStream();
        int count;
        InFlight topUp;

        Answer op(byte operation, byte[] data) {
            commands.write(operation);
            commands.write(data.length);
            commands.writeBytes(data);
            count++;
            return this;
        }

        Answer auth(byte keyType, int sector, byte[] key) {
            byte[] data = new byte[7];
            data[0] = (byte) sector;
            System.arraycopy(key, 0, data, 1, 6);
            return op(keyType, data);
        }

        Answer read(int block, int offset, int length, int field) {
            return op(READ, new byte[]{(byte) block, (byte) offset, (byte) length, (byte) field});
        }

        Answer readValue(int block, int field) {
            return op(READ_VALUE, new byte[]{(byte) block, (byte) field});
        }

        Answer write(int block, byte[] data) {
            byte[] operation = new byte[17];
            operation[0] = (byte) block;
            System.arraycopy(data, 0, operation, 1, 16);
            return op(WRITE, operation);
        }

        Answer increment(int block, int value) {
            op(INCREMENT, ByteBuffer.allocate(5).put((byte) block).putInt(value).array());
            return op(TRANSFER, new byte[]{(byte) block});
        }

        byte[] bytes(int id, Map<Integer, InFlight> inFlight) {
            if (topUp != null) {
                inFlight.put(id, topUp);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(status(0));
            out.write(1);
            out.write(1);
            out.write(id);
            out.write(count);
            out.writeBytes(commands.toByteArray());
            return out.toByteArray();
        }
    }

    private static byte[] record(int applied, int pending, String status, byte ats) {
        return ByteBuffer.allocate(16).putInt(applied).putInt(pending)
                .put(status.getBytes(StandardCharsets.US_ASCII)).put(ats).array();
    }

    private static int sum(List<Integer> amounts) {
        int total = 0;
        for (int amount : amounts) {
            total += amount;
        }
        return total;
    }

    private static byte[] status(int statusWord) {
        return new byte[]{(byte) (statusWord >> 8), (byte) statusWord};
    }

    static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }
}
