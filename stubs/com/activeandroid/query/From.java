// Stands for ActiveAndroid's From (ORM query builder): conditions joined with AND, values bound as parameters.
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins conditions as parenthesised clauses, WHERE then AND, gathers their arguments in order, and
 * runs the text through Model.query.
 */
public final class From {
    private final Class<? extends Model> type;
    private final StringBuilder clauses = new StringBuilder();
    private final List<Object> values = new ArrayList<Object>();
    private String orderBy = "";

    From(Class<? extends Model> type) {
        this.type = type;
    }

    public From where(String clause, Object... args) {
        return and(clause, args);
    }

    public From and(String clause, Object... args) {
        clauses.append(clauses.length() == 0 ? " WHERE (" : " AND (").append(clause).append(')');
        for (Object arg : args) {
            values.add(arg);
        }
        return this;
    }

    public From orderBy(String order) {
        orderBy = " ORDER BY " + order;
        return this;
    }

    public <T extends Model> List<T> execute() {
        return Model.query(type, clauses + orderBy, values);
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = Model.query(type, clauses + orderBy + " LIMIT 1", values);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
