/*
 * Encrypts bytes with an RSA public key read from PEM text. loadPublicKey drops the marker lines,
 * decodes the rest from Base64 into DER and builds the key, and encryptData runs a new cipher with
 * that key.
 */
package com.zenvitor.library.util.encrypt;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密工具类。The server decrypts with the same transformation, RSA/ECB/PKCS1Padding, so one
 * call encrypts at most 245 bytes with a 2048-bit key.
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 读取 PEM 公钥（"-----BEGIN PUBLIC KEY-----"，X.509 SubjectPublicKeyInfo）并关闭流
     */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Marker lines are dropped and the rest trimmed, so only Base64 body text is
                // joined.
                if (!line.startsWith("-----")) {
                    sb.append(line.trim());
                }
            }
        } finally {
            reader.close();
        }
        byte[] der = Base64.decode(sb.toString(), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        // Each call creates its own Cipher, so calls share no cipher state across threads.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Input larger than the limit in the class note makes doFinal throw.
        return cipher.doFinal(data);
    }
}
