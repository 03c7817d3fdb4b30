/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 key bytes, using PKCS#1 v1.5
 * padding, and returns the ciphertext as Base64 text. One RSA operation accepts only limited
 * input, so the data is cut into blocks that are encrypted separately and joined in order.
 */
package app.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils {

    public static String encryptByPublicKey(byte[] data, String publicKeyBase64) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        byte[] decode = Base64.decode(publicKeyBase64.getBytes(), Base64.DEFAULT);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decode);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, publicKey);
        int i = data.length;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int j = 0;
        int k = 0;
        byte[] block = null;
        // 每块最多加密 117 字节
        int m = 117;
        // 117 is 128 minus the 11 bytes that PKCS#1 padding needs, which is the input limit for a
        // 1024-bit key. So 300 bytes become blocks of 117, 117 and 66. Empty data skips the loop
        // and yields the Base64 of an empty array.
        while ((i - j) > 0) {
            if ((i - j) > m) {
                block = cipher.doFinal(data, j, m);
            } else {
                block = cipher.doFinal(data, j, i - j);
            }
            byteArrayOutputStream.write(block, 0, block.length);
            j = m * ++k;
        }
        block = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        // The DEFAULT flag inserts a line break every 76 characters and ends the text with a
        // newline.
        return Base64.encodeToString(block, Base64.DEFAULT);
    }

}
