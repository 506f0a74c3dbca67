// Stands for ActiveAndroid (ORM): opens the app's SQLite database and creates a model's table on its first use.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteDatabase db;
    private static final Set<Class<?>> tables = new HashSet<Class<?>>();

    public static synchronized void initialize(Context context) {
        db = context.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
        // A model field is stored as the referenced row's Id; removing that row removes the referring rows.
        db.setForeignKeyConstraintsEnabled(true);
        tables.clear();
    }

    /** The database, with the table of the given model (and of the models it refers to) created. */
    static synchronized SQLiteDatabase database(Class<? extends Model> type) {
        // Here a table is created lazily on its first use, with only TEXT or INTEGER columns. Real
        // ActiveAndroid creates every model's table when the database is first created.
        if (tables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + Model.table(type)
                    + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : Model.columns(type)) {
                Class<?> t = field.getType();
                sql.append(", ").append(field.getAnnotation(Column.class).name());
                if (Model.class.isAssignableFrom(t)) {
                    database(t.asSubclass(Model.class));
                    sql.append(" INTEGER REFERENCES ").append(Model.table(t)).append("(Id) ON DELETE CASCADE");
                } else {
                    sql.append(t == String.class ? " TEXT" : " INTEGER");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    public static void beginTransaction() {
        db.beginTransaction();
    }

    public static void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public static void endTransaction() {
        db.endTransaction();
    }
}
