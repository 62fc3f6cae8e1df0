/*
 * Implements Repository on SQLite through an SQLiteOpenHelper. Inserts turn each entity into
 * ContentValues with valuesMapper and write them to the table named by the BaseSqlSpecification,
 * which also supplies ready-made delete and update SQL. Queries turn each cursor row back into an
 * entity with cursorMapper. Every call opens its own database handle and closes it before
 * returning. Specifications that are not SqlSpecification are ignored: removal does nothing and
 * query returns an empty list.
 */
package com.a5.mobile.lib.base.repository.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.a5.mobile.lib.base.repository.Repository;
import com.a5.mobile.lib.base.repository.Specification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Sqlite implementation of repository
 *
 * {@link Repository}
 */
public class SqliteRepository<T> implements Repository<T> {
    final SQLiteOpenHelper dbHelper;
    final Mapper<T,ContentValues> valuesMapper;
    final Mapper<Cursor, T> cursorMapper;
    final BaseSqlSpecification<T> sqlSpecification;
    public SqliteRepository(SQLiteOpenHelper sqLiteOpenHelper, Mapper<T, ContentValues> valuesMapper, Mapper<Cursor, T> cursorMapper, BaseSqlSpecification<T> sqlSpecification) {
        this.dbHelper = sqLiteOpenHelper;
        this.valuesMapper = valuesMapper;
        this.cursorMapper = cursorMapper;
        this.sqlSpecification = sqlSpecification;
    }

    /**
     * ===添加单个数据=====
     * @see #addAll(Iterable)
     */
    @Override
    public void add(final T t) {
        // A single add reuses addAll, so even one insert runs inside a transaction.
        addAll(Collections.singleton(t));
    }

    /**
     * ===删除单个数据，自动获取单条数据删除操作的SQL语句=====
     */
    @Override
    public void delete(final T t) {
        String item = sqlSpecification.getDeleteSql(t);
        final SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // The statement runs exactly as the specification built it, with no bind arguments.
        db.execSQL(item);
        db.close();
    }

    /**====更新单个条目数据，自动获取单条更新操作的SQL语句====***/
    @Override
    public void update(final T t) {
        String item = sqlSpecification.getUpdateSql(t);
        final SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.execSQL(item);
        db.close();
    }
    /**===根据具体的条件描述删除数据===**/
    @Override
    public void removeBySpecification(final Specification specification) {
        if (specification instanceof SqlSpecification) {
            // Only getSql is used here and getSqlArgs is not passed, so the statement must carry
            // its values itself.
            String sql = ((SqlSpecification) specification).getSql();
            final SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            db.execSQL(sql);
            db.close();
        }
    }
    /**====根据条件描述查询数据====**/
    @Override
    public List<T> query(final Specification specification) {
        List<T> collection = new ArrayList<T>();
        if(specification instanceof SqlSpecification) {
            SqlSpecification  sqlSpecification = (SqlSpecification )specification;
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sqlSpecification.getSql(), sqlSpecification.getSqlArgs());
                if(cursor!=null) {
                    // An empty result makes moveToFirst false, which leaves the returned list
                    // empty.
                    if(cursor.moveToFirst()) {
                        do {
                            T value = cursorMapper.map(cursor);
                            collection.add(value);
                        } while(cursor.moveToNext());
                    }
                }
            } finally {
                // The finally block closes the cursor and the database even when rawQuery or the
                // mapper throws.
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
        }
        return collection;
    }

    @Override
    public void addAll(final Iterable<T> collection) {
        final SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // All inserts share one transaction. If mapping or an insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row. db.insert
        // reports a failed row by returning -1 rather than throwing, so such a row does not undo
        // the others.
        db.beginTransaction();
        try {
            for (T t : collection) {
                final ContentValues values = this.valuesMapper.map(t);
                db.insert(this.sqlSpecification.getTableName(), null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
