// Stand-in for the Qiyu customer service SDK's QuickEntry: a shortcut shown in the service window.
package com.qiyukf.unicorn.api;

public class QuickEntry {

    public QuickEntry(long id, String name, String iconUrl) {
    }
}
