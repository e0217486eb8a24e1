/*
 * Has no members beyond the INSTANCE singleton; the private constructor blocks any other instance.
 */
package com.brivonex.service.constant;

public final class ServiceConstants {
    public static final ServiceConstants INSTANCE = new ServiceConstants();

    private ServiceConstants() {
    }
}
