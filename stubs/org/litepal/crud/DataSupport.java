// Stand-in for LitePal's crud.DataSupport (not served by any registry here): a model stored in the
// table of its class (see tablemanager.Connector), one column per field. The model declares a long
// "id" field, which holds its row id. Values always go to SQLite as parameters.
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

    /** Inserts the model, or updates its row when it already has one; false when SQLite refuses. */
    public boolean save() {
        SQLiteDatabase db = Connector.getDatabase();
        String table = getClass().getSimpleName();
        ContentValues values = new ContentValues();
        try {
            for (Field f : Connector.columns(getClass())) {
                Object v = f.get(this);
                if ("id".equals(f.getName())) {
                    continue;
                } else if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Double) {
                    values.put(f.getName(), (Double) v);
                } else if (v instanceof Number) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), v.toString());
                }
            }
            Field idField = idField();
            long id = idField.getLong(this);
            if (id > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            idField.setLong(this, id);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes the model's row; returns the number of rows deleted. */
    public int delete() {
        try {
            return Connector.getDatabase().delete(getClass().getSimpleName(), "id = ?",
                    new String[]{String.valueOf(idField().getLong(this))});
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    private Field idField() throws NoSuchFieldException {
        Field f = getClass().getDeclaredField("id");
        f.setAccessible(true);
        return f;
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
                    for (Field f : fields) {
                        int i = c.getColumnIndexOrThrow(f.getName());
                        Class<?> t = f.getType();
                        if (!c.isNull(i)) {
                            f.set(model, t == int.class ? (Object) c.getInt(i) : t == long.class ? (Object) c.getLong(i)
                                    : t == double.class ? (Object) c.getDouble(i) : c.getString(i));
                        }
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
