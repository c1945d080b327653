/*
 * Counter for one string type. Only the count has a setter, so callers can clear or change it in
 * place, while the type stays fixed.
 */
package com.norviza.clubprogram.entiy;

public class RedPointBean {
    private int count;
    private String type;

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
