/*
 * Turns a text secret into a 256-bit AES key by hashing it, then encrypts or decrypts strings in
 * CBC mode with a fixed IV and carries the ciphertext as Base64. The string methods wrap the byte
 * methods: encrypt goes from UTF-8 text to cipher bytes to Base64 text, and decrypt runs the same
 * chain backwards. A value can therefore be read back only with the same secret string.
 */
package app.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密工具类
 */
public final class AesUtil {

    public static final String CHARSET = "UTF-8";
    public static final String ALGORITHM = "AES";
    public static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    public static final String HASH_ALGORITHM = "SHA-256";
    // 全零向量
    public static final byte[] ZERO_IV = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00
            , 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
            , 0x00, 0x00, 0x00, 0x00};

    /**
     * 用密钥字符串的 SHA-256 摘要作为 AES 密钥
     */
    public static SecretKeySpec deriveKey(String secret)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // SHA-256 always yields 32 bytes, so a secret of any length gives a 32-byte key and AES
        // runs with a 256-bit key.
        MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
        byte[] bytes = secret.getBytes(CHARSET);
        digest.update(bytes, 0, bytes.length);
        byte[] key = digest.digest();
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ALGORITHM);
        return secretKeySpec;
    }

    /**
     * AES 加密操作
     */
    public static String encrypt(String key, String content)
            throws GeneralSecurityException {
        try {
            // 此处使用BASE64做转码。
            SecretKeySpec secretKey = deriveKey(key);
            // NO_WRAP keeps the output on one line. PKCS7 padding rounds up to whole 16-byte
            // blocks: 5 bytes of text become 16 cipher bytes and 24 Base64 characters, and 16
            // bytes become 32 cipher bytes and 44 characters.
            return Base64.encodeToString(encryptBytes(secretKey, ZERO_IV, content.getBytes(CHARSET)), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException uee) {
            // Wrapping the charset error lets callers catch a single GeneralSecurityException.
            throw new GeneralSecurityException(uee);
        }

    }

    /**
     * AES 加密操作
     */
    public static byte[] encryptBytes(SecretKeySpec key, byte[] iv, byte[] content)
            throws GeneralSecurityException {
        // A new Cipher is created for each call, so no cipher state is shared between calls.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        return cipher.doFinal(content);
    }

    /**
     * AES 解密操作
     */
    public static String decrypt(String key, String content)
            throws GeneralSecurityException {
        try {
            SecretKeySpec secretKey = deriveKey(key);
            // Invalid Base64 throws IllegalArgumentException here, and that exception is not
            // wrapped in GeneralSecurityException.
            byte[] decode = Base64.decode(content, Base64.NO_WRAP);

            return new String(decryptBytes(secretKey, ZERO_IV, decode), CHARSET);
        } catch (UnsupportedEncodingException uee) {
            throw new GeneralSecurityException(uee);
        }


    }

    /**
     * AES 解密操作
     */
    public static byte[] decryptBytes(SecretKeySpec key, byte[] iv, byte[] content)
            throws GeneralSecurityException {

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        // A wrong secret or altered ciphertext normally fails the padding check here and throws.
        return cipher.doFinal(content);
    }

}
