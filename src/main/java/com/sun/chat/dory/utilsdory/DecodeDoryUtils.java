/*
 * Decrypts Base64-encoded AES/ECB/PKCS5 strings with a key built from an app string resource and
 * the platform constant. doAESDecrypt rebuilds the key on each call and returns "" for empty input
 * or any failure.
 */
package com.sun.chat.dory.utilsdory;

import android.text.TextUtils;
import android.util.Base64;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.moon.basicsDory.ContextDoryUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

public class DecodeDoryUtils {
    //拼接解密所需的key，不足16位时在前面补0
    public static String normalKeyDory() {
        StringBuilder originKey = new StringBuilder(ContextDoryUtils.getAppContext().getString(R.string.fy).toLowerCase() + ConstantDory.PLATFORM_DORY);
        // The count ignores spaces, and zeros are inserted at the front until the spaceless length
        // is 16; a source already longer than 16 gets no padding.
        int t = 16 - originKey.toString().replace(" ", "").length();
        for (int i = 0; i < t; i++) {
            originKey = originKey.insert(0, "0");
        }
        return originKey.toString().replace(" ", "");
    }

    /**
     * AES解密
     */
    public static String doAESDecrypt(String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return "";
        }
        String key = normalKeyDory();
        // Key bytes are UTF-8. AES accepts only 16, 24 or 32 bytes, so any other length makes init
        // throw and the catch return "".
        SecretKeySpec mKeySpec = new SecretKeySpec(key.getBytes(Charsets.UTF_8), "AES");
        Cipher mCipher;
        try {
            mCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            mCipher.init(Cipher.DECRYPT_MODE, mKeySpec);
            byte[] encryptBytes = Base64.decode(encrypted, Base64.DEFAULT);
            byte[] decryptedBytes = mCipher.doFinal(encryptBytes);
            return new String(decryptedBytes, Charsets.UTF_8);
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }
}
