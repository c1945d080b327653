/*
 * Receives the four entities selected when the user confirms an address choice.
 */
package addresslistener;

import app.address.CityEntity;
import app.address.CountyEntity;
import app.address.ProvinceEntity;
import app.address.StreetEntity;

/**
 * 地址选择确认回调
 */
public interface OnAddressPickedListener {
    void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county, StreetEntity street);
}
