// Stand-in for afinal's FinalDb (afinal is served by no registry): an object store on SQLite with one table
// per class, named after the class's full name with '.' replaced by '_'; the field "id" is the key.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinalDb {
    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private static final Map<String, FinalDb> dbs = new HashMap<String, FinalDb>();
    private final SQLiteOpenHelper helper;
    private final boolean debug;

    private FinalDb(Context context, String name, boolean debug, int version, final DbUpdateListener listener) {
        this.debug = debug;
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                    return;
                }
                Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
                List<String> tables = new ArrayList<String>();
                while (c.moveToNext()) tables.add(c.getString(0));
                c.close();
                for (String t : tables) db.execSQL("DROP TABLE IF EXISTS " + t);
            }
        };
    }

    public static synchronized FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion, DbUpdateListener listener) {
        String key = context.getDatabasePath(dbName).getPath();
        FinalDb db = dbs.get(key);
        if (db == null) {
            db = new FinalDb(context.getApplicationContext() != null ? context.getApplicationContext() : context, dbName, isDebug, dbVersion, listener);
            dbs.put(key, db);
        }
        return db;
    }

    private static String table(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                // A field is dropped here by the Java transient modifier, whereas afinal drops
                // fields that carry its @Transient annotation.
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                if (t.isPrimitive() || t == String.class || t == Date.class || Number.class.isAssignableFrom(t) || t == Boolean.class || t == Character.class) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Field idField(List<Field> fields) {
        // The key is the first field named id or _id in declaration order, starting with the
        // subclass's own fields, whereas afinal takes a field annotated @Id before either name.
        for (Field f : fields) if (f.getName().equals("id") || f.getName().equals("_id")) return f;
        throw new IllegalArgumentException("no id field");
    }

    private static boolean autoId(Field id) {
        Class<?> t = id.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private synchronized SQLiteDatabase open(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<Field> fields = fields(clazz);
        Field id = idField(fields);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(clazz)).append(" (").append(id.getName())
                .append(autoId(id) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
        for (Field f : fields) if (f != id) sql.append(", ").append(f.getName());
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static ContentValues values(Object entity, boolean withId) {
        ContentValues cv = new ContentValues();
        List<Field> fields = fields(entity.getClass());
        Field id = idField(fields);
        try {
            for (Field f : fields) {
                Object v = f.get(entity);
                if (f == id && (!withId || v == null || (autoId(id) && ((Number) v).longValue() == 0))) continue;
                if (v == null) cv.putNull(f.getName());
                else if (v instanceof Date) cv.put(f.getName(), ((Date) v).getTime());
                else if (v instanceof Boolean) cv.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) cv.put(f.getName(), ((Number) v).doubleValue());
                else if (v instanceof Number) cv.put(f.getName(), ((Number) v).longValue());
                else cv.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    public void save(Object entity) {
        SQLiteDatabase db = open(entity.getClass());
        ContentValues cv = values(entity, true);
        if (debug) Log.d("FinalDb", "save " + table(entity.getClass()) + " " + cv);
        db.insert(table(entity.getClass()), null, cv);
    }

    /** Writes every field of the entity onto the row with its id. */
    public void update(Object entity) {
        SQLiteDatabase db = open(entity.getClass());
        Field id = idField(fields(entity.getClass()));
        ContentValues cv = values(entity, false);
        try {
            db.update(table(entity.getClass()), cv, id.getName() + " = ?", new String[]{String.valueOf(id.get(entity))});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes the row with the entity's id. */
    public void delete(Object entity) {
        SQLiteDatabase db = open(entity.getClass());
        Field id = idField(fields(entity.getClass()));
        try {
            db.delete(table(entity.getClass()), id.getName() + " = ?", new String[]{String.valueOf(id.get(entity))});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        SQLiteDatabase db = open(clazz);
        String sql = "SELECT * FROM " + table(clazz) + (strWhere == null || strWhere.length() == 0 ? "" : " WHERE " + strWhere);
        if (debug) Log.d("FinalDb", sql);
        Cursor c = db.rawQuery(sql, null);
        ArrayList<T> list = new ArrayList<T>();
        try {
            List<Field> fields = fields(clazz);
            while (c.moveToNext()) {
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) f.set(entity, read(c, i, f.getType()));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return list;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == char.class || t == Character.class) return c.getString(i).charAt(0);
        if (t == Date.class) return new Date(c.getLong(i));
        return null;
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        SQLiteDatabase db = open(clazz);
        String sql = "DELETE FROM " + table(clazz) + (strWhere == null || strWhere.length() == 0 ? "" : " WHERE " + strWhere);
        if (debug) Log.d("FinalDb", sql);
        db.execSQL(sql);
    }
}
