/*
 * Contract for a consumer of timestamped byte frames that also reads frames back by timestamp.
 */
package io.agora.rtc;

public interface FrameSink {
    public int FRAME_TYPE_INVALID = -1;
    public int FRAME_TYPE_YUV = 0;

    public void onFrame(byte[] buf, int len, long ts);

    public int getFrameType();

    public byte[] readFrame(long ts);
}
