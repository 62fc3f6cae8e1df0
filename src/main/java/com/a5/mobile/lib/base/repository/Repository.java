/*
 * Generic storage contract: add one or many entities, delete or update one, and remove or query by
 * a Specification that selects the rows.
 */
package com.a5.mobile.lib.base.repository;

import java.util.List;

/**数据仓库: 用于模拟内存，屏蔽数据的添加、删除、更新、查询是如何实现的******/
public interface Repository<T> {
    /**===添加=====**/
    void add(T entity);

    /**===添加=====**/
    void addAll(Iterable<T> entity);

    /**===删除,更新，查询操作均需要具备相应操作条件的SQL描述======**/
    void delete(T t);

    void update(T t);

    void removeBySpecification(Specification specification);

    List<T> query(Specification specification);
}
