// Stand-in for the host library's password decrypter: AES/CBC/PKCS5Padding with the key given (hex, 16, 24
// or 32 bytes) by the setting nrct.aes.key; the encrypted text is Base64 of the 16-byte IV followed by the
// cipher text (what `openssl enc -aes-128-cbc -K <key> -iv <iv>` gives, IV put in front).
package com.nokia.nfmt.sna.commonLib;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.util.StringUtils;

public class AESEncrypter {

    public static final String KEY_SETTING = "nrct.aes.key";

    private static final int IV_LENGTH = 16;

    @Autowired(required = false)
    private Environment environment;

    public String decrypt(String aInEncrypted) throws GeneralSecurityException {
        String hexKey = environment != null ? environment.getProperty(KEY_SETTING) : System.getProperty(KEY_SETTING);
        if (!StringUtils.hasText(hexKey)) {
            throw new GeneralSecurityException("No AES key: setting " + KEY_SETTING + " is not set");
        }
        if (aInEncrypted == null) {
            throw new GeneralSecurityException("Nothing to decrypt");
        }
        byte[] key;
        byte[] data;
        try {
            key = HexFormat.of().parseHex(hexKey.trim());
            data = Base64.getDecoder().decode(aInEncrypted.trim());
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Malformed AES key or encrypted text", e);
        }
        if (data.length <= IV_LENGTH) {
            throw new GeneralSecurityException("Encrypted text too short");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Arrays.copyOfRange(data, 0, IV_LENGTH)));
        return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
    }
}
