// Stand-in for AndroidPicker: its address CityEntity (obfuscated entity.b_2), a code and a name shown on a wheel.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;

public class b_2 implements e6.b_2, Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String provideText() {
        return name;
    }
}
