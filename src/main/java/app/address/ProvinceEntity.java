/*
 * Top level of the address tree: a serializable province with a code, a name and a city list
 * created on first read. Equality, hashing and printing use only code and name, and provideText
 * returns the name.
 */
package app.address;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <p>描述：省实体类</p>
 */
public class ProvinceEntity implements e6.b_2, Serializable {


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class test means an instance of a subclass never equals a ProvinceEntity, even
        // when code and name match.
        if (o == null || getClass() != o.getClass()) return false;
        ProvinceEntity that = (ProvinceEntity) o;
        return Objects.equals(code, that.code) &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: the city list is left out of both, so provinces that differ
        // only in their cities are equal and hash alike.
        return Objects.hash(code, name);
    }

    @NonNull
    @Override
    public String toString() {
        // Example: code "11" and name "N" print as AddressEntity{code='11', name='N'}.
        return "AddressEntity{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * <p>省代码</p>
     */
    private String code;

    /**
     * <p>省名称</p>
     */
    private String name;

    /**
     * <p>市数据</p>
     */
    private List<CityEntity> cityList;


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

    @NonNull
    public List<CityEntity> getCustomCityList() {
        // A null list, whether initial or from setCustomCityList(null), is replaced by a new empty
        // list that is kept.
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        return cityList;
    }

    public void setCustomCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String provideText() {
        return name;
    }
}
