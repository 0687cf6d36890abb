// Stand-in for LitePal's crud.DataSupport (not served by any registry here): a model stored in the
// table of its class (see tablemanager.Connector), one column per field, keyed by "id". The row id
// is the model's own "id" field when it declares one. Values always go to SQLite as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    private long baseObjId;

    /** Inserts the model, or updates its row when it already has one; false when SQLite refuses. */
    public synchronized boolean save() {
        SQLiteDatabase db = Connector.getDatabase();
        String table = getClass().getSimpleName();
        ContentValues values = new ContentValues();
        try {
            for (Field f : Connector.columns(getClass())) {
                if (!"id".equals(f.getName())) {
                    put(values, f.getName(), f.get(this));
                }
            }
            long id = getObjId();
            if (id > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            setObjId(id);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes the model's row; returns the number of rows deleted. */
    public synchronized int delete() {
        long id = getObjId();
        if (id <= 0) {
            return 0;
        }
        return Connector.getDatabase().delete(getClass().getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery(null, null).find(modelClass);
    }

    /** conditions[0] is the where clause with ? placeholders, the rest are its arguments. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return Connector.getDatabase().update(modelClass.getSimpleName(), values, "id = ?", new String[]{String.valueOf(id)});
    }

    private Field idField() {
        for (Field f : Connector.columns(getClass())) {
            if ("id".equals(f.getName())) {
                return f;
            }
        }
        return null;
    }

    private long getObjId() {
        Field f = idField();
        try {
            return f == null ? baseObjId : ((Number) f.get(this)).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setObjId(long id) throws IllegalAccessException {
        baseObjId = id;
        Field f = idField();
        if (f != null) {
            set(f, this, id);
        }
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Double || v instanceof Float) {
            values.put(key, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(key, ((Number) v).longValue());
        } else {
            values.put(key, v.toString());
        }
    }

    /** Sets a field from a column value (a Long, Double or String), converted to the field's type. */
    private static void set(Field f, Object model, Object v) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (v == null) {
            if (!t.isPrimitive()) {
                f.set(model, null);
            }
        } else if (t == int.class || t == Integer.class) {
            f.set(model, ((Number) v).intValue());
        } else if (t == long.class || t == Long.class) {
            f.set(model, ((Number) v).longValue());
        } else if (t == short.class || t == Short.class) {
            f.set(model, ((Number) v).shortValue());
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(model, ((Number) v).longValue() != 0);
        } else if (t == double.class || t == Double.class) {
            f.set(model, ((Number) v).doubleValue());
        } else if (t == float.class || t == Float.class) {
            f.set(model, ((Number) v).floatValue());
        } else {
            f.set(model, v.toString());
        }
    }

    /** The query that where(...) returns. */
    public static class ClusterQuery {

        private final String where;
        private final String[] args;

        ClusterQuery(String where, String[] args) {
            this.where = where;
            this.args = args;
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<T> list = new ArrayList<>();
            List<Field> fields = Connector.columns(modelClass);
            try (Cursor c = Connector.getDatabase().query(modelClass.getSimpleName(), null, where, args, null, null, "id")) {
                while (c.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    ((DataSupport) model).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
                    for (Field f : fields) {
                        int i = c.getColumnIndexOrThrow(f.getName());
                        int type = c.getType(i);
                        set(f, model, type == Cursor.FIELD_TYPE_NULL ? null
                                : type == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i)
                                : type == Cursor.FIELD_TYPE_FLOAT ? (Object) c.getDouble(i) : c.getString(i));
                    }
                    list.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return list;
        }
    }
}
