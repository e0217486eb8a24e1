/*
 * Shows a replay's chat in two lists, the full chat and a speaker-only view, switched by a click
 * on one control. initView creates the adapters and their backing lists and sets the starting
 * visibility. initListener registers the fragment with the ReplayCoreHandler singleton, which then
 * delivers message batches to onChatMessage. Each batch is converted to ChatData and appended to
 * both lists as needed. initView must run before the first batch arrives, because it creates
 * mJustSpeakerAdapter.
 */
package com.brivonex.live.ui.detail.bottombar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.brivonex.bar.TitleBar;
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment;
import com.brivonex.commlib.widget.netstate.RootDelegate;
import com.brivonex.commres.ClickDelayKt;
import com.brivonex.live.R;
import com.brivonex.live.data.BroadCastData;
import com.brivonex.live.data.ChatData;
import com.brivonex.live.data.LiveDetailData;
import com.brivonex.live.binding.ChatFragmentBinding;
import com.brivonex.live.third.replay.ReplayChatListener;
import com.brivonex.live.third.replay.ReplayCoreHandler;
import com.brivonex.live.ui.detail.adapter.BroadCastBinder;
import com.brivonex.live.ui.detail.adapter.ChatBinder;
import com.brivonex.live.ui.detail.adapter.JustSpeakerAdapter;

import java.util.ArrayList;
import java.util.TreeSet;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description:回放聊天
 */
public final class ReplayChatFragment extends BaseBindingTitleFragment<ChatFragmentBinding> implements ReplayChatListener {
    /**
     * Null until initView assigns it, and onChatMessage calls it without a check.
     */
    private JustSpeakerAdapter mJustSpeakerAdapter;
    /**
     * Holds the same ChatData objects as multiList, but only those whose isSpeaker() is true.
     */
    private final ArrayList<ChatData> mJustSpeakerList = new ArrayList<>();
    /**
     * The class of each item picks the binder registered in initView, so ChatData and
     * BroadCastData rows render differently in one list.
     */
    private final BaseBinderAdapter multiAdapter = new BaseBinderAdapter(null);
    /**
     * Typed as Object so it can hold both item types the adapter binds; converted messages are
     * appended in arrival order.
     */
    private final ArrayList<Object> multiList = new ArrayList<>();
    @NotNull
    public static LiveDetailData mLiveDetailData;
    public static final Companion Companion = new Companion();

    @Override
    public void initView() {
        RootDelegate rootDelegate = getRootDelegate();
        TitleBar titleBar = rootDelegate.getTitleBar();
        // When a title bar exists it is hidden, and showContent displays the content at once with
        // no loading state.
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
        rootDelegate.showContent();
        // Binders are registered before the adapter is attached, so every item already has a
        // binder when it is first bound.
        multiAdapter.addItemBinder(ChatData.class, new ChatBinder(), null);
        multiAdapter.addItemBinder(BroadCastData.class, new BroadCastBinder(), null);
        getMBinding().rvChat.setAdapter(multiAdapter);
        multiAdapter.setList(multiList);
        mJustSpeakerAdapter = new JustSpeakerAdapter(R.layout.live_juset_speaker_item, mJustSpeakerList);
        getMBinding().rvJustSpeaker.setAdapter(mJustSpeakerAdapter);
        mJustSpeakerAdapter.setList(mJustSpeakerList);
        // Starting state: full chat visible, speaker list hidden and icon unselected; the toggle
        // treats "selected" as "speaker list showing".
        getMBinding().rvChat.setVisibility(View.VISIBLE);
        getMBinding().rvJustSpeaker.setVisibility(View.GONE);
        getMBinding().ivJustSpeaker.setSelected(false);
        // The key must match the one newInstance writes.
        LiveDetailData liveDetailData = (LiveDetailData) requireArguments().getSerializable("live_detail");
        // For a replay room the chat input is disabled, greyed and shows a fixed notice with a
        // leading icon.
        if (liveDetailData.isShowReplayRoom()) {
            getMBinding().tvChatContent.setText("\u76f4\u64ad\u7ed3\u675f\uff0c\u65e0\u6cd5\u4e92\u52a8");
            getMBinding().tvChatContent.setEnabled(false);
            getMBinding().tvChatContent.setTextColor(getColors(R.color.C_999999));
            Drawable drawable = getDrawable(R.mipmap.live_un_chat_icon);
            // setCompoundDrawables draws with the bounds as given, so they are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            getMBinding().tvChatContent.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void initListener() {
        ReplayCoreHandler handler = ReplayCoreHandler.getInstance();
        // If no handler exists, the listener is never registered and no messages arrive.
        if (handler != null) {
            handler.setReplayChatListener(this);
        }
        // Toggle between the full chat list and the speaker-only list
        ClickDelayKt.clickDelay(getMBinding().llJustSpeaker, () -> {
            ImageView ivJustSpeaker = getMBinding().ivJustSpeaker;
            // Example: the first click finds the icon unselected, shows the speaker list, then
            // marks the icon selected; the next click reverses this.
            if (ivJustSpeaker.isSelected()) {
                getMBinding().rvChat.setVisibility(View.VISIBLE);
                getMBinding().rvJustSpeaker.setVisibility(View.GONE);
            } else {
                getMBinding().rvChat.setVisibility(View.GONE);
                getMBinding().rvJustSpeaker.setVisibility(View.VISIBLE);
            }
            ivJustSpeaker.setSelected(!ivJustSpeaker.isSelected());
            // The Kotlin function type expects Unit as its return value.
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean supportNetLayout() {
        return false;
    }

    @Override
    public void lazyInit() {
    }

    private final ChatData toChatData(ReplayChatMsg msg) {
        ChatData data = new ChatData();
        data.setUserId(msg.getUserId());
        data.setUserName(msg.getUserName());
        data.setUserRole(msg.getUserRole());
        data.setMsg(msg.getContent());
        // The numeric time is stored as its decimal string, so a time of 125 becomes "125".
        data.setTime(String.valueOf(msg.getTime()));
        data.setUserAvatar(msg.getAvatar());
        return data;
    }

    @Override
    public void onChatMessage(@Nullable TreeSet<ReplayChatMsg> replayChatMsgs) {
        // A null batch changes nothing; an empty batch still reloads both adapters with unchanged
        // lists.
        if (replayChatMsgs != null) {
            // Messages are appended in the TreeSet's sort order after those already held; a
            // message delivered in two batches is added twice.
            for (ReplayChatMsg entity : replayChatMsgs) {
                ChatData data = toChatData(entity);
                multiList.add(data);
                if (data.isSpeaker()) {
                    mJustSpeakerList.add(data);
                }
            }
            // Both lists are handed on, so the one not shown is current when the toggle shows it.
            mJustSpeakerAdapter.setList(mJustSpeakerList);
            multiAdapter.setList(multiList);
        }
    }

    @NotNull
    public static final ReplayChatFragment newInstance(@NotNull LiveDetailData liveDetailData) {
        return Companion.newInstance(liveDetailData);
    }

    public static final class Companion {

        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
            super();
        }

        @NotNull
        public final LiveDetailData getMLiveDetailData() {
            return mLiveDetailData;
        }

        public final void setMLiveDetailData(@NotNull LiveDetailData data) {
            mLiveDetailData = data;
        }

        @NotNull
        public final ReplayChatFragment newInstance(@NotNull LiveDetailData liveDetailData) {
            ReplayChatFragment fragment = new ReplayChatFragment();
            // initView reads the data from the fragment's own arguments, which the system keeps
            // when it recreates the fragment; the static field holds only the latest call's data.
            Bundle arguments = new Bundle();
            arguments.putSerializable("live_detail", liveDetailData);
            fragment.setArguments(arguments);
            // Also updates the shared static field.
            setMLiveDetailData(liveDetailData);
            return fragment;
        }
    }
}
