package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The provinces and cities the grade and location choosers offer. */
public class CityInfoList implements Serializable {
    public String cityCode = "";
    public List<Province> provinces = new ArrayList<>();

    /** The codes of the cities whose schools use the five-four system. */
    public List<Integer> cityCode54 = new ArrayList<>();

    public static class Province implements Serializable {
        public String n = "";
        public List<City> cities = new ArrayList<>();
    }

    public static class City implements Serializable {
        public String n = "";
        public int cityCode;
    }

    public java.util.Set<Integer> getCityCode54Set() {
        return new java.util.HashSet<>(cityCode54);
    }

    public String getCityCode() {
        return cityCode;
    }

    public List<Province> getProvinces() {
        return provinces;
    }

    public static class Input extends InputBase {
        private Input() {
            this.__aClass = CityInfoList.class;
            this.__url = "/zbkapp/common/citylist";
            this.__pid = "";
            this.__method = METHOD_GET;
        }

        public static Input buildInput() {
            return new Input();
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?";
        }
    }
}
