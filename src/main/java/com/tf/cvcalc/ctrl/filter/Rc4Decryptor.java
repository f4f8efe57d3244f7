package com.tf.cvcalc.ctrl.filter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Checks a password against the RC4 header of a FILEPASS record and decrypts a workbook stream with it, as the
 * BIFF8 format sets: the key of each 1024-byte block of the stream is the MD5 of a digest of the password and
 * salt and of the block number; record headers are not encrypted, nor are the bodies of the BOF, FILEPASS,
 * INTERFACEHDR, USREXCL, FILELOCK, RRDINFO and RRDHEAD records, nor the stream position of a BOUNDSHEET record.
 * The key stream runs on over the plain bytes all the same.
 */
public class Rc4Decryptor {

    private static final int BLOCK_SIZE = 1024;

    private static final int[] PLAIN_RECORDS = {0x809, 0x2F, 0xE1, 0x194, 0x195, 0x196, 0x138};

    private static final int BOUNDSHEET = 0x85;

    /** The first 5 bytes of the digest of the password and salt, once a password is verified. */
    private byte[] keyDigest;

    /**
     * Whether the password opens the file. header: the RC4 header of FILEPASS, 52 bytes: version (4), salt (16),
     * encrypted verifier (16), encrypted verifier hash (16).
     */
    public boolean verify(String password, byte[] header) {
        byte[] salt = Arrays.copyOfRange(header, 4, 20);
        byte[] passwordHash = Arrays.copyOf(md5(password.getBytes(StandardCharsets.UTF_16LE)), 5);
        byte[] buffer = new byte[16 * (5 + 16)];
        for (int i = 0; i < 16; i++) {
            System.arraycopy(passwordHash, 0, buffer, i * 21, 5);
            System.arraycopy(salt, 0, buffer, i * 21 + 5, 16);
        }
        byte[] digest = Arrays.copyOf(md5(buffer), 5);
        byte[] keyStream = keyStream(digest, 0, 32);
        byte[] verifier = new byte[16];
        byte[] verifierHash = new byte[16];
        for (int i = 0; i < 16; i++) {
            verifier[i] = (byte) (header[20 + i] ^ keyStream[i]);
            verifierHash[i] = (byte) (header[36 + i] ^ keyStream[16 + i]);
        }
        if (!MessageDigest.isEqual(md5(verifier), verifierHash)) {
            return false;
        }
        keyDigest = digest;
        return true;
    }

    /** The workbook stream decrypted with the verified password. */
    public byte[] decrypt(byte[] stream) {
        byte[] plain = stream.clone();
        byte[] keyStream = null;
        int block = -1;
        int position = 0;
        while (position + 4 <= plain.length) {
            int type = (plain[position] & 0xFF) | (plain[position + 1] & 0xFF) << 8;
            int length = (plain[position + 2] & 0xFF) | (plain[position + 3] & 0xFF) << 8;
            int start = position + 4 + (type == BOUNDSHEET ? 4 : 0);
            int end = Math.min(position + 4 + length, plain.length);
            if (Arrays.stream(PLAIN_RECORDS).noneMatch(t -> t == type)) {
                for (int i = start; i < end; i++) {
                    if (i / BLOCK_SIZE != block) {
                        block = i / BLOCK_SIZE;
                        keyStream = keyStream(keyDigest, block, BLOCK_SIZE);
                    }
                    plain[i] ^= keyStream[i % BLOCK_SIZE];
                }
            }
            position += 4 + length;
        }
        return plain;
    }

    /** The first count bytes of the RC4 key stream of a block. */
    private static byte[] keyStream(byte[] digest, int block, int count) {
        byte[] key = md5(digest, new byte[] {(byte) block, (byte) (block >> 8), (byte) (block >> 16),
            (byte) (block >> 24)});
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] stream = new byte[count];
        for (int n = 0, i = 0, j = 0; n < count; n++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            stream[n] = (byte) s[(s[i] + s[j]) & 0xFF];
        }
        return stream;
    }

    private static byte[] md5(byte[]... parts) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (byte[] part : parts) {
                md5.update(part);
            }
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
