/*
 * Collects cleanables so that one clean call releases them all; since it is itself an ICleanable,
 * one manager can be registered inside another.
 */
package com.a5.mobile.utils;

import com.a5.mobile.lib.base.util.ICleanable;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一释放注册的对象，按注册顺序的逆序调用clean()后清空列表
 */
public class CleanManager implements ICleanable {

    private List<ICleanable> cleanables = new ArrayList<>();

    public void register(ICleanable cleanable) {
        cleanables.add(cleanable);
    }

    public void unregister(ICleanable cleanable) {
        cleanables.remove(cleanable);
    }

    @Override
    public void clean() {
        for (int i = cleanables.size() - 1; i >= 0; i--) {
            ICleanable cleanable = cleanables.get(i);
            // register accepts null, so null entries are skipped here; an object registered twice
            // is cleaned twice.
            if (cleanable != null) {
                cleanable.clean();
            }
        }
        cleanables.clear();
    }
}
