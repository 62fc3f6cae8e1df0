package com.a5.mobile.lib.base.repository.sqlite;

/**
 * Sqlite数据仓库的基础功能描述：不应该过于本地包含如cursor,values这样的信息，而应该描述通用的SQL描述操作
 */
public interface BaseSqlSpecification<T> {
    /**
     * 获取一个基础的删除操作SQL描述
     */
    String getDeleteSql(T t);

    /**
     * 获取对应的表名
     */
    String getTableName();

    /**
     * 获取一个基础的更新操作描述
     */
    String getUpdateSql(T t);
}
