package com.brivonex.service.constant;

import c.af;

@af(aGp = {1, 4, 1}, aGq = {1, 0, 3}, aGr = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", aGs = {"Lcom/brivonex/service/constant/ServiceConstants;",
        "", "()V", "service_release"}, k = 1)
public final class ServiceConstants {
    public static final com.brivonex.service.constant.ServiceConstants INSTANCE = new ServiceConstants();

    private ServiceConstants() {
        super();
    }
}
