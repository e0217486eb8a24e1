// Stand-in for the streaming SDK's live room listener: every event a live room reports.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface DWLiveListener {
    void onStreamStart();
    void onStreamEnd(boolean b);
    void onLiveStatus(DWLive.PlayStatus playStatus);
    void onHistoryChatMessage(ArrayList<ChatMessage> arrayList);
    void onPublicChatMessage(ChatMessage chatMessage);
    void onPrivateChat(PrivateChatInfo privateChatInfo);
    void onPrivateChatSelf(PrivateChatInfo privateChatInfo);
    void onChatMessageStatus(String s);
    void onSilenceUserChatMessage(ChatMessage chatMessage);
    void onBanChat(int i);
    void onUnBanChat(int i);
    void onBanDeleteChat(String s);
    void onAnnouncement(boolean b, String s);
    void HDBanChatBroadcastWithData(BanChatBroadcast banChatBroadcast);
    void HDUserRemindWithAction(UserRedminAction userRedminAction);
    void onQuestion(Question question);
    void onHistoryQuestionAnswer(List<Question> list, List<Answer> list1);
    void onAnswer(Answer answer);
    void onVoteStart(int i, int i1);
    void onVoteResult(JSONObject jsonObject);
    void onVoteStop();
    void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo);
    void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo);
    void onQuestionnaireStop(String s);
    void onExeternalQuestionnairePublish(String s, String s1);
    void onNotification(String s);
    void onCustomMessage(String s);
    void onPracticePublish(PracticeInfo practiceInfo);
    void onPracticStatis(PracticeStatisInfo practiceStatisInfo);
    void onPracticRanking(PracticeRankInfo practiceRankInfo);
    void onPracticeSubmitResult(PracticeSubmitResultInfo practiceSubmitResultInfo);
    void onPracticeStop(String s);
    void onPracticeClose(String s);
    void onRollCall(int i);
    void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage);
    void onSwitchSource(String s);
    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arrayList);
    void onBroadcastMsg(String s);
    void onBroadcastMsg(BroadCastMsg broadcastMsg);
    void onBroadcastMsgAction(BroadCastAction broadcastAction);
    void onInformation(String message);
    void onException(DWLiveException e);
    void onLotteryResult(boolean b, String s, String s1, String s2);
    void onSwitchVideoDoc(boolean b);
    void HDReceivedVideoAudioLines(List<LiveLineVideoParams> list, LiveLineAudioParams liveLineAudioParams);
    void isPlayedBack(boolean b);
    void onStopLottery(String s);
    void onLottery(LotteryAction lotteryAction);
    void onInitFinished();
    void onBanStream(String s);
    void onUnbanStream();
    void onKickOut(int i);
    void onOnlineTeachers(List<TeacherInfo> list);
    void onLivePlayedTimeException(Exception e);
    void onLivePlayedTime(int i);
    void onRoomSettingInfo(SettingInfo settingInfo);
    void onPublishQuestion(String s);
    void onStatisticsParams(Map<String, String> map);
    void onStartLottery(String s);
    void onUserCountMessage(int i);
    void onPrizeSend(int i, String s, String s1);
}
