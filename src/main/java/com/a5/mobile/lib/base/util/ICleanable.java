/*
 * Contract with a single no-argument method, clean, for implementers.
 */
package com.a5.mobile.lib.base.util;

public interface ICleanable {

    public void clean();
}
