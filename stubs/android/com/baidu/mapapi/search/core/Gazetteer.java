/*
 * Stand-in for the Baidu search SDK (answers from the gazetteer file stubs/gazetteer.tsv).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The named places that the search stand-ins answer from: one tab-separated line each. */
public class Gazetteer {
    public static class Place {
        public String name;
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
        public LatLng location;

        public String address() {
            return province + (city.equals(province) ? "" : city) + district + street + streetNumber;
        }
    }

    private static List<Place> places;

    public static synchronized List<Place> places() {
        if (places == null) {
            places = new ArrayList<Place>();
            try {
                for (String line : Files.readAllLines(Paths.get(System.getProperty("stubs.gazetteer", "stubs/gazetteer.tsv")), StandardCharsets.UTF_8)) {
                    String[] f = line.split("\t");
                    if (line.startsWith("#") || f.length < 8) {
                        continue;
                    }
                    Place p = new Place();
                    p.name = f[0];
                    p.province = f[1];
                    p.city = f[2];
                    p.district = f[3];
                    p.street = f[4];
                    p.streetNumber = f[5];
                    p.location = new LatLng(Double.parseDouble(f[6]), Double.parseDouble(f[7]));
                    places.add(p);
                }
            } catch (IOException e) {
                throw new IllegalStateException("gazetteer not readable", e);
            }
        }
        return places;
    }

    public static Place nearest(LatLng point) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : places()) {
            double dLat = p.location.latitude - point.latitude;
            double dLng = p.location.longitude - point.longitude;
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = p;
            }
        }
        return best;
    }

    /** Places whose city matches (when given) and whose name or address holds the keyword, name matches first. */
    public static List<Place> search(String city, String keyword) {
        List<Place> found = new ArrayList<Place>();
        int named = 0;
        for (Place p : places()) {
            boolean inCity = city == null || city.isEmpty() || p.city.contains(city) || city.contains(p.city.replace("市", ""));
            if (!inCity || keyword == null || keyword.isEmpty()) {
                continue;
            }
            if (p.name.contains(keyword)) {
                found.add(named++, p);
            } else if (p.address().contains(keyword)) {
                found.add(p);
            }
        }
        return found;
    }
}
