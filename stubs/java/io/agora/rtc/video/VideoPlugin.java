// Stand-in for an RTC engine type the engine API names; nothing calls its members.
package io.agora.rtc.video;

public interface VideoPlugin {
}
