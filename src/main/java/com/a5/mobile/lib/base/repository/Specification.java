package com.a5.mobile.lib.base.repository;

/**
 * 操作说明：用于描述不同的数据仓库操作的动作设计，比如不同的SQL描述，不同的查询条件描述
 */
public interface Specification {
}
