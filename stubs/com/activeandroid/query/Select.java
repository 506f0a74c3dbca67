// Stands for ActiveAndroid's Select (ORM query builder): starts a query of one model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public From from(Class<? extends Model> type) {
        return new From(type);
    }
}
