/*
 * Reads and writes typed values in one private SharedPreferences file, opened afresh from
 * DataModellib.CONTEXT on every call, so that context must be set before these methods run. Each
 * put method commits synchronously, and only putLongAndCommit returns the commit result. putObject
 * and getObject store any object as an ordinary string value. They turn its Java serialization
 * bytes into uppercase hex with bytesToHex and back with hexToBytes.
 */
package com.a5.mobile.lib.network.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.a5.mobile.lib.network.datamodellib.DataModellib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PreferencesUtils {
    public static final String PREFERENCES_NAME = "setting_preferences";

    /**
     * Returns defaultValue when the key is absent; as with the other typed getters, a key stored
     * with a different type makes SharedPreferences throw ClassCastException.
     */
    public static String getString(String key, String defaultValue) {
        SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME,Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME,Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The only getter that copes with a null context, returning defaultValue without opening the
     * file; the result is boxed as Boolean.
     */
    public static Boolean getBoolean(String key, boolean defaultValue) {
        if (DataModellib.CONTEXT == null) {
            return defaultValue;
        }
        SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME,Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, Boolean value) {
        SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME,Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME,Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME,Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static long getLong(String key, long defaultValue) {
        SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static float getFloat(String key, float defaultValue) {
        SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sp.getFloat(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static boolean putLongAndCommit(String key, long value) {
        SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME,Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Uses -1 as the absent marker, so a stored -1 cannot be told apart from a missing key;
     * getLong(key, defaultValue) is the overload for other defaults.
     */
    public static long getLong(String key) {
        return getLongOrDefault(key, -1L);
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME,Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    /**
     * Serializes obj and stores the bytes as hex text under recordKey. An object that is not
     * Serializable fails with NotSerializableException, an IOException, which is rethrown
     * unchecked as IllegalArgumentException.
     */
    public static void putObject(String recordKey, Object obj) {
        // 创建字节输出流
        ByteArrayOutputStream baos;
        try {
            SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME,Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            baos = new ByteArrayOutputStream();
            // 创建字节对象输出流
            ObjectOutputStream oos;
            oos = new ObjectOutputStream(baos);
            // 然后通过writeObject方法将对象写入到输出流中去
            oos.writeObject(obj);
            String str_user = bytesToHex(baos.toByteArray());
            editor.putString(recordKey, str_user);
            editor.commit();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }

    }

    /**
     * Null input gives null and an empty array gives an empty string; otherwise the result has
     * exactly two uppercase hex digits per byte, which is what hexToBytes expects.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }
        StringBuffer md5str = new StringBuffer(bytes.length);
        // 把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a signed byte into 0..255, so -1 becomes 255 and prints as ff
            // rather than the sign-extended ffffffff.
            digital = bytes[i] & 0xFF;
            String s = Integer.toHexString(digital);
            // Pads single-digit values: byte 10 gives "a", written as "0A", keeping every byte at
            // two characters.
            if (s.length() < 2) {
                md5str.append(0);
            }
            md5str.append(s.toUpperCase());
        }
        return md5str.toString();

    }

    /**
     * Returns null when the key is missing or holds an empty string, and also when reading fails,
     * since the caught exceptions are only printed; the caller casts a non-null result to the type
     * that putObject wrote.
     */
    public static Object getObject(String customerRecord) {
        // 创建字节输入流
        Object obj = null;
        try {
            SharedPreferences sp = DataModellib.CONTEXT.getSharedPreferences(PREFERENCES_NAME,Context.MODE_PRIVATE);
            if (sp.contains(customerRecord)) {
                String str_user = sp.getString(customerRecord, "");
                if (TextUtils.isEmpty(str_user)) {
                    return obj;
                } else {
                    byte[] buffer = hexToBytes(str_user);
                    ByteArrayInputStream bais;

                    bais = new ByteArrayInputStream(buffer);
                    // 创建字节对象输入流
                    ObjectInputStream ois;
                    ois = new ObjectInputStream(bais);
                    // 然后通过readObject来读取对象
                    obj = ois.readObject();
                }
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Uppercases and trims first, so lowercase input and surrounding whitespace are accepted; an
     * odd length or any character outside 0-9 and A-F yields null instead of a partial array.
     */
    public static byte[] hexToBytes(String str) {
        str = str.toUpperCase().trim();

        if (str.length() % 2 != 0) {
            return null;
        }

        byte[] b = new byte[str.length() / 2];

        for (int i = 0; i < str.length(); i++) {
            // Two characters are read per pass: charAt(i++) takes the high digit and advances i,
            // the next read takes the low digit, and the loop's own i++ moves to the next pair.
            int pos = (int) str.charAt(i++); // 两位一个字节，循环两次
            if (pos >= '0' && pos <= '9') {
                pos = (pos - '0') * 16;
            } else if (pos >= 'A' && pos <= 'F') {
                pos = (pos - 'A' + 10) * 16;
            } else {
                return null;
            }
            int p = (int) str.charAt(i);
            if (p >= '0' && p <= '9') {
                p = (p - '0');
            } else if (p >= 'A' && p <= 'F') {
                p = (p - 'A' + 10);
            } else {
                return null;
            }
            p += pos;
            // Here i is odd, so i / 2 is the pair index; for "1f", i is 1, pos is 1*16 = 16, p is
            // 15, and b[0] becomes 31, which is 0x1F.
            b[i / 2] = (byte) p;
        }
        return b;
    }
}
