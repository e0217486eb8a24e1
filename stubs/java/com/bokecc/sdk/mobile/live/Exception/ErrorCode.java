// Stand-in for the streaming SDK's error codes.
package com.bokecc.sdk.mobile.live.Exception;

public enum ErrorCode {
    GET_CHAT_FAILED
}
