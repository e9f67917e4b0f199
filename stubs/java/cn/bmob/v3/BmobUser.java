/*
 * Stand-in for Bmob's BmobUser (the sign-in and user-data service, which no registry serves).
 * It keeps one signed-in user for the run, in memory: the account name comes from the system
 * property bmob.username (default "user"). Only the members that the app calls are here.
 */
package cn.bmob.v3;

import cn.bmob.v3.listener.UpdateListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BmobUser {
    private static final Map<String, Object> user = new HashMap<>();

    static {
        user.put("username", System.getProperty("bmob.username", "user"));
        user.put("updatedAt", now());
    }

    private String username;
    private String updatedAt;

    /** An instance of type filled from the signed-in user's stored values. */
    public static synchronized <T> T getCurrentUser(Class<T> type) {
        try {
            T instance = type.getDeclaredConstructor().newInstance();
            for (Field field : fields(type)) {
                field.set(instance, user.get(field.getName()));
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized Object getObjectByKey(String key) {
        return user.get(key);
    }

    /** Stores this instance's values as the signed-in user's, stamped with the time. */
    public void update(UpdateListener listener) {
        synchronized (BmobUser.class) {
            try {
                for (Field field : fields(getClass())) {
                    user.put(field.getName(), field.get(this));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            updatedAt = now();
            user.put("updatedAt", updatedAt);
        }
        listener.done(null);
    }

    private static Iterable<Field> fields(Class<?> type) {
        Map<String, Field> fields = new HashMap<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                }
            }
        }
        return fields.values();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
