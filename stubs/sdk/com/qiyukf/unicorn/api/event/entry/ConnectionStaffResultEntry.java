// Stand-in for the Qiyu customer service SDK's ConnectionStaffResultEntry: the answer to connecting
// to a staff member.
package com.qiyukf.unicorn.api.event.entry;

public class ConnectionStaffResultEntry {

    private final int code;

    public ConnectionStaffResultEntry(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
