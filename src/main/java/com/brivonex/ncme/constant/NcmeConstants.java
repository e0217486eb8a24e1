/*
 * Holds constants used inside the ncme component, through one shared instance.
 */
package com.brivonex.ncme.constant;

/**
 * 定义ncme组件内用到的常量
 */
public final class NcmeConstants {
    public static final NcmeConstants INSTANCE = new NcmeConstants();
    
    
    private NcmeConstants() {
    }
}
