/*
 * Turns a nested address JSON string into ProvinceEntity trees four levels deep: province, city,
 * county and street. Each level reads its code and name, then walks its children array. A node is
 * added to its parent's list only after its own children are filled, so each finished parent
 * already holds its full subtree.
 */
package addressdata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.address.CityEntity;
import app.address.CountyEntity;
import app.address.ProvinceEntity;
import app.address.StreetEntity;

/**
 * 解析省市区街道四级 JSON：[{"code","name","children":[...]}]，每一级的下一级在 children 里。
 */
public class AddressDataProvider {

    public List<ProvinceEntity> parseData(String json) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        try {
            JSONArray provinceArray = new JSONArray(json);
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject p = provinceArray.getJSONObject(i);
                ProvinceEntity province = new ProvinceEntity();
                // optString yields an empty string, not null, when code or name is missing.
                province.setCode(p.optString("code"));
                province.setName(p.optString("name"));
                // children() substitutes an empty array when the key is absent, so a node without
                // children simply ends its branch.
                JSONArray cityArray = children(p);
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    CityEntity city = new CityEntity();
                    city.setCode(c.optString("code"));
                    city.setName(c.optString("name"));
                    JSONArray countyArray = children(c);
                    for (int k = 0; k < countyArray.length(); k++) {
                        JSONObject a = countyArray.getJSONObject(k);
                        CountyEntity county = new CountyEntity();
                        county.setCode(a.optString("code"));
                        county.setName(a.optString("name"));
                        JSONArray streetArray = children(a);
                        for (int m = 0; m < streetArray.length(); m++) {
                            JSONObject s = streetArray.getJSONObject(m);
                            StreetEntity street = new StreetEntity();
                            street.setCode(s.optString("code"));
                            street.setName(s.optString("name"));
                            county.getStreetsEntityList().add(street);
                        }
                        city.getCustomCountyList().add(county);
                    }
                    province.getCustomCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return provinces;
    }

    private static JSONArray children(JSONObject item) {
        JSONArray children = item.optJSONArray("children");
        return children == null ? new JSONArray() : children;
    }
}
