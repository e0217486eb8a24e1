// Stand-in for the streaming SDK's play scene passed to the document view.
package com.bokecc.sdk.mobile.live;

public enum DWPlayScene {
    REPLAY
}
