// Stand-in for the streaming SDK's replay login result: the data hosts, tried in order.
package com.bokecc.sdk.mobile.live.http.request.model;

import java.util.List;

public class ReplayLoginInfo {
    private final List<String> hosts;

    public ReplayLoginInfo(List<String> hosts) {
        this.hosts = hosts;
    }

    public List<String> getHosts() {
        return hosts;
    }
}
