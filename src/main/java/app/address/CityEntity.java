/*
 * City level of the address tree; its county list is created on first read, so the getter never
 * returns null and callers can add to it directly.
 */
package app.address;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.entity.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：市实体类</p>
 */
public class CityEntity extends b_2 {
    private List<CountyEntity> countyList;

    @NonNull
    public List<CountyEntity> getCustomCountyList() {
        // A null list, whether initial or set through setCustomCountyList(null), is replaced by a
        // new empty list that is kept.
        if (countyList == null) {
            countyList = new ArrayList<>();
        }
        return countyList;
    }
    public void setCustomCountyList(List<CountyEntity> countyList) {
        this.countyList = countyList;
    }
}
