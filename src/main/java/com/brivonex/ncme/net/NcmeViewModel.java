/*
 * View model that owns an NcmeRepository, created along with its network client when constructed.
 */
package com.brivonex.ncme.net;

/**
 * 功能： vm类
 */
public final class NcmeViewModel {
    private final NcmeRepository ncmeRepository;
    
    
    /**
     * NcmeViewModel的构造函数，初始化ncmeRepository
     */
    public NcmeViewModel() {
        this.ncmeRepository = new NcmeRepository();
    }
}
