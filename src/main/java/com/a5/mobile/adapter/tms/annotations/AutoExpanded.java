package com.a5.mobile.adapter.tms.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于VLayout自动展开与UI无依赖关系，层级隔离
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoExpanded {
    /**
     * 是否递归填充子列表
     */
    boolean expandChild() default false;

    /**
     * 是否全部展开
     */
    boolean expandAll() default false;

    /**
     * 是否横向列表
     */
    boolean horizontal() default false;

    /**
     * 是否启用
     */
    boolean enabled() default true;

    /**
     * 宽度是否随内容展开（TMSHelper读取）
     */
    boolean width() default false;

    /**
     * 高度是否随内容展开（TMSHelper读取）
     */
    boolean height() default true;
}
