/*
 * Fills the static cityName from the newest last-known location among enabled providers,
 * reverse-geocoded to a locality. It never asks for a new fix, so with no cached location the name
 * stays as it was. getFromLocation is a blocking call.
 */
package com.nordato.student.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * 根据最后一次定位获取城市名，注册时上传
 */
public class LocationUtils {
    // 没有定位权限或没有定位结果时为null
    public static String cityName;

    public static void getCNBylocation(Context context) {
        try {
            // Returns only when both fine and coarse permission are denied; either one is enough
            // to go on.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return;
            }
            // 取各定位方式中最后一次的位置
            Location location = null;
            // getProviders(true) lists only enabled providers; a disabled one is skipped even if
            // it holds an old fix.
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                // The newest fix wins by getTime: a GPS fix five minutes old loses to a network
                // fix one minute old.
                if (l != null && (location == null || l.getTime() > location.getTime())) {
                    location = l;
                }
            }
            if (location == null) {
                return;
            }
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            // Asks for one result only. A geocoder I/O error lands in the catch below.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                // getLocality can be null, and then it replaces an earlier name with null.
                cityName = addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            // 定位失败时城市名保持不变
        }
    }
}
