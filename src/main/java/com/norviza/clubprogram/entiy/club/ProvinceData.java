/*
 * Models a three-level place tree. Each ProvinceData has a code, a name and a list of
 * CityListBean. Each city has its own code, name and list of BarListBean, and each bar has an id,
 * address, coordinates and logo. Province and city both implement a_2 and return cityName from
 * getPickerViewText, so the same name field serves that method at both levels. Cities and bars
 * point to their parent only through parentCode and cityCode strings, which nothing here checks.
 */
package com.norviza.clubprogram.entiy.club;

import b4.a_2;

import java.util.List;

/**
 * 城市列表
 */

public class ProvinceData implements a_2 {
    private String cityCode;
    /**
     * Null until setCityList is called. getCityList returns the stored list itself, so callers see
     * and change that same list.
     */
    private List<CityListBean> cityList;
    private String cityName;
    /**
     * isCenter and isHot are int flags, and nothing here limits their values.
     */
    private int isCenter;
    private int isHot;
    private String parentCode;
    /**
     * Kept as a String, so compared as text "10" comes before "9".
     */
    private String sequence;
    private int type;

    public String getCityCode() {
        return cityCode;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public String getCityName() {
        return cityName;
    }

    public int getIsCenter() {
        return isCenter;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getParentCode() {
        return parentCode;
    }

    /**
     * Returns cityName as the picker text, so a null name passes straight through.
     */
    @Override
    public String getPickerViewText() {
        return cityName;
    }

    public String getSequence() {
        return sequence;
    }

    public int getType() {
        return type;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setIsCenter(int isCenter) {
        this.isCenter = isCenter;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * One city inside a province. It repeats the province's flag, code and sequence fields and
     * adds its own bar list and an untyped district list.
     */
    public static class CityListBean implements a_2 {
        private List<BarListBean> barList;
        /**
         * Typed List<?>, so elements can only be read as Object, and nothing except null can be
         * added through this reference.
         */
        private List<?> districtList;
        private int isCenter;
        private int isHot;
        private String parentCode;
        private String sequence;
        private int type;
        private String cityCode;
        private String cityName;

        /**
         * As the only declared constructor, it leaves no no-argument form. The bar list, district
         * list and flags start null or 0.
         */
        public CityListBean(String cityCode, String cityName) {
            this.cityCode = cityCode;
            this.cityName = cityName;
        }

        public List<BarListBean> getBarList() {
            return barList;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public List<?> getDistrictList() {
            return districtList;
        }

        public int getIsCenter() {
            return isCenter;
        }

        public int getIsHot() {
            return isHot;
        }

        public String getParentCode() {
            return parentCode;
        }

        /**
         * Same rule as the province: the picker text is cityName.
         */
        @Override
        public String getPickerViewText() {
            return cityName;
        }

        public String getSequence() {
            return sequence;
        }

        public int getType() {
            return type;
        }

        public void setBarList(List<BarListBean> barList) {
            this.barList = barList;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDistrictList(List<?> districtList) {
            this.districtList = districtList;
        }

        public void setIsCenter(int isCenter) {
            this.isCenter = isCenter;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * One bar within a city. It is tied to its city only by the value of cityCode.
         */
        public static class BarListBean {
            private String address;
            private int barId;
            private String cityCode;
            /**
             * Latitude and longitude are Strings, so they must be parsed before any distance or
             * map calculation.
             */
            private String lat;
            private String lng;
            private String logo;
            private String name;

            public String getAddress() {
                return address;
            }

            public int getBarId() {
                return barId;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setBarId(int barId) {
                this.barId = barId;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
