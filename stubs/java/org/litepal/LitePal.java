/*
 * Replacement for the LitePal library, which no reachable registry serves: only the members this
 * app calls, over Android's own SQLite. One table per model class, one TEXT column per field
 * (the app's models hold text fields only).
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        database = null;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor cursor = table(modelClass).query(tableName(modelClass), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    // Every column is read back as a String, so a model field of another type
                    // makes field.set throw IllegalArgumentException; LitePal itself converts
                    // numeric, boolean and date columns.
                    field.set(model, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    public static int deleteAll(Class<?> modelClass) {
        return table(modelClass).delete(tableName(modelClass), null, null);
    }

    /**
     * Writes one row for the model's fields and returns its id, or -1 on failure.
     */
    public static long insert(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return table(model.getClass()).insert(tableName(model.getClass()), null, values);
    }

    private static SQLiteDatabase table(Class<?> modelClass) {
        if (database == null) {
            // The database name is fixed here, while LitePal takes it from litepal.xml and builds
            // the mapped tables when the database opens, not on a class's first use.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            sql.append(", ").append(field.getName()).append(" TEXT");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
