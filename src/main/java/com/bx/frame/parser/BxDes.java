package com.bx.frame.parser;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Encodes the request JSON: DES (ECB, PKCS5 padding) under an 8-byte key, as Base64 text. The
 * key is the setting bxdes.key, which the server reads too.
 */
public class BxDes {

    public static final String KEY = System.getProperty("bxdes.key", "wk2017bx");

    private static final BxDes SINGLETON = new BxDes();

    public static BxDes getSingleton() {
        return SINGLETON;
    }

    public boolean isEnable() {
        return true;
    }

    public String encode(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
        byte[] bytes = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
