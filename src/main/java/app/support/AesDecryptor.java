/*
 * Decodes a hex string to bytes and decrypts it with AES under the static key, returning the
 * plaintext as a String. appendSalt is one step of the key chain in AppConfig.getKey.
 */
package app.support;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {


    /**
     * Must be assigned before decrypt is called. Its bytes become the AES key.
     */
    public static String key;

    public static String decrypt(String hex) throws Exception {
        byte[] encrypted = hexToBytes(hex);
        byte[] result = aesDecrypt(key.getBytes(), encrypted);
        return new String(result);
    }

    private static byte[] aesDecrypt(byte[] keyBytes, byte[] encryptedBytes) throws Exception {

        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        // A bare "AES" leaves the mode and padding to the provider's default.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);//讲加密的字节数据解密
        return cipher.doFinal(encryptedBytes);

    }

    public static byte[] hexToBytes(String hex) {
        // An odd-length string drops its last digit. For example, "0aff" gives {10, -1}.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return bytes;
    }

    public static String appendSalt(String myString){
        return myString.concat("ipein");
    }

}
