/*
 * Defines the binary messages this layer sends and receives, as nested classes that are mostly
 * Packet subclasses. In the classes that encode, marshall writes the fields with Packet's write
 * methods and then returns super.marshall(). In the classes that decode, unmarshall passes the
 * buffer to super.unmarshall and reads the fields back in a fixed order. Fields are positional and
 * carry no tags, so a writer and a reader agree only when their sequences of int, short, boolean,
 * float, string and byte-array calls match exactly. A few classes expose encode methods that take
 * an outside config object and write a two-short header first. Others carry a static typeCode
 * built from the shared typeBase.
 */
package io.agora.rtc.internal;

import android.text.TextUtils;

import io.agora.rtc.live.AudioFrameObserver;
import io.agora.rtc.live.AudioProcessor;
import io.agora.rtc.LocalVideoStats;
import io.agora.rtc.RemoteVideoStats;
import io.agora.rtc.RtcStats;
import io.agora.rtc.video.VideoObserver;
import io.agora.rtc.video.VideoStreamConfig;

import java.util.ArrayList;

public class MessageTypes {
    /**
     * Shared base ORed into each typeCode constant below. Each typeCode is computed once, when its
     * class is initialized, so changing this non-final field later leaves initialized constants
     * unchanged. Being a short, it is sign-extended when promoted to int, so a negative value
     * would set all sixteen upper bits of every typeCode built from it.
     */
    public static short typeBase = (short)0x00;

    /**
     * Holds one boolean. marshall adds no fields beyond what super.marshall returns, while
     * unmarshall reads the flag.
     */
    public static class EnabledMessage extends Packet {
        boolean enabled;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            // super.unmarshall is called before any field read so that the reads below consume the
            // buffer just supplied; every decoder in this file follows that order.
            super.unmarshall(buffer);
            enabled = readBoolean();
        }
    }

    /**
     * Its unmarshall reads the same single boolean that EnabledMessage reads, so the receiver's
     * choice of class alone decides which name the flag is read under.
     */
    public static class FlagMessage extends Packet {
        boolean enabled;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            enabled = readBoolean();
        }
    }

    /**
     * Wire layout read here is a boolean, an int, then three 16-bit values, in exactly that order.
     */
    public static class DelayConfig extends Packet {
        public boolean ready;
        public int mode;
        public int delay;
        public int maxDelay;
        public int minDelay;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            ready = readBoolean();
            mode = readInt();
            // delay, maxDelay and minDelay arrive as 16-bit values widened to int, so each stays
            // within the range of a short although the field is an int.
            delay = readShort();
            maxDelay = readShort();
            minDelay = readShort();
        }
    }

    /**
     * Package-private, unlike most classes here. Decodes a single int and adds nothing on
     * marshall.
     */
    static class QuantityMessage extends Packet {
        int quantity;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            quantity = readInt();
        }
    }

    /**
     * Symmetric: marshall writes type and unmarshall reads it back, so an instance round-trips
     * through its own encoder and decoder.
     */
    public static class TypedMessage extends Packet {
        public int type;

        @Override
        public byte[] marshall() {
            // Fields are written before super.marshall is called to produce the returned array.
            // The same write-then-return order is used by every encoder in this file.
            writeInt(type);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            type = readInt();
        }
    }

    /**
     * Wire order is state then reason, the reverse of the field declarations. marshall and
     * unmarshall both keep state first.
     */
    public static class StateReasonMessage extends Packet {
        public int reason;
        public int state;

        @Override
        public byte[] marshall() {
            writeInt(state);
            writeInt(reason);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            state = readInt();
            reason = readInt();
        }
    }

    /**
     * Decodes two ints into first and second. Its marshall adds no fields.
     */
    public static class PairMessage extends Packet {
        int first;
        int second;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            first = readInt();
            second = readInt();
        }
    }

    /**
     * Decodes one int into value.
     */
    public static class SingleValueMessage extends Packet {
        int value;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            value = readInt();
        }
    }

    /**
     * Read layout is int, boolean, int. The boolean sits between the two ints, so the reads cannot
     * be reordered.
     */
    public static class LayoutFlagMessage extends Packet {
        public int layoutCount;
        public boolean layoutEnabled;
        public int layoutIndex;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            layoutCount = readInt();
            layoutEnabled = readBoolean();
            layoutIndex = readInt();
        }
    }

    /**
     * Decodes one int into code.
     */
    public static class CodeMessage extends Packet {
        int code;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            code = readInt();
        }
    }

    /**
     * Symmetric width, height, index. For example, 640, 480, 0 is written as three ints in that
     * order and read back into the same fields.
     */
    public static class SizeMessage extends Packet {
        public int width;
        public int height;
        public int index;

        @Override
        public byte[] marshall() {
            writeInt(width);
            writeInt(height);
            writeInt(index);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            width = readInt();
            height = readInt();
            index = readInt();
        }
    }

    /**
     * Decodes one int into level.
     */
    public static class LevelMessage extends Packet {
        public int level;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            level = readInt();
        }
    }

    /**
     * Decodes one int into the package-private quality field.
     */
    public static class QualityMessage extends Packet {
        int quality;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            quality = readInt();
        }
    }

    /**
     * Decodes one int into uid.
     */
    public static class UidNotice extends Packet {
        public int uid;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
        }
    }

    /**
     * Symmetric x, y, width, height layout, identical to RectMessage, so the bytes of one decode
     * as the other.
     */
    public static class RegionMessage extends Packet {
        public int x;
        public int y;
        public int width;
        public int height;

        @Override
        public byte[] marshall() {
            writeInt(x);
            writeInt(y);
            writeInt(width);
            writeInt(height);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            x = readInt();
            y = readInt();
            width = readInt();
            height = readInt();
        }
    }

    /**
     * Read layout is an int followed by a boolean.
     */
    public static class IndexFlagMessage extends Packet {
        int index;
        boolean enabled;


        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            index = readInt();
            enabled = readBoolean();
        }
    }

    /**
     * Symmetric single-int message: index is written on marshall and read on unmarshall.
     */
    public static class IndexMessage extends Packet {
        public int index;

        @Override
        public byte[] marshall() {
            writeInt(index);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            index = readInt();
        }
    }

    /**
     * Same four-int layout and order as RegionMessage.
     */
    public static class RectMessage extends Packet {
        public int x;
        public int y;
        public int width;
        public int height;

        @Override
        public byte[] marshall() {
            writeInt(x);
            writeInt(y);
            writeInt(width);
            writeInt(height);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            x = readInt();
            y = readInt();
            width = readInt();
            height = readInt();
        }
    }

    /**
     * Reads uid and streamId as ints, then a byte array through readBytes. The payload length
     * comes from whatever framing readBytes uses.
     */
    public static class StreamPayloadMessage extends Packet {
        int uid;
        int streamId;
        byte[] payload;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
            streamId = readInt();
            payload = readBytes();
        }
    }

    /**
     * Decodes five ints in the order uid, streamId, count, sent, received.
     */
    public static class StreamStatsMessage extends Packet {
        int uid;
        int streamId;
        int count;
        int sent;
        int received;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
            streamId = readInt();
            count = readInt();
            sent = readInt();
            received = readInt();
        }
    }

    /**
     * Reads an int count followed by two strings, name then result.
     */
    public static class ResultMessage extends Packet {
        public int count;
        public String name;
        public String result;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            count = readInt();
            name = readString();
            result = readString();
        }
    }

    /**
     * Reads an int uid followed by a boolean.
     */
    public static class UidFlagMessage extends Packet {
        int uid;
        boolean enabled;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
            enabled = readBoolean();
        }
    }

    /**
     * Reads uid then state, both ints.
     */
    public static class UidTypeMessage extends Packet {
        int uid;
        int state;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
            state = readInt();
        }
    }

    /**
     * Decodes one string into url.
     */
    public static class UrlMessage extends Packet {
        public String url;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            url = readString();
        }
    }

    /**
     * url is written with writeBytes and read back with readString. That pairing is how strings
     * travel in this file's other encoders too. uid and status follow as ints.
     */
    public static class UrlStatusMessage extends Packet {
        public int status;
        public int uid;
        public String url;

        @Override
        public byte[] marshall() {
            // url must be non-null, since calling getBytes on null throws NullPointerException.
            // The bytes use the platform default charset.
            writeBytes(url.getBytes());
            writeInt(uid);
            writeInt(status);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            url = readString();
            uid = readInt();
            status = readInt();
        }
    }

    /**
     * Reads a string url, then an int count.
     */
    public static class UrlCountMessage extends Packet {
        public String url;
        public int count;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            url = readString();
            count = readInt();
        }
    }

    /**
     * Reads a string url, then state and count as ints.
     */
    public static class UrlStateMessage extends Packet {
        public String url;
        public int state;
        public int count;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            url = readString();
            state = readInt();
            count = readInt();
        }
    }

    /**
     * Symmetric uid, state pair of ints.
     */
    public static class UidStateMessage extends Packet {
        public int uid;
        public int state;

        @Override
        public byte[] marshall() {
            writeInt(uid);
            writeInt(state);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
            state = readInt();
        }
    }

    /**
     * Decodes one int into uid. It has the same layout as UidResponse.
     */
    public static class UidRequest extends Packet {
        public int uid;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
        }
    }

    /**
     * Decodes one int into uid. It has the same layout as UidRequest.
     */
    public static class UidResponse extends Packet {
        public int uid;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
        }
    }

    /**
     * Carries six strings. Wire order is appId, channelName, token, cacheName, dataDir, extra,
     * which is not the declaration order; unmarshall mirrors it.
     */
    public static class DataDirMessage extends Packet {
        public String channelName;
        public String dataDir;
        public String appId;
        public String token;
        public String cacheName;
        public String extra;

        @Override
        public byte[] marshall() {
            // Each of the six strings must be non-null before marshall, because getBytes on a null
            // field throws NullPointerException and no field here has a default.
            writeBytes(appId.getBytes());
            writeBytes(channelName.getBytes());
            writeBytes(token.getBytes());
            writeBytes(cacheName.getBytes());
            writeBytes(dataDir.getBytes());
            writeBytes(extra.getBytes());
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            appId = readString();
            channelName = readString();
            token = readString();
            cacheName = readString();
            dataDir = readString();
            extra = readString();
        }
    }

    /**
     * Single string message. token is written as bytes and read back through readString.
     */
    public static class TokenMessage extends Packet {
        public String token;

        @Override
        public byte[] marshall() {
            // token must be non-null when marshall runs.
            writeBytes(token.getBytes());
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            token = readString();
        }
    }

    /**
     * Read layout is boolean, int, int, short, short. minLevel and maxLevel stay shorts, matching
     * the 16-bit reads.
     */
    public static class BitrateMessage extends Packet {
        public boolean ready;
        public int mode;
        public int bitrate;
        public short minLevel;
        public short maxLevel;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            ready = readBoolean();
            mode = readInt();
            bitrate = readInt();
            minLevel = readShort();
            maxLevel = readShort();
        }
    }

    /**
     * Read layout is int, int, short, short: mode and quality, then the two 16-bit levels.
     */
    public static class QualityStatsMessage extends Packet {
        int mode;
        int quality;
        short minLevel;
        short maxLevel;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            mode = readInt();
            quality = readInt();
            minLevel = readShort();
            maxLevel = readShort();
        }
    }

    /**
     * Reads a string name, then uid and index as ints, then a boolean.
     */
    public static class NamedUidMessage extends Packet {
        public String name;
        public int uid;
        public int index;
        public boolean enabled;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            name = readString();
            uid = readInt();
            index = readInt();
            enabled = readBoolean();
        }
    }

    /**
     * Symmetric uid, index pair. It has the same layout as UidIndexAck, and as UidIndexRequest's
     * decoder.
     */
    public static class UidIndexMessage extends Packet {
        public int uid;
        public int index;

        @Override
        public byte[] marshall() {
            writeInt(uid);
            writeInt(index);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
            index = readInt();
        }
    }

    /**
     * Decodes the same uid, index pair as UidIndexMessage. Its marshall adds no fields.
     */
    public static class UidIndexRequest extends Packet {
        int uid;
        int index;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
            index = readInt();
        }
    }

    /**
     * Symmetric uid, index pair with the same layout as UidIndexMessage.
     */
    public static class UidIndexAck extends Packet {
        public int uid;
        public int index;

        @Override
        public byte[] marshall() {
            writeInt(uid);
            writeInt(index);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
            index = readInt();
        }
    }

    /**
     * Layout is a short version, three ints for first, three ints for second, then an int count:
     * one short and seven ints in all.
     */
    public static class DualStreamMessage extends Packet {
        short version;
        StatsEntry first;
        StatsEntry second;
        int count;

        /**
         * Plain holder for one stream's bitrate, frame rate and packet loss.
         */
        public static class StatsEntry {
            public int bitrate;
            public int frameRate;
            public int packetLoss;
        }

        @Override
        public byte[] marshall() {
            writeShort(version);
            // first and second must both be non-null before marshall, or the field access throws
            // NullPointerException.
            writeInt(first.bitrate);
            writeInt(first.frameRate);
            writeInt(first.packetLoss);
            writeInt(second.bitrate);
            writeInt(second.frameRate);
            writeInt(second.packetLoss);
            writeInt(count);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            version = readShort();
            // Decoding always allocates new StatsEntry objects, so references to the old first or
            // second held elsewhere keep their earlier values.
            first = new StatsEntry();
            second = new StatsEntry();
            first.bitrate = readInt();
            first.frameRate = readInt();
            first.packetLoss = readInt();
            second.bitrate = readInt();
            second.frameRate = readInt();
            second.packetLoss = readInt();
            count = readInt();
        }
    }

    /**
     * Reads code then count, both ints.
     */
    public static class CountResultMessage extends Packet {
        int code;
        int count;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            code = readInt();
            count = readInt();
        }
    }

    /**
     * Symmetric uid, width, height, index layout, the same as UidFrameMessage.
     */
    public static class UidSizeMessage extends Packet {
        public int uid;
        public int width;
        public int height;
        public int index;

        @Override
        public byte[] marshall() {
            writeInt(uid);
            writeInt(width);
            writeInt(height);
            writeInt(index);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
            width = readInt();
            height = readInt();
            index = readInt();
        }
    }

    /**
     * Same four-int layout and order as UidSizeMessage.
     */
    public static class UidFrameMessage extends Packet {
        public int uid;
        public int width;
        public int height;
        public int index;

        @Override
        public byte[] marshall() {
            writeInt(uid);
            writeInt(width);
            writeInt(height);
            writeInt(index);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
            width = readInt();
            height = readInt();
            index = readInt();
        }
    }

    /**
     * Wire order is uid, width, height, rotation, not the declaration order. Both directions
     * follow the wire order.
     */
    public static class UidRotationMessage extends Packet {
        public int height;
        public int rotation;
        public int uid;
        public int width;

        @Override
        public byte[] marshall() {
            writeInt(uid);
            writeInt(width);
            writeInt(height);
            writeInt(rotation);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
            width = readInt();
            height = readInt();
            rotation = readInt();
        }
    }

    /**
     * Layout is an int count, then a short holding the number of entries, then one uid/value int
     * pair per entry. For example, two entries are written as int, short 2, then four ints.
     */
    public static class UidArrayMessage extends Packet {
        int count;
        UidEntry entries[];

        /**
         * One uid/value pair within the array.
         */
        public static class UidEntry {
            public int uid;
            public int value;
        }

        @Override
        public byte[] marshall() {
            writeInt(count);
            int n = entries.length;
            // entries must be non-null. Its length is cast to short, so more than 32767 entries
            // wraps: 40000 becomes -25536, which the decoder below treats as no entries.
            writeShort((short)n);
            for (int i = 0; i < n; ++ i) {
                writeInt(entries[i].uid);
                writeInt(entries[i].value);
            }
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            count = readInt();
            short length = readShort();
            // When the decoded length is zero or negative, entries is left as it was. That is null
            // on a fresh instance, or the previous array if the instance is reused.
            if (length > 0) {
                entries = new UidEntry[length];
                for (int i = 0; i < length; ++ i) {
                    UidEntry entry = new UidEntry();
                    entry.uid = readInt();
                    entry.value = readInt();
                    entries[i] = entry;
                }
            }
        }
    }

    /**
     * Wire order here differs from the declarations. duration, txBytes and rxBytes come first as
     * ints, then nine 16-bit values, then cpuTotalUsage, cpuAppUsage and userCount as ints.
     */
    public static class StatisticsMessage extends Packet {
        int duration;
        int txBitrate;
        int rxBitrate;
        int txAudioBitrate;
        int rxAudioBitrate;
        int txVideoBitrate;
        int rxVideoBitrate;
        int userCount;
        int lastmileDelay;
        int txPacketLoss;
        int rxPacketLoss;
        int txBytes;
        int rxBytes;
        int cpuTotalUsage;
        int cpuAppUsage;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            duration = readInt();
            txBytes = readInt();
            rxBytes = readInt();
            // The nine bitrate, delay and loss fields from here to rxPacketLoss are read as 16-bit
            // values widened to int. Moving any read shifts every later field.
            txBitrate = readShort();
            rxBitrate = readShort();
            txAudioBitrate = readShort();
            rxAudioBitrate = readShort();
            txVideoBitrate = readShort();
            rxVideoBitrate = readShort();
            lastmileDelay = readShort();
            txPacketLoss = readShort();
            rxPacketLoss = readShort();
            cpuTotalUsage = readInt();
            cpuAppUsage = readInt();
            userCount = readInt();
        }
    }

    /**
     * Encodes channel join parameters. writeFields can write them into any Packet, so
     * ChannelWrapperMessage reuses it.
     */
    public static class ChannelInfoMessage extends Packet {
        /**
         * The strings default to empty so marshall works without setting them. appId, channelName,
         * token and extra have no null check in writeFields, so setting any of them to null makes
         * encoding throw.
         */
        String appId = "";
        String channelName = "";
        String token = "";
        String extra = "";
        int profile;
        int scene;
        int role;
        String cipher = "";
        String secret = "";
        int audience;
        ArrayList<String> tags = null;
        int flags;

        /**
         * Writes into the given packet rather than into this one. Order: four strings as bytes,
         * five ints, cipher, secret, then the tag list.
         */
        public void writeFields(Packet data) {
            data.writeBytes(appId.getBytes());
            data.writeBytes(channelName.getBytes());
            data.writeBytes(token.getBytes());
            data.writeBytes(extra.getBytes());
            // The int order is profile, scene, role, audience, flags. audience comes before flags
            // here even though it is declared after cipher and secret.
            data.writeInt(profile);
            data.writeInt(scene);
            data.writeInt(role);
            data.writeInt(audience);
            data.writeInt(flags);
            // A null cipher or secret is written as an empty byte array and null tags as an empty
            // list, so the reader always finds these three fields present.
            if (cipher != null && cipher instanceof String) {
                data.writeBytes(cipher.getBytes());
            } else {
                data.writeBytes("".getBytes());
            }
            if (secret != null) {
                data.writeBytes(secret.getBytes());
            } else {
                data.writeBytes("".getBytes());
            }
            if (tags != null) {
                data.writeStringList(tags);
            } else {
                data.writeStringList(new ArrayList<String>());
            }
        }

        @Override
        public byte[] marshall() {
            // The fields go into this packet's own buffer before super.marshall returns it.
            writeFields(this);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
        }
    }

    /**
     * Writes the wrapped channel info directly into its own buffer rather than as a nested packet.
     */
    public static class ChannelWrapperMessage extends Packet {
        ChannelInfoMessage channelInfo;

        @Override
        public byte[] marshall() {
            if (channelInfo != null) {
                // With no channelInfo set, nothing is written and only what super.marshall
                // produces is returned.
                channelInfo.writeFields(this);
            }
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
        }
    }

    /**
     * Four shorts in the order version, mode, flags, extra. writeShorts can write them into
     * another packet.
     */
    public static class ShortListMessage extends Packet {
        short version;
        short mode;
        short flags;
        short extra;

        public void writeShorts(Packet data) {
            data.writeShort(version);
            data.writeShort(mode);
            data.writeShort(flags);
            data.writeShort(extra);
        }

        @Override
        public byte[] marshall() {
            writeShorts(this);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            version = readShort();
            mode = readShort();
            flags = readShort();
            extra = readShort();
        }
    }

    // Message type codes combine the shared base with a per-message value in the upper bits.
    public static class ChannelKeyMessage extends Packet {
        /**
         * With typeBase at 0, this evaluates to 0x03f60000, with the per-message value entirely in
         * the upper 16 bits.
         */
        public final static int typeCode = typeBase | 0x03f60000;
        String key;

        @Override
        public byte[] marshall() {
            // key must be non-null when marshall runs.
            writeBytes(key.getBytes());
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
        }
    }

    /**
     * Writes a single int sid. With typeBase at 0, typeCode is 0x00060000.
     */
    public static class SessionMessage extends Packet {
        public final static int typeCode = typeBase | 0x00060000;
        int sid;

        @Override
        public byte[] marshall() {
            writeInt(sid);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
        }
    }

    /**
     * Same one-int sid layout as SessionMessage, under typeCode 0x00040000 when typeBase is 0.
     */
    public static class SessionAckMessage extends Packet {
        public final static int typeCode = typeBase | 0x00040000;
        int sid;

        @Override
        public byte[] marshall() {
            writeInt(sid);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {

        }
    }

    /**
     * Writes key as bytes. With typeBase at 0, typeCode is 0x00020000.
     */
    public static class KeyRequestMessage extends Packet {
        public final static int typeCode = typeBase | 0x00020000;
        String key;

        @Override
        public byte[] marshall() {
            // key must be non-null when marshall runs.
            writeBytes(key.getBytes());
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {

        }
    }

    /**
     * Same one-int sid layout as SessionMessage and SessionAckMessage, under typeCode 0x00030000
     * when typeBase is 0.
     */
    public static class SessionStopMessage extends Packet {
        public final static int typeCode = typeBase | 0x00030000;
        int sid;

        @Override
        public byte[] marshall() {
            writeInt(sid);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {

        }
    }

    /**
     * Writes key, username and password as byte arrays, then uid as an int. With typeBase at 0,
     * typeCode is 0x00050000.
     */
    public static class LoginMessage extends Packet {
        public final static int typeCode = typeBase | 0x00050000;
        String key;
        String username;
        String password;
        int uid;

        @Override
        public byte[] marshall() {
            // All three strings must be non-null, since each is converted with getBytes without a
            // check.
            writeBytes(key.getBytes());
            writeBytes(username.getBytes());
            writeBytes(password.getBytes());
            writeInt(uid);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
        }
    }

    /**
     * Does not override marshall; encodeAudioProfile is how this message is built. The body starts
     * with a two-short header, reserved 0 and type 0x19, then eight ints taken from the profile.
     */
    public static class AudioProfileMessage extends Packet {
        private static final short reserved = 0x0;
        private static final short messageType = 0x19;

        private void writeAudioProfile(Packet data, AudioFrameObserver profile) {
            data.writeShort(reserved);
            data.writeShort(messageType);
            data.writeInt(profile.width);
            data.writeInt(profile.height);
            data.writeInt(profile.videoBitrate);
            data.writeInt(profile.videoFramerate);
            data.writeInt(profile.videoGop);
            // The sample-rate enum is turned into its int value through getValue before writing,
            // so the wire carries a number rather than the enum.
            data.writeInt(AudioFrameObserver.AudioSampleRate.getValue(profile.audioSampleRate));
            data.writeInt(profile.audioBitrate);
            data.writeInt(profile.audioChannels);
        }

        /**
         * Writes the profile into this packet, then returns super.marshall(). profile must be
         * non-null.
         */
        public byte[] encodeAudioProfile(AudioFrameObserver profile) {
            writeAudioProfile(this, profile);
            return super.marshall();
        }
    }

    /**
     * Builds a channel layout packet from an AudioProcessor: header, video settings, two image
     * regions, audio settings, color, two strings, then per-user entries.
     */
    public static class ChannelConfigMessage extends Packet {
        private static final short reserved = 0x0;
        private static final short messageType = 0x17;

        /**
         * Each user takes six ints plus one float: uid, position, size and zOrder as ints, alpha
         * as a float, then audioChannel as an int.
         */
        private void writeChannelUser(Packet data, AudioProcessor.User user) {
            data.writeInt(user.uid);
            data.writeInt(user.x);
            data.writeInt(user.y);
            data.writeInt(user.width);
            data.writeInt(user.height);
            data.writeInt(user.zOrder);
            data.writeFloat(user.alpha);
            data.writeInt(user.audioChannel);
        }

        /**
         * A region is its url through writeString followed by four ints: x, y, width, height.
         */
        private void writeRegion(Packet data, VideoStreamConfig region) {
            data.writeString(region.url);
            data.writeInt(region.x);
            data.writeInt(region.y);
            data.writeInt(region.width);
            data.writeInt(region.height);
        }

        /**
         * The header is a reserved 0 and type 0x17. The background color is masked to its low 24
         * bits, so 0xff336699 goes out as 0x336699.
         */
        private void writeChannelConfig(Packet data, AudioProcessor layout) {
            data.writeShort(reserved);
            data.writeShort(messageType);
            data.writeInt(layout.width);
            data.writeInt(layout.height);
            data.writeInt(layout.videoBitrate);
            data.writeInt(layout.videoFramerate);
            data.writeInt(AudioProcessor.VideoCodecProfile.getValue(layout.videoCodecProfile));
            data.writeInt(layout.videoGop);
            // A null watermark or backgroundImage is replaced on the caller's layout object
            // itself, so the layout is changed by encoding and the region is always present on the
            // wire.
            if (layout.watermark == null) {
                layout.watermark = new VideoStreamConfig();
            }
            writeRegion(data, layout.watermark);
            if (layout.backgroundImage == null) {
                layout.backgroundImage = new VideoStreamConfig();
            }
            writeRegion(data, layout.backgroundImage);
            data.writeBoolean(layout.lowLatency);
            data.writeInt(AudioProcessor.SampleRate.getValue(layout.audioSampleRate));
            data.writeInt(layout.audioBitrate);
            data.writeInt(layout.audioChannels);
            data.writeInt(AudioProcessor.AudioCodecProfile.getValue(layout.audioCodecProfile));
            // Only the 24-bit RGB part of the color is sent.
            data.writeInt(0xffffff & layout.backgroundColor);
            // TextUtils.isEmpty is true for null as well as "". A null extraInfo or metadata is
            // therefore stored back into the layout as an empty string before being written.
            if (TextUtils.isEmpty(layout.extraInfo)) {
                layout.extraInfo = "";
            }
            data.writeString(layout.extraInfo);
            if (TextUtils.isEmpty(layout.metadata)) {
                layout.metadata = "";
            }
            data.writeString(layout.metadata);
            // The count written is getUserCount() cast to short, while the entries come from
            // getRegions(). A reader depends on these two matching. With no regions, a count of 0
            // is written and no entries follow.
            if (layout.getRegions() != null && layout.getRegions().size() > 0) {
                data.writeShort((short)layout.getUserCount());
                for (AudioProcessor.User user : layout.getRegions()) {
                    writeChannelUser(data, user);
                }
            } else {
                data.writeShort((short)0x0);
            }
        }

        /**
         * Fills this packet from layout and returns super.marshall(). layout is modified as
         * described in writeChannelConfig.
         */
        public byte[] encodeChannelConfig(AudioProcessor layout) {
            writeChannelConfig(this, layout);
            return super.marshall();
        }
    }

    /**
     * Builds a video layout packet: header with type 0x14, canvas size, layout name, app data,
     * then a short count and one entry per region.
     */
    public static class VideoLayoutMessage extends Packet {
        private static final short reserved = 0x0;
        private static final short messageType = 0x14;

        /**
         * Positions and sizes go out as floats, unlike the int geometry of ChannelConfigMessage's
         * users. uid, zOrder and renderMode remain ints.
         */
        private void writeVideoRegion(Packet data, VideoObserver.Region region) {
            data.writeInt(region.uid);
            data.writeFloat(region.x);
            data.writeFloat(region.y);
            data.writeFloat(region.width);
            data.writeFloat(region.height);
            data.writeInt(region.zOrder);
            data.writeFloat(region.alpha);
            data.writeInt(region.renderMode);
        }

        private void writeVideoLayout(Packet data, VideoObserver observer) {
            data.writeShort(reserved);
            data.writeShort(messageType);
            data.writeInt(observer.canvasWidth);
            data.writeInt(observer.canvasHeight);
            // A null layoutName or appData is written as an empty byte array, so both fields are
            // always present.
            if (observer.layoutName != null) {
                data.writeBytes(observer.layoutName.getBytes());
            } else {
                data.writeBytes("".getBytes());
            }
            if (observer.appData != null) {
                data.writeBytes(observer.appData);
            } else {
                data.writeBytes("".getBytes());
            }
            // regions must be non-null. Its length is cast to short, so more than 32767 regions
            // wraps.
            data.writeShort((short)observer.regions.length);
            for (int i = 0; i < observer.regions.length; i ++) {
                writeVideoRegion(data, observer.regions[i]);
            }
        }

        /**
         * Writes the layout into this packet and returns super.marshall(). observer must be
         * non-null.
         */
        public byte[] encodeVideoLayout(VideoObserver observer) {
            writeVideoLayout(this, observer);
            return super.marshall();
        }
    }

    /**
     * stats is created up front, so unmarshall fills the same object in place and each decode
     * overwrites the previous values. The layout is five ints: uid, quality, delay, lost, jitter.
     */
    public static class AudioQualityMessage extends Packet {
        public RemoteVideoStats stats = new RemoteVideoStats();

        @Override
        public byte[] marshall() {
            writeInt(stats.uid);
            writeInt(stats.quality);
            writeInt(stats.delay);
            writeInt(stats.lost);
            writeInt(stats.jitter);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            stats.uid = readInt();
            stats.quality = readInt();
            stats.delay = readInt();
            stats.lost = readInt();
            stats.jitter = readInt();
        }
    }

    /**
     * Symmetric eight-int layout over a preallocated stats object: uid, delay, width, height,
     * bitrate, frameRate, streamType, renderFrameRate.
     */
    public static class VideoEncoderMessage extends Packet {
        public LocalVideoStats stats = new LocalVideoStats();

        @Override
        public byte[] marshall() {
            writeInt(stats.uid);
            writeInt(stats.delay);
            writeInt(stats.width);
            writeInt(stats.height);
            writeInt(stats.bitrate);
            writeInt(stats.frameRate);
            writeInt(stats.streamType);
            writeInt(stats.renderFrameRate);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            stats.uid = readInt();
            stats.delay = readInt();
            stats.width = readInt();
            stats.height = readInt();
            stats.bitrate = readInt();
            stats.frameRate = readInt();
            stats.streamType = readInt();
            stats.renderFrameRate = readInt();
        }
    }

    /**
     * Symmetric seven-int layout over a preallocated config object. Decoding overwrites its fields
     * in place.
     */
    public static class EncoderConfigMessage extends Packet {
        public RtcStats config = new RtcStats();

        @Override
        public byte[] marshall() {
            writeInt(config.totalDuration);
            writeInt(config.txBytes);
            writeInt(config.rxBytes);
            writeInt(config.txKBitRate);
            writeInt(config.rxKBitRate);
            writeInt(config.users);
            writeInt(config.cpuUsage);
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            config.totalDuration = readInt();
            config.txBytes = readInt();
            config.rxBytes = readInt();
            config.txKBitRate = readInt();
            config.rxKBitRate = readInt();
            config.users = readInt();
            config.cpuUsage = readInt();
        }
    }

    /**
     * Reads three ints in the order uid, first, second. Its marshall adds no fields.
     */
    public static class UidPairMessage extends Packet {
        int uid;
        int first;
        int second;

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            uid = readInt();
            first = readInt();
            second = readInt();
        }
    }
}
