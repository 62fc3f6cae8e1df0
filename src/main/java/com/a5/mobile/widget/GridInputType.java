/*
 * Content types accepted by setCententType on the grid input.
 */
package com.a5.mobile.widget;

public enum GridInputType {

    NUMBER,
    TEXT,
    TEXTVISIBLE,
    TEXTWEB;

}
