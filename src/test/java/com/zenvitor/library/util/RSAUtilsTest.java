package com.zenvitor.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zenvitor.library.util.encrypt.Base64Utils;
import com.zenvitor.library.util.encrypt.RSAUtils;

import org.junit.Test;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The shipped public key and the stand-in backend's private key are one pair, and the backend
 * decrypts what the login screen sends with RSA/ECB/PKCS1Padding.
 */
public class RSAUtilsTest {

    @Test
    public void backendPrivateKeyDecryptsWhatTheAppEncrypts() throws Exception {
        PublicKey publicKey = RSAUtils.loadPublicKey(new FileInputStream("src/main/assets/dpim_public.pem"));
        String loginInfo = "{\"account\":\"13800138000\",\"password\":\"密码abc123\"}";
        String sent = Base64Utils.encode(RSAUtils.encryptData(loginInfo.getBytes("UTF-8"), publicKey));
        // PKCS#1 padding is random, so the same text never encrypts the same way twice.
        assertNotEquals(sent, Base64Utils.encode(RSAUtils.encryptData(loginInfo.getBytes("UTF-8"), publicKey)));

        String pem = new String(Files.readAllBytes(Paths.get("stubs/server/dpim_private.pem")), StandardCharsets.US_ASCII);
        byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        assertEquals(loginInfo, new String(cipher.doFinal(Base64.getDecoder().decode(sent)), "UTF-8"));
    }
}
