// Stand-in for the backend: the RSA key pair whose public half the app fetches (getAes / aes/public-key) to encrypt login fields.
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import javax.crypto.Cipher;

/** One key pair per JVM; values the app encrypted (RSA/ECB/PKCS1, Base64) are decrypted here. */
final class Crypto {
    private static final KeyPair PAIR;

    static {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            PAIR = g.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Crypto() {
    }

    static String publicKey() {
        return Base64.getEncoder().encodeToString(PAIR.getPublic().getEncoded());
    }

    /** The plain text of an encrypted field; a value that is not our cipher text is returned as sent. */
    static String decrypt(String value) {
        if (value == null) return null;
        try {
            byte[] data = Base64.getMimeDecoder().decode(value);
            if (data.length == 0 || data.length % 128 != 0) return value;
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, PAIR.getPrivate());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += 128) out.write(c.doFinal(data, i, 128));
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }
}
