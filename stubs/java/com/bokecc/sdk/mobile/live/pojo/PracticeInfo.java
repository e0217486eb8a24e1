// Stand-in for the streaming SDK pojo PracticeInfo: only a type here, no caller reads it.
package com.bokecc.sdk.mobile.live.pojo;

public class PracticeInfo {
}
