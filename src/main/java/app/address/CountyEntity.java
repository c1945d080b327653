/*
 * County level of the address tree: it can be built from a d_2 item by taking that item's code and
 * name, and it holds its street entries in a list created on first read.
 */
package app.address;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.entity.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：县或区实体类</p>
 */
public class CountyEntity extends d_2 {

    private List<StreetEntity> streetsEntityList;


    public CountyEntity() {
    }

    public CountyEntity(d_2 item) {
        setCode(item.getCode());
        setName(item.getName());
    }


    @NonNull
    public List<StreetEntity> getStreetsEntityList() {
        // Never returns null; the new list is stored, so additions made through the returned list
        // persist.
        if (streetsEntityList == null) {
            streetsEntityList = new ArrayList<>();
        }
        return streetsEntityList;
    }

    public void setStreetsEntityList(List<StreetEntity> streetsEntityList) {
        this.streetsEntityList = streetsEntityList;
    }
}
