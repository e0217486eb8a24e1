package com.brivonex.service.constant;

public final class ServiceConstants {
    public static final com.brivonex.service.constant.ServiceConstants INSTANCE = new ServiceConstants();

    private ServiceConstants() {
        super();
    }
}
