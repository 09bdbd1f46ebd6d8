package com.brirotra.library.model.impl;

import android.content.Context;

import com.brirotra.library.model.Model;
import com.brirotra.library.util.FILEUtils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * The server's answer envelope: {"code": int, "message": String, ...}. Code 1 is success and code
 * 15 means the account was logged in on another device.
 */
public class BaseModel implements Model {

    private static final Gson sGson = new GsonBuilder()
            .registerTypeAdapterFactory(new HiddenFieldsFactory(null))
            .create();

    public int code;

    protected String message;

    /**
     * The result status of the older admin.php interface (for example 4: identity not verified).
     */
    public int status;

    /**
     * Reads getCode, so a subclass that keeps its own code field is judged by it.
     */
    @Override
    public boolean isOk() {
        return getCode() == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public boolean isRemoteLogin() {
        return getCode() == 15;
    }

    /**
     * Stored as JSON under the runtime class name; getModel with that class reads it back.
     */
    public void save(Context context) {
        FILEUtils.with(context).beginTransaction()
                .holdData(getClass().getName(), sGson.toJson(this))
                .commit();
    }

    /**
     * The instance save() stored for clazz, or null when none is stored.
     */
    public static <T> T getModel(Context context, Class<T> clazz) {
        try {
            return sGson.fromJson(FILEUtils.with(context).obtainString(clazz.getName()), clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The Gson the models are read and written with. Some models declare their own code and
     * message next to the ones here; plain Gson refuses such a class ("declares multiple JSON
     * fields named code"), this one uses the subclass's field and leaves the hidden one out.
     */
    public static Gson getGson() {
        return sGson;
    }

    /**
     * For a model class whose fields hide fields of a superclass, an adapter that skips the hidden
     * superclass fields.
     */
    private static final class HiddenFieldsFactory implements TypeAdapterFactory {

        /**
         * The class the Gson holding this factory was built for; it gets the plain adapter there.
         */
        private final Class<?> mHandled;

        HiddenFieldsFactory(Class<?> handled) {
            mHandled = handled;
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<?> raw = type.getRawType();
            if (raw == mHandled || !BaseModel.class.isAssignableFrom(raw)) {
                return null;
            }
            final Set<Field> hidden = hiddenFields(raw);
            if (hidden.isEmpty()) {
                return null;
            }
            Gson inner = new GsonBuilder()
                    .registerTypeAdapterFactory(new HiddenFieldsFactory(raw))
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            for (Field field : hidden) {
                                if (field.getDeclaringClass() == f.getDeclaringClass() && field.getName().equals(f.getName())) {
                                    return true;
                                }
                            }
                            return false;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    })
                    .create();
            return inner.getAdapter(type);
        }

        private static Set<Field> hiddenFields(Class<?> raw) {
            Set<String> names = new HashSet<>();
            Set<Field> hidden = new HashSet<>();
            for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    if (!names.add(field.getName())) {
                        hidden.add(field);
                    }
                }
            }
            return hidden;
        }
    }
}
