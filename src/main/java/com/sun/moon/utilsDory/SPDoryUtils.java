/*
 * Stores and reads typed values in one private SharedPreferences file, "share_data_dory". put
 * chooses the editor call from the value's runtime type, and get chooses the reader from the
 * default value's type. Content-control helpers build per-content keys and pair each read with a
 * matching write. Every write goes through SharedPreferencesCompat, which prefers apply and falls
 * back to commit.
 */
package com.sun.moon.utilsDory;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * Helper class. Using SharedPreferences to save Dory.
 */
public class SPDoryUtils {

    public static void put(Context context, String key, Object object) {
        // Every method opens the same file name, so keys written here are visible to get and
        // remove.
        SharedPreferences sp = context.getSharedPreferences("share_data_dory", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("share_data_dory", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences("share_data_dory", Context.MODE_PRIVATE);

        // The default's type picks the reader, so it must match how put stored the key;
        // SharedPreferences throws ClassCastException when the stored type differs.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default or an unsupported type returns the default without reading the file.
            return defaultObject;
        }
    }

    public static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is initialised, and shared by every later apply
         * call.
         */
        public static final Method sApplyMethod = findApplyMethod();

        /**
         * Uses apply() when it can be found, otherwise falls back to commit().
         */
        public static void apply(SharedPreferences.Editor editor) {
            // If the reflective call is missing or throws, control falls through to commit, which
            // writes synchronously.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (Exception ignored) {
            }
            editor.commit();
        }

        public static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                // Looks the method up by name; a NoSuchMethodException yields null, which makes
                // apply use commit.
                return cls.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
            }

            return null;
        }
    }


    public static int readContentControlStatus(Context context, Long contentId, Integer status) {
        // The (int) cast unboxes the returned Integer. A null status comes back as null and fails
        // the cast with NullPointerException, so callers must pass a non-null default.
        return (int) get(context,
                buildContentControlKey(contentId),
                status);
    }

    public static void saveContentControlStatus(Context context, Long contentId, int status) {
        put(context,
                buildContentControlKey(contentId),
                status);
    }

    public static boolean readFirstContentControlStatus(Context context, Long contentId, Boolean status) {
        // Uses the "first" key, which is separate from the status key, and needs a non-null status
        // for the same unboxing reason.
        return (boolean) get(context,
                buildContentControlFirstKey(contentId),
                status);
    }

    public static void restoreFirstContentControlStatus(Context context, Long contentId) {
        // Writes false to the same key that saveFirstContentControlStatus sets to true.
        put(context,
                buildContentControlFirstKey(contentId),
                false);
    }
    public static void saveFirstContentControlStatus(Context context, Long contentId) {
        put(context,
                buildContentControlFirstKey(contentId),
                true);
    }


    public static String buildContentControlKey(Long contentId) {
        // For contentId 42 this gives "content_dory_42"; a null id gives "content_dory_null".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("content");
        stringBuilder.append("_");
        stringBuilder.append("dory");
        stringBuilder.append("_");
        stringBuilder.append(contentId);
        return stringBuilder.toString();
    }
    public static String buildContentControlFirstKey(Long contentId) {
        // For contentId 42 this gives "content_first_dory_42", so it never collides with
        // buildContentControlKey.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("content");
        stringBuilder.append("_");
        stringBuilder.append("first");
        stringBuilder.append("_");
        stringBuilder.append("dory");
        stringBuilder.append("_");
        stringBuilder.append(contentId);
        return stringBuilder.toString();
    }
}
