// Stand-in for the streaming SDK's replay question with its answers, handed to the replay listener.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayQAMsg implements Comparator<ReplayQAMsg> {
    private String questionId;
    private String content;
    private int time;
    private final List<Answer> answers = new ArrayList<>();

    public ReplayQAMsg() {
    }

    /** Rows of [{questionId, content, time, answers: [{content}]}]; other fields are not read. */
    public static Collection<ReplayQAMsg> toReplayQAMsgList(String json) throws JSONException {
        JSONArray rows = new JSONArray(json);
        List<ReplayQAMsg> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ReplayQAMsg msg = new ReplayQAMsg();
            msg.questionId = row.getString("questionId");
            msg.content = row.optString("content");
            msg.time = row.getInt("time");
            JSONArray answers = row.optJSONArray("answers");
            for (int j = 0; answers != null && j < answers.length(); j++) {
                msg.answers.add(new Answer(answers.getJSONObject(j).optString("content")));
            }
            list.add(msg);
        }
        return list;
    }

    @Override
    public int compare(ReplayQAMsg a, ReplayQAMsg b) {
        int c = Integer.compare(a.time, b.time);
        return c != 0 ? c : a.questionId.compareTo(b.questionId);
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public static class Answer {
        public final String content;

        Answer(String content) {
            this.content = content;
        }
    }
}
