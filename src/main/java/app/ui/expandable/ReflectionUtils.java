/*
 * Reads, writes and calls class members by name through reflection, lifting access checks so
 * private fields and methods of the given class can be reached. Each helper catches any exception,
 * logs its stack trace as a warning and carries on, so a failure gives the caller null or no
 * effect instead of a throw.
 */
package app.ui.expandable;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A set of static methods to get/set values using reflection
 */
public class ReflectionUtils {

    public static Object getField(final Class<?> clazz, final String field, final Object obj) {
        try {
            // getDeclaredField sees only fields declared on clazz itself, not inherited ones, so
            // clazz must be the class that declares the field.
            Field fieldObj = clazz.getDeclaredField(field);
            fieldObj.setAccessible(true);
            return fieldObj.get(obj);
        } catch (Exception e) {
            Log.w("ReflectionUtils", Log.getStackTraceString(e));
        }

        // Null here means the lookup or read failed, but a field that actually holds null returns
        // the same value.
        return null;
    }

    public static void setField(
            final Class<?> clazz,
            final String field,
            final Object obj,
            final Object value
    ) {
        try {
            Field fieldObj = clazz.getDeclaredField(field);
            fieldObj.setAccessible(true);
            fieldObj.set(obj, value);
        } catch (Exception e) {
            Log.w("ReflectionUtils", Log.getStackTraceString(e));
        }
    }

    public static Object invokeMethod(
            final Class<?> clazz,
            final String method,
            final Class<?>[] argClasses,
            final Object object,
            final Object... args
    ) {
        try {
            Method m = clazz.getDeclaredMethod(method, argClasses);
            m.setAccessible(true);
            // Passing a null object works only for a static method; argClasses must match the
            // declared parameter types exactly.
            return m.invoke(object, args);
        } catch (Exception e) {
            Log.w("ReflectionUtils", Log.getStackTraceString(e));
        }
        return null;
    }

}
