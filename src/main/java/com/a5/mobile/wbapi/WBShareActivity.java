/*
 * Declares an empty class in the wbapi package, with no members.
 */
package com.a5.mobile.wbapi;

public class WBShareActivity {
}
