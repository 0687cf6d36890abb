// Stand-in for LitePal's tablemanager.Connector (not served by any registry here): opens the SQLite
// database named in assets/litepal.xml (<dbname>, <version>) and makes a table for each
// <list><mapping class=".."/></list> class: an "id" primary key plus one column per field.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class Connector {

    private static SQLiteOpenHelper sHelper;

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            Context context = LitePalApplication.getContext();
            String name = null;
            int version = 1;
            final List<Class<?>> classes = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("dbname".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    } else if ("mapping".equals(parser.getName())) {
                        classes.add(Class.forName(parser.getAttributeValue(null, "class")));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("assets/litepal.xml", e);
            }
            sHelper = new SQLiteOpenHelper(context, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (Class<?> c : classes) {
                        StringBuilder sql = new StringBuilder("create table if not exists ")
                                .append(c.getSimpleName()).append(" (id integer primary key autoincrement");
                        for (Field f : columns(c)) {
                            if (!"id".equals(f.getName())) {
                                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
                            }
                        }
                        db.execSQL(sql.append(')').toString());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // On a version bump this stub only creates tables that are still missing, so a
                    // field added to a class that already has a table gets no column; LitePal
                    // instead upgrades existing tables to match the mapped classes.
                    onCreate(db);
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    /** The stored fields of a mapped class: its own non-static, non-transient fields of a column type. */
    public static List<Field> columns(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && sqlType(f.getType()) != null) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /**
     * Only String, int, long and double fields get a column in this stub; fields of other types
     * such as boolean, float or Date are skipped, whereas LitePal stores those too.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "text";
        }
        if (t == int.class || t == long.class) {
            return "integer";
        }
        return t == double.class ? "real" : null;
    }
}
