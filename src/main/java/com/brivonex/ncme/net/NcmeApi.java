package com.brivonex.ncme.net;

/**
 * 定义业务api接口
 */
public interface NcmeApi {

}
