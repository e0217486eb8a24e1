/*
 * Reads the device brand from Build.BRAND, reduces it to a Brand value by case-insensitive name
 * match, then turns that into an integer code; getBrandCode chains these two private steps.
 */
package com.cmic.sso.wy.device;

import android.os.Build;

public class BrandHelper {
    static int getBrandCode() {
        return BrandHelper.toBrandCode(BrandHelper.detectBrand());
    }

    private static Brand detectBrand() {
        String brandName = Build.BRAND;
        // equalsIgnoreCase lets "SAMSUNG" or "samsung" match equally.
        if (brandName.equalsIgnoreCase("samsung")) {
            return Brand.SAMSUNG;
        }
        if (brandName.equalsIgnoreCase("Huawei")) {
            return Brand.HUAWEI;
        }
        return Brand.UNKNOWN;
    }

    // Huawei maps to 0, Samsung to 1, any other brand to -1.
    private static int toBrandCode(Brand brand) {
        switch (brand) {
            case HUAWEI: {
                return 0;
            }
            case SAMSUNG: {
                return 1;
            }
        }
        // Reached for UNKNOWN, since the switch has no default branch.
        return -1;
    }

    public static enum Brand {
        UNKNOWN,
        SAMSUNG,
        HUAWEI;

    }
}
