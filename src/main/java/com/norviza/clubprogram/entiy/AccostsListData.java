/*
 * Read-only page of user entries plus a long expiry timestamp; nothing here sets either field.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class AccostsListData {
    private List<AccostsUserData> list;
    private long resultExpireClientTimestamp;

    public List<AccostsUserData> getList() {
        return list;
    }

    public long getResultExpireClientTimestamp() {
        return resultExpireClientTimestamp;
    }
}
