/*
 * Encrypts and decrypts UTF-8 text with AES, carrying the ciphertext as single-line Base64. Each
 * call builds a fresh Cipher through getCipher. Any failure, including a null content passed to
 * encrypt, is printed and returned as null.
 */
package com.cydalor.antifake.utils.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密（AES/CBC/PKCS5Padding，密文为Base64文本），密钥与偏移量和服务器约定一致
 */
public class AesEncryptionUtil {
    /**
     * Each string is 16 ASCII characters, so its UTF-8 bytes form a 128-bit key and the 16-byte IV
     * that CBC needs. The other side must use the same pair.
     */
    private static final String KEY = "cydalorScanKey16";
    private static final String IV = "cydalorScanIv016";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static Cipher getCipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /**
     * 加密，失败返回null
     */
    public static String encrypt(String content) {
        try {
            byte[] bytes = getCipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密，失败返回null
     */
    public static String decrypt(String content) {
        try {
            // A wrong key, bad Base64, or a ciphertext length that is not a multiple of 16 bytes
            // fails in doFinal and also yields null.
            byte[] bytes = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
