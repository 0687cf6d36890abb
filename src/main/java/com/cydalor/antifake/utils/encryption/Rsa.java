/*
 * Encrypts UTF-8 text with a built-in RSA public key under OAEP with SHA-1 and MGF1, and decrypts
 * Base64 input with the same key under PKCS#1 padding. getCipher parses the Base64 X.509 key
 * afresh on every call. Both methods print any exception and return null, so a null input or a
 * failed operation looks the same to the caller.
 */
package com.cydalor.antifake.utils.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加解密（服务器持有私钥）：公钥加密用OAEP，加密结果为Base64文本；服务器私钥加密的内容用PKCS1解密
 */
public class Rsa {
    /**
     * Base64 of an X.509 SubjectPublicKeyInfo structure, the form X509EncodedKeySpec in getCipher
     * requires.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDSC5XM/d99dSj5TyBV1xfNfZEwXV6veK8bBi1hT+hf7Gu+DMgXLquConFEKSbyDnY8n6kGEeSo0T0CzpPY3UY4zNGGH9qRzJ+b4FT/lAtPPQ2vBGDpJBjxD5i1dfthWkCHWAYEu6/ioDjKT6ZGKaJArGPUxZi7b4NbRcXztfjL4QIDAQAB";

    private static Cipher getCipher(String transformation, int mode) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, key);
        return cipher;
    }

    /**
     * 公钥加密，失败返回null
     */
    public static String encryptByPublic(String content) {
        try {
            // This is one RSA block with no splitting. Content longer than one block allows under
            // OAEP padding makes doFinal throw, and the method returns null.
            byte[] bytes = getCipher("RSA/ECB/OAEPWithSHA-1AndMGF1Padding", Cipher.ENCRYPT_MODE)
                    .doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 公钥解密，失败返回null
     */
    public static String decryptByPublic(String content) {
        try {
            // This uses PKCS#1 v1.5 padding, not the OAEP of encryptByPublic, so only input padded
            // that way decrypts. Anything else fails in doFinal and returns null.
            byte[] bytes = getCipher("RSA/ECB/PKCS1Padding", Cipher.DECRYPT_MODE)
                    .doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
