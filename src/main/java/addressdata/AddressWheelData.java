/*
 * Serves a four-level address tree to a linkage picker. It decides which wheels show for the mode,
 * returns each wheel's items for the indices chosen above it, and maps a preset value back to an
 * index. The lookups chain, with each level calling the one above, so an out-of-range index at any
 * level yields empty lists for every level below it.
 */
package addressdata;

import java.util.ArrayList;
import java.util.List;

import app.address.CityEntity;
import app.address.CountyEntity;
import app.address.ProvinceEntity;
import app.address.StreetEntity;
import linkage.LinkageData;

/**
 * 省市区街道四级联动数据。mode：0 省市区（含街道），1 省市，2 市区。
 * 选中值可以是编码、名称或实体本身，找不到时取第 0 项。
 */
public class AddressWheelData implements LinkageData {
    private final List<ProvinceEntity> data;
    private final int mode;

    public AddressWheelData(List<ProvinceEntity> data, int mode) {
        this.data = data;
        this.mode = mode;
    }

    @Override
    public boolean firstLevelVisible() {
        // Mode 2 hides the province wheel; every other mode shows it.
        return mode != 2;
    }

    @Override
    public boolean thirdLevelVisible() {
        // Mode 1 hides the county wheel.
        return mode != 1;
    }

    @Override
    public boolean fourthLevelVisible() {
        // Streets show only in mode 0. Any other value, such as 3, shows provinces and counties
        // but no streets.
        return mode == 0;
    }

    @Override
    public List<ProvinceEntity> provideFirstData() {
        return data;
    }

    @Override
    public List<CityEntity> linkageSecondData(int firstIndex) {
        // An index at or past the end returns a fresh empty list; for example, firstIndex 5 with 5
        // provinces gives no cities.
        return firstIndex < data.size() ? data.get(firstIndex).getCustomCityList() : new ArrayList<>();
    }

    @Override
    public List<CountyEntity> linkageThirdData(int firstIndex, int secondIndex) {
        List<CityEntity> cities = linkageSecondData(firstIndex);
        return secondIndex < cities.size() ? cities.get(secondIndex).getCustomCountyList() : new ArrayList<>();
    }

    @Override
    public List<StreetEntity> linkageFourthData(int firstIndex, int secondIndex, int thirdIndex) {
        List<CountyEntity> counties = linkageThirdData(firstIndex, secondIndex);
        return thirdIndex < counties.size() ? counties.get(thirdIndex).getStreetsEntityList() : new ArrayList<>();
    }

    @Override
    public int findFirstIndex(Object firstValue) {
        for (int i = 0; i < data.size(); i++) {
            ProvinceEntity item = data.get(i);
            if (matches(firstValue, item, item.getCode(), item.getName())) {
                return i;
            }
        }
        // No match, including a null value, falls back to index 0 so the wheel still has a
        // selection.
        return 0;
    }

    @Override
    public int findSecondIndex(int firstIndex, Object secondValue) {
        List<CityEntity> cities = linkageSecondData(firstIndex);
        for (int i = 0; i < cities.size(); i++) {
            CityEntity item = cities.get(i);
            if (matches(secondValue, item, item.getCode(), item.getName())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
        List<CountyEntity> counties = linkageThirdData(firstIndex, secondIndex);
        for (int i = 0; i < counties.size(); i++) {
            CountyEntity item = counties.get(i);
            if (matches(thirdValue, item, item.getCode(), item.getName())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int findFourthIndex(int firstIndex, int secondIndex, int thirdIndex, Object fourthValue) {
        List<StreetEntity> streets = linkageFourthData(firstIndex, secondIndex, thirdIndex);
        for (int i = 0; i < streets.size(); i++) {
            StreetEntity item = streets.get(i);
            if (matches(fourthValue, item, item.getCode(), item.getName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A value matches when it is the entity itself, or when its toString equals the row's code or
     * name. For example, a city's name and its code select the same row. The first matching row
     * wins.
     */
    private static boolean matches(Object value, Object item, String code, String name) {
        if (value == null) {
            return false;
        }
        String text = value.toString();
        return value == item || text.equals(code) || text.equals(name);
    }
}
