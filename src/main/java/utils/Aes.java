/*
 * Encrypts bytes for the game with one fixed key, which is built once per instance. Each call
 * creates a new Cipher, so no cipher state carries over from one call to the next.
 */
package utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the game's 16-byte key; the result is Base64 without line breaks.
 */
public class Aes {
    private static final byte[] KEY = "GameBridgeKey016".getBytes(StandardCharsets.US_ASCII);
    private final SecretKeySpec key;

    public Aes() {
        key = new SecretKeySpec(KEY, "AES");
    }

    public String encrypt(byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS5 padding grows the data to the next multiple of 16 bytes. For example, 20 plain
        // bytes become 32 cipher bytes, which Base64 turns into 44 characters.
        return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
    }
}
