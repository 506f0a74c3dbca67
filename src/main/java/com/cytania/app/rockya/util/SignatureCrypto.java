/*
 * Derives a key from the app's signing certificates and decrypts data with AES in CBC mode with
 * PKCS5 padding; toHex formats byte arrays for logging. initShareSdk passes the getSignatureMd5
 * digest straight to decryptAes as the key.
 */
package com.cytania.app.rockya.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helper class for data decryption using signature.
 *
 */
/* package */ final class SignatureCrypto {

    public static byte[] getSignatureMd5(Context context) {
        // Stays null when the package or the MD5 algorithm is unavailable, and callers get no
        // other sign of the failure.
        byte[] res = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] sigs = packageInfo.signatures;

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // All signatures go into one digest in array order, so the result depends on every
            // certificate and on their order.
            for (Signature signature : sigs) {
                md5.update(signature.toByteArray());
            }
            res = md5.digest();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String toHex(byte[] data) {
        BigInteger bi = new BigInteger(1, data);
        // The width is two hex digits per byte, which keeps leading zero bytes: {0x00, 0x1f} gives
        // 001f rather than 1f.
        return String.format("%0" + (data.length << 1) + "x", bi);
    }

    public static byte[] decryptAes(byte[] keyBuf, byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // keyBuf must be a valid AES key length, otherwise init throws InvalidKeyException; an MD5
        // digest is 16 bytes.
        SecretKeySpec keySpec = new SecretKeySpec(keyBuf, "AES");
        // using an 'all-zero' IV
        byte[] ivBytes = new byte[keyBuf.length];
        for (int i = 0; i < ivBytes.length; i++) {
            ivBytes[i] = 0;
        }

        // The IV takes the key's length, and AES-CBC needs a 16-byte IV, so only a 16-byte key
        // passes init.
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        timber.log.Timber.v("decode file use K " + toHex(keyBuf) + ", IV " + toHex(cipher.getIV()));
        // A key that does not match the data usually ends in BadPaddingException, which
        // readPlatformConfig catches and turns into null.
        return cipher.doFinal(data);
    }
}
