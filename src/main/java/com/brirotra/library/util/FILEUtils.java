/*
 * Wraps one SharedPreferences file. Every read takes the value from getAll() and converts whatever
 * type is stored there; writes are gathered in a Transaction editor and saved only on commit.
 * saveObject and getObject build on these: an object is Java-serialized, Base64-encoded and held
 * as a string. Each with() call makes a new wrapper over the same file.
 */
package com.brirotra.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.brirotra.library.api.Constant;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's key-value store (SharedPreferences file Constant.DEFAULT_FILE_NAME).
 * Reads never throw: an unset key gives "", 0, 0f or false, and a value held as another type is
 * converted (a number held as text is parsed, a double is read by obtainInt without its fraction).
 */
public class FILEUtils {

    private final SharedPreferences mPreferences;

    private FILEUtils(Context context) {
        // Using the application context keeps the wrapper from holding on to an activity.
        Context app = context.getApplicationContext();
        mPreferences = (app != null ? app : context)
                .getSharedPreferences(Constant.DEFAULT_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static FILEUtils with(Context context) {
        return new FILEUtils(context);
    }

    public String obtainString(String key) {
        // Reading through getAll instead of getString avoids the ClassCastException that a key of
        // another type would throw.
        Object value = mPreferences.getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public int obtainInt(String key) {
        Object value = mPreferences.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        // Text is parsed as a double and cut down to an int, e.g. "42.9" gives 42 and "abc" gives
        // 0.
        return (int) parse(value);
    }

    public float obtainFloat(String key) {
        Object value = mPreferences.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        return (float) parse(value);
    }

    public boolean obtainBoolean(String key) {
        Object value = mPreferences.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Any nonzero number counts as true: 3 is true, 0.0f is false.
            return ((Number) value).doubleValue() != 0;
        }
        // " TRUE " is true after trimming, "2" is true through parse, and "no" is false.
        return value != null && ("true".equalsIgnoreCase(value.toString().trim()) || parse(value) != 0);
    }

    /**
     * Null and non-numeric text both give 0, so a stored "0" can't be told apart from unreadable
     * text.
     */
    private static double parse(Object value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Removes every value and returns this store.
     */
    public FILEUtils clear() {
        // commit writes to disk synchronously on the calling thread, and its result is ignored
        // here.
        mPreferences.edit().clear().commit();
        return this;
    }

    public Transaction beginTransaction() {
        // Each transaction has its own editor, so nothing is written until its commit.
        return new Transaction(mPreferences.edit());
    }

    /**
     * Values held here are written together by commit.
     */
    public static class Transaction {

        private final SharedPreferences.Editor mEditor;

        private Transaction(SharedPreferences.Editor editor) {
            mEditor = editor;
        }

        public Transaction holdData(String key, String value) {
            mEditor.putString(key, value);
            return this;
        }

        public Transaction holdData(String key, int value) {
            mEditor.putInt(key, value);
            return this;
        }

        public Transaction holdData(String key, float value) {
            mEditor.putFloat(key, value);
            return this;
        }

        public Transaction holdData(String key, boolean value) {
            mEditor.putBoolean(key, value);
            return this;
        }

        /**
         * Held as its full text, since a float would lose digits of a coordinate.
         */
        public Transaction holdData(String key, double value) {
            // E.g. 31.2304 is stored as "31.2304"; obtainString returns the full text, while
            // obtainFloat parses it down to a float.
            mEditor.putString(key, String.valueOf(value));
            return this;
        }

        /**
         * Boxed values are held as their own type; anything else as its Gson JSON.
         */
        public Transaction holdData(String key, Object value) {
            if (value == null || value instanceof String) {
                // A null value reaches putString as null, which SharedPreferences treats as
                // removing the key, so a later read gives "".
                return holdData(key, (String) value);
            } else if (value instanceof Integer) {
                return holdData(key, (int) (Integer) value);
            } else if (value instanceof Long) {
                // A Long keeps its type; obtainInt narrows it with intValue, so values beyond the
                // int range wrap around.
                mEditor.putLong(key, (Long) value);
                return this;
            } else if (value instanceof Float) {
                return holdData(key, (float) (Float) value);
            } else if (value instanceof Double) {
                return holdData(key, (double) (Double) value);
            } else if (value instanceof Boolean) {
                return holdData(key, (boolean) (Boolean) value);
            }
            // Anything else is stored as its JSON text, e.g. a list of 1 and 2 becomes "[1,2]".
            return holdData(key, new Gson().toJson(value));
        }

        public boolean commit() {
            // Returns false when the write to storage failed.
            return mEditor.commit();
        }
    }

    /**
     * Holds a Serializable object (Java serialization, Base64 text).
     */
    public static void saveObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A non-Serializable object makes writeObject throw NotSerializableException, an
            // IOException, which is rethrown as IllegalArgumentException.
            out.writeObject(object);
            out.close();
            with(context).beginTransaction()
                    .holdData(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
                    .commit();
        } catch (IOException e) {
            throw new IllegalArgumentException("not serializable: " + key, e);
        }
    }

    /**
     * The object saveObject held under key, or null when there is none or it cannot be read as
     * clazz.
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String text = with(context).obtainString(key);
        if (text.isEmpty()) {
            return null;
        }
        try {
            // Text that is not valid Base64 throws IllegalArgumentException, and text that was not
            // written by saveObject fails as an IOException; both are caught below and give null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                Object object = in.readObject();
                // An object of another class yields null instead of a ClassCastException.
                return clazz.isInstance(object) ? clazz.cast(object) : null;
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
