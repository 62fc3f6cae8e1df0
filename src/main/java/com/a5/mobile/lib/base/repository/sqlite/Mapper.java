/*
 * Converts one source value of type T into a value of type V.
 */
package com.a5.mobile.lib.base.repository.sqlite;

public interface Mapper<T,V> {

    V map(T source);
}
