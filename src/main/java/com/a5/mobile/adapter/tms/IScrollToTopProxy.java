/*
 * Declares a single action asking an implementer to scroll to top.
 */
package com.a5.mobile.adapter.tms;

/**
 * @ PackageName:com.a5.mobile.adapter.tms
 */
public interface IScrollToTopProxy {
    void scrollToTop();
}
