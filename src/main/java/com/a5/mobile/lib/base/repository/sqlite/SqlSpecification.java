/*
 * A Specification that supplies a raw SQL statement together with its bind arguments.
 */
package com.a5.mobile.lib.base.repository.sqlite;

import com.a5.mobile.lib.base.repository.Specification;

/**
 * SQL描述：添加各种查询条件
 * @see com.a5.mobile.lib.base.repository.Specification
 */
public interface SqlSpecification extends Specification {
    String getSql();
    String[] getSqlArgs();
}
