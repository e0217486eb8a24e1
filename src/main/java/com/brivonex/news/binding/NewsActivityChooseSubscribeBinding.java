/*
 * Typed holder for R.layout.news_activity_choose_subscribe, whose LinearLayout root holds one
 * ChannelView. inflate builds the layout detached and passes it on. bind finds the ChannelView,
 * and throws a NullPointerException with the id's resource name when it is absent.
 */
package com.brivonex.news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brivonex.commres.channel.ChannelView;
import com.brivonex.news.R;

/**
 * A view binding class for the view {@code R.layout.news_activity_choose_subscribe}.
 */
public final class NewsActivityChooseSubscribeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ChannelView channelView;

  private NewsActivityChooseSubscribeBinding(LinearLayout rootView,
      ChannelView channelView) {
    this.rootView = rootView;
    this.channelView = channelView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewsActivityChooseSubscribeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsActivityChooseSubscribeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's own root reaches bind. It is added to parent only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.news_activity_choose_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsActivityChooseSubscribeBinding bind(View rootView) {
    int id;
    // A break here leaves id set to channelView's id for the error message below.
    missingId: {
      id = R.id.channelView;
      ChannelView channelView = rootView.findViewById(id);
      if (channelView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NewsActivityChooseSubscribeBinding((LinearLayout) rootView, channelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
