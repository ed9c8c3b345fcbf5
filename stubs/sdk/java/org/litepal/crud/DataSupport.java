// Stand-in for LitePal 1.x: base class of the stored entities, with the static save/find/update/delete calls the app makes, over a table per entity class in LitePal's SQLite database.
package org.litepal.crud;

/*
 * Table: the entity's simple class name; columns: its own and inherited non-static, non-transient
 * fields of type String, int, long, short, boolean, float, double (or their boxes), plus the key
 * column "id" INTEGER PRIMARY KEY AUTOINCREMENT. An integral field named id is that key: a set
 * value is stored as given, an unset one (null or 0) gets the new row id. Fields of other types
 * are not stored. Booleans are 0/1. Tables are made, and missing columns added, on first use.
 * Conditions are a where clause with ? placeholders followed by its values, bound as parameters.
 */

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only these static calls exist here, while LitePal also gives entities instance methods such as
 * save, delete and update, plus count, findFirst, findLast and aggregate queries.
 */
public class DataSupport {

    private static final Map<Class<?>, Table> tables = new HashMap<>();

    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) return query(modelClass, null);
        StringBuilder where = new StringBuilder("id in (");
        String[] args = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i + 1] = String.valueOf(ids[i]);
        }
        args[0] = where.append(")").toString();
        return query(modelClass, args);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        Table table = table(modelClass);
        return LitePal.getDatabase().delete(table.name, whereClause(conditions), whereArgs(conditions));
    }

    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        Table table = table(modelClass);
        return LitePal.getDatabase().update(table.name, values, whereClause(conditions), whereArgs(conditions));
    }

    /** Inserts every entity in one transaction: all are saved, or none and the error is thrown. */
    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = LitePal.getDatabase();
        db.beginTransaction();
        try {
            for (T entity : collection) {
                table(entity.getClass()).insert(db, entity);
            }
            db.setTransactionSuccessful();
        } catch (SQLException | IllegalAccessException e) {
            throw new RuntimeException("saveAll failed: " + e.getMessage(), e);
        } finally {
            db.endTransaction();
        }
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions) {
        Table table = table(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = LitePal.getDatabase().query(table.name, null, whereClause(conditions), whereArgs(conditions),
                null, null, "id");
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                table.read(cursor, entity);
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("can not read " + modelClass.getName() + ": " + e.getMessage(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static Table table(Class<?> modelClass) {
        Table table = tables.get(modelClass);
        SQLiteDatabase db = LitePal.getDatabase();
        // A new database (LitePal initialized again) needs its tables made again.
        if (table == null || table.db != db) {
            table = new Table(modelClass);
            table.create(db);
            table.db = db;
            tables.put(modelClass, table);
        }
        return table;
    }

    private static class Table {
        final String name;
        final List<Field> columns = new ArrayList<>();
        Field idField;
        SQLiteDatabase db;

        Table(Class<?> modelClass) {
            name = modelClass.getSimpleName();
            Set<String> seen = new HashSet<>();
            for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    String type = sqlType(field.getType());
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                    if (!seen.add(field.getName().toLowerCase())) continue;
                    field.setAccessible(true);
                    if (field.getName().equalsIgnoreCase("id")) {
                        if ("INTEGER".equals(type) && field.getType() != boolean.class && field.getType() != Boolean.class) idField = field;
                    } else if (type != null) {
                        columns.add(field);
                    }
                }
            }
        }

        /**
         * Date, char and byte[] fields get no column here, while LitePal stores these too and also
         * maps associations between entities.
         */
        static String sqlType(Class<?> t) {
            if (t == String.class) return "TEXT";
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                    || t == Short.class || t == boolean.class || t == Boolean.class) return "INTEGER";
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
            return null;
        }

        void create(SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns) sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + name + ")", null);
            try {
                while (cursor.moveToNext()) existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
            } finally {
                cursor.close();
            }
            // Missing columns are added on every first use here, while LitePal changes its tables
            // only when the version in litepal.xml is raised, and can then also drop removed
            // columns.
            for (Field field : columns) {
                if (!existing.contains(field.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + field.getName() + " " + sqlType(field.getType()));
                }
            }
        }

        void insert(SQLiteDatabase db, Object entity) throws IllegalAccessException {
            ContentValues values = new ContentValues();
            for (Field field : columns) {
                Object value = field.get(entity);
                if (value == null) values.putNull(field.getName());
                else if (value instanceof Boolean) values.put(field.getName(), (Boolean) value ? 1 : 0);
                else if (value instanceof Float || value instanceof Double) values.put(field.getName(), ((Number) value).doubleValue());
                else if (value instanceof Number) values.put(field.getName(), ((Number) value).longValue());
                else values.put(field.getName(), value.toString());
            }
            Number id = idField != null ? (Number) idField.get(entity) : null;
            if (id != null && id.longValue() != 0) values.put("id", id.longValue());
            long rowId = db.insertOrThrow(name, null, values);
            if (idField != null && (id == null || id.longValue() == 0)) setNumber(idField, entity, rowId);
        }

        void read(Cursor cursor, Object entity) throws IllegalAccessException {
            if (idField != null) setNumber(idField, entity, cursor.getLong(cursor.getColumnIndex("id")));
            for (Field field : columns) {
                int index = cursor.getColumnIndex(field.getName());
                Class<?> t = field.getType();
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) field.set(entity, null);
                } else if (t == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(entity, cursor.getLong(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    field.set(entity, (float) cursor.getDouble(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else {
                    setNumber(field, entity, cursor.getLong(index));
                }
            }
        }

        static void setNumber(Field field, Object entity, long value) throws IllegalAccessException {
            Class<?> t = field.getType();
            if (t == int.class || t == Integer.class) field.set(entity, (int) value);
            else if (t == short.class || t == Short.class) field.set(entity, (short) value);
            else field.set(entity, value);
        }
    }
}
