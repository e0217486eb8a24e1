/*
 * Binds the live_chat_fragment layout: a LinearLayout root with two RecyclerViews, two
 * LinearLayout containers, an image and three text views, one of them a BLTextView. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each child by id in a
 * fixed order and builds the binding only when all eight are found, so any field read from an
 * instance refers to a view inside this root.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.brivonex.live.R;

public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivJustSpeaker;

  @NonNull
  public final LinearLayout llChatContainer;

  @NonNull
  public final LinearLayout llJustSpeaker;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvJustSpeaker;

  @NonNull
  public final BLTextView tvChatContent;

  @NonNull
  public final TextView tvJustSpeaker;

  @NonNull
  public final TextView tvLiveStartTime;

  private ChatFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivJustSpeaker,
      @NonNull LinearLayout llChatContainer, @NonNull LinearLayout llJustSpeaker,
      @NonNull RecyclerView rvChat, @NonNull RecyclerView rvJustSpeaker,
      @NonNull BLTextView tvChatContent, @NonNull TextView tvJustSpeaker,
      @NonNull TextView tvLiveStartTime) {
    this.rootView = rootView;
    this.ivJustSpeaker = ivJustSpeaker;
    this.llChatContainer = llChatContainer;
    this.llJustSpeaker = llJustSpeaker;
    this.rvChat = rvChat;
    this.rvJustSpeaker = rvJustSpeaker;
    this.tvChatContent = tvChatContent;
    this.tvJustSpeaker = tvJustSpeaker;
    this.tvLiveStartTime = tvLiveStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating rather than passed to the inflater,
    // because the inflater would then return the parent and bind would search the wrong view. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.live_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first null, so when several views are
      // absent only the earliest, here iv_just_speaker, is reported.
      id = R.id.iv_just_speaker;
      ImageView ivJustSpeaker = (ImageView) rootView.findViewById(id);
      if (ivJustSpeaker == null) {
        break missingId;
      }

      id = R.id.ll_chat_container;
      LinearLayout llChatContainer = (LinearLayout) rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      id = R.id.ll_just_speaker;
      LinearLayout llJustSpeaker = (LinearLayout) rootView.findViewById(id);
      if (llJustSpeaker == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = (RecyclerView) rootView.findViewById(id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rv_just_speaker;
      RecyclerView rvJustSpeaker = (RecyclerView) rootView.findViewById(id);
      if (rvJustSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_chat_content;
      // The cast expects the BLTextView type from the layout; a plain TextView under this id would
      // throw ClassCastException rather than be reported as missing.
      BLTextView tvChatContent = (BLTextView) rootView.findViewById(id);
      if (tvChatContent == null) {
        break missingId;
      }

      id = R.id.tv_just_speaker;
      TextView tvJustSpeaker = (TextView) rootView.findViewById(id);
      if (tvJustSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_live_start_time;
      TextView tvLiveStartTime = (TextView) rootView.findViewById(id);
      if (tvLiveStartTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root itself must be a LinearLayout.
      return new ChatFragmentBinding((LinearLayout) rootView, ivJustSpeaker, llChatContainer,
          llJustSpeaker, rvChat, rvJustSpeaker, tvChatContent, tvJustSpeaker, tvLiveStartTime);
    }
    // Example: if only rv_chat is missing, id still holds R.id.rv_chat from its assignment and the
    // message ends with id/rv_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
