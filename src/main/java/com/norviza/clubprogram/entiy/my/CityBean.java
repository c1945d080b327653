/*
 * Models a two-level city selection: a CityBean carries its own code and name plus a list of
 * CityListBean children. Both levels return their city name from getPickerViewText, so either
 * level can be handed to code that works through the a_2 type.
 */
package com.norviza.clubprogram.entiy.my;

import b4.a_2;

import java.util.List;

public class CityBean implements a_2 {
    private String cityCode;
    private String cityName;
    /**
     * getCityList returns the same list reference that was set, so changes made through it show up
     * in this bean; it is null until setCityList runs.
     */
    private List<CityListBean> cityList;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getPickerViewText() {
        return cityName;
    }

    /**
     * Has no no-argument constructor, so every instance is built with all four values at once, and
     * the setters only replace them afterwards.
     */
    public static class CityListBean implements a_2 {
        private String cityCode;
        private String cityName;
        // 经度
        private String longitude;
        // 纬度
        private String latitude;

        /**
         * Stores the coordinates as the given strings without parsing or checking them, so a
         * caller must parse them before doing arithmetic.
         */
        public CityListBean(String cityCode, String cityName, String longitude, String latitude) {
            this.cityCode = cityCode;
            this.cityName = cityName;
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        @Override
        public String getPickerViewText() {
            return cityName;
        }
    }
}
