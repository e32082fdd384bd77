package sk.selsavo.framework.helpers;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sk.selsavo.framework.basics.documents.Instance;

/**
 * Encrypts texts with AES under a key derived from the current workspace's id, which every user
 * of the workspace shares, on any phone. The text is padded with zero bytes to whole blocks,
 * which the decrypted text still carries; the random IV leads the Base64 result.
 */
public class AES {

    private static final int BLOCK = 16;

    public static String encrypt(String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] padded = Arrays.copyOf(bytes, (bytes.length / BLOCK + 1) * BLOCK);
        byte[] iv = new byte[BLOCK];
        new SecureRandom().nextBytes(iv);
        byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE, iv).doFinal(padded);
        byte[] result = new byte[BLOCK + encrypted.length];
        System.arraycopy(iv, 0, result, 0, BLOCK);
        System.arraycopy(encrypted, 0, result, BLOCK, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws Exception {
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
        byte[] iv = Arrays.copyOf(bytes, BLOCK);
        byte[] decrypted = getCipher(Cipher.DECRYPT_MODE, iv).doFinal(bytes, BLOCK, bytes.length - BLOCK);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher getCipher(int mode, byte[] iv) throws Exception {
        String instanceId = Instance.getCurrentInstanceId();
        byte[] key = MessageDigest.getInstance("SHA-256").digest(String.valueOf(instanceId).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, 0, BLOCK, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
