// Stand-in for the streaming SDK pojo SettingInfo: only a type here, no caller reads it.
package com.bokecc.sdk.mobile.live.pojo;

public class SettingInfo {
}
