package stubs.card;

import android.content.Intent;
import android.nfc.INfcTag;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Stand-in for the contactless card: a MIFARE Classic 1K card (16 sectors of 4 blocks of 16 bytes,
 * a key A and a key B in each sector's trailer, value blocks) behind an android.nfc.Tag whose tag
 * service answers the MIFARE Classic commands that android.nfc.tech.MifareClassic sends
 * (authenticate, read, write, increment, decrement, restore, transfer). A wrong key halts the card
 * until it authenticates again, and a card taken away (remove) answers nothing, as a real one.
 * Access bits are kept but not enforced: either key of a sector allows every operation.
 *
 * Under Robolectric connect() and close() of the tag technologies do nothing, so the tag marks
 * MIFARE Classic as connected itself. tap() gives the ACTION_TAG_DISCOVERED intent that holds the
 * card to an activity.
 */
public class SimulatedCard {
    private static final byte[] ACCESS_BITS = {(byte) 0xFF, 0x07, (byte) 0x80, 0x69};

    public final byte[] uid;
    private final byte[][] blocks = new byte[64][16];
    private boolean present = true;
    private int authenticatedSector = -1;
    private int valueBuffer;

    public SimulatedCard(byte[] uid) {
        this.uid = uid.clone();
        for (int sector = 0; sector < 16; sector++) {
            setKeys(sector, MifareClassic.KEY_DEFAULT, MifareClassic.KEY_DEFAULT);
        }
        System.arraycopy(this.uid, 0, blocks[0], 0, this.uid.length);
    }

    /** Writes a sector trailer: key A, the access bits, key B. */
    public void setKeys(int sector, byte[] keyA, byte[] keyB) {
        byte[] trailer = blocks[sector * 4 + 3];
        System.arraycopy(keyA, 0, trailer, 0, 6);
        System.arraycopy(ACCESS_BITS, 0, trailer, 6, 4);
        System.arraycopy(keyB, 0, trailer, 10, 6);
    }

    public void setBlock(int index, byte[] data) {
        blocks[index] = Arrays.copyOf(data, 16);
    }

    /** Formats a value block: value, its inverse, value (little endian), then the address bytes. */
    public void setValue(int index, int value) {
        blocks[index] = valueBlock(value, index);
    }

    public int value(int index) {
        return readValue(blocks[index]);
    }

    /** Takes the card away from the phone. */
    public void remove() {
        present = false;
        authenticatedSector = -1;
    }

    /** The intent the system sends when the card is held to the phone. */
    public Intent tap() {
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag())
                .putExtra(NfcAdapter.EXTRA_ID, uid.clone());
    }

    /** A tag of technologies NFC-A and MIFARE Classic (SAK 0x08, ATQA 0x0004) over this card. */
    public Tag tag() {
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0x08);
        nfcA.putByteArray("atqa", new byte[]{4, 0});
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(),
                new Class<?>[]{INfcTag.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "transceive":
                            return transceive((byte[]) args[1]);
                        case "isTagUpToDate":
                            return true;
                        case "isPresent":
                            return present;
                        case "getMaxTransceiveLength":
                            return 253;
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                    }
                });
        Tag tag = new Tag(uid.clone(), new int[]{TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC},
                new Bundle[]{nfcA, new Bundle()}, 1, 1L, service);
        tag.setConnectedTechnology(TagTechnology.MIFARE_CLASSIC);
        return tag;
    }

    private synchronized TransceiveResult transceive(byte[] command) {
        if (!present) {
            return new TransceiveResult(TransceiveResult.RESULT_TAGLOST, null);
        }
        int code = command[0] & 0xFF;
        int index = command[1] & 0xFF;
        if (index >= 64) {
            return failure();
        }
        int sector = index / 4;
        if (code == 0x60 || code == 0x61) {
            byte[] trailer = blocks[sector * 4 + 3];
            byte[] key = Arrays.copyOfRange(command, 6, 12);
            byte[] expected = Arrays.copyOfRange(trailer, code == 0x60 ? 0 : 10, code == 0x60 ? 6 : 16);
            boolean uidMatches = Arrays.equals(Arrays.copyOfRange(command, 2, 6),
                    Arrays.copyOfRange(uid, uid.length - 4, uid.length));
            if (!uidMatches || !Arrays.equals(key, expected)) {
                return failure();
            }
            authenticatedSector = sector;
            return success(new byte[0]);
        }
        if (sector != authenticatedSector) {
            return failure();
        }
        switch (code) {
            case 0x30: // read
                byte[] data = blocks[index].clone();
                if (index % 4 == 3) {
                    Arrays.fill(data, 0, 6, (byte) 0); // key A never reads back
                }
                return success(data);
            case 0xA0: // write
                if (command.length != 18 || index == 0) {
                    return failure();
                }
                blocks[index] = Arrays.copyOfRange(command, 2, 18);
                return success(new byte[0]);
            case 0xC1: // increment
            case 0xC0: // decrement
            case 0xC2: // restore
                Integer current = readValue(blocks[index]);
                if (current == null) {
                    return failure();
                }
                int operand = command.length >= 6 ? (command[2] & 0xFF) | (command[3] & 0xFF) << 8
                        | (command[4] & 0xFF) << 16 | (command[5] & 0xFF) << 24 : 0;
                valueBuffer = code == 0xC1 ? current + operand : code == 0xC0 ? current - operand : current;
                return success(new byte[0]);
            case 0xB0: // transfer
                blocks[index] = valueBlock(valueBuffer, index);
                return success(new byte[0]);
            default:
                return failure();
        }
    }

    private TransceiveResult failure() {
        authenticatedSector = -1;
        return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
    }

    private static TransceiveResult success(byte[] data) {
        return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, data);
    }

    private static byte[] valueBlock(int value, int address) {
        byte[] block = new byte[16];
        for (int i = 0; i < 4; i++) {
            block[i] = (byte) (value >> (8 * i));
            block[4 + i] = (byte) ~block[i];
            block[8 + i] = block[i];
        }
        block[12] = (byte) address;
        block[13] = (byte) ~address;
        block[14] = (byte) address;
        block[15] = (byte) ~address;
        return block;
    }

    /** The value a value block holds, or null when the block is not in value format. */
    private static Integer readValue(byte[] block) {
        for (int i = 0; i < 4; i++) {
            if (block[i] != block[8 + i] || block[i] != (byte) ~block[4 + i]) {
                return null;
            }
        }
        return (block[0] & 0xFF) | (block[1] & 0xFF) << 8 | (block[2] & 0xFF) << 16 | (block[3] & 0xFF) << 24;
    }
}
