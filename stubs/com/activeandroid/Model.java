// Stands for ActiveAndroid's Model (ORM): a row of the table its class names; @Column fields map to columns.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Model {
    private Long id;

    public final Long getId() {
        return id;
    }

    /** Inserts the row the first time (and takes its Id), updates it afterwards. */
    public final Long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                String value = arg(field.get(this));
                String name = field.getAnnotation(Column.class).name();
                if (value == null) {
                    values.putNull(name);
                } else if (field.getType() == String.class) {
                    values.put(name, value);
                } else {
                    values.put(name, Long.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = ActiveAndroid.database(getClass());
        // Real ActiveAndroid inserts only when the Id is null and otherwise just updates. This
        // stub also inserts again, under the same Id, when the update finds no row.
        if (id == null || db.update(table(getClass()), values, "Id = ?", new String[] {id.toString()}) == 0) {
            // A row missing under a known Id (deleted, or in a database opened since) is inserted under it again.
            values.put("Id", id);
            id = db.insert(table(getClass()), null, values);
        }
        return id;
    }

    public final void delete() {
        ActiveAndroid.database(getClass()).delete(table(getClass()), "Id = ?", new String[] {String.valueOf(id)});
    }

    /** Rows are the same when they are of one table and have one Id; unsaved ones only equal themselves. */
    @Override
    public boolean equals(Object o) {
        return this == o || (id != null && o != null && o.getClass() == getClass() && id.equals(((Model) o).id));
    }

    @Override
    public int hashCode() {
        return id == null ? super.hashCode() : getClass().hashCode() * 31 + id.hashCode();
    }

    static String table(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** A value as SQL text: a model as its Id, a boolean as 1 or 0. */
    static String arg(Object value) {
        if (value instanceof Model) {
            value = ((Model) value).id;
        } else if (value instanceof Boolean) {
            value = (Boolean) value ? 1 : 0;
        }
        return value == null ? null : value.toString();
    }

    /** The rows of a model's table, one instance each; the clauses follow "SELECT * FROM table", values fill their ?. */
    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> query(Class<? extends Model> type, String clauses, List<?> values) {
        String[] args = new String[values.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = arg(values.get(i));
        }
        List<T> rows = new ArrayList<T>();
        Cursor cursor = ActiveAndroid.database(type).rawQuery("SELECT * FROM " + table(type) + clauses, args);
        try {
            while (cursor.moveToNext()) {
                rows.add((T) load(type, cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static Model load(Class<? extends Model> type, Cursor cursor) {
        try {
            // Every row read gives a new instance here, whereas real ActiveAndroid returns its
            // cached instance for an Id already loaded.
            Model model = type.newInstance();
            model.id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : columns(type)) {
                int i = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(model, cursor.getString(i));
                } else if (t == boolean.class) {
                    field.setBoolean(model, cursor.getInt(i) != 0);
                } else if (t == int.class) {
                    field.setInt(model, cursor.getInt(i));
                } else if (t == long.class) {
                    field.setLong(model, cursor.getLong(i));
                } else {
                    List<Model> row = cursor.isNull(i) ? null
                            : query(t.asSubclass(Model.class), " WHERE Id = ?", Collections.singletonList(cursor.getLong(i)));
                    field.set(model, row == null || row.isEmpty() ? null : row.get(0));
                }
            }
            return model;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
