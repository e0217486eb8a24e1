package com.brivonex.news.ui;

import androidx.lifecycle.Observer;

import com.brivonex.basenet.ResponseKt;
import com.brivonex.basenet.data.Response;
import com.brivonex.news.data.MergeNewsData;
import com.brivonex.news.data.NewsConfigListData;
import com.brivonex.news.data.SubjectData;

final class MergeNewsObserver implements Observer<Response<MergeNewsData>> {
    final NewsFragment fragment;

    public final void onMergeDataChanged(Response<MergeNewsData> it) {
        this.fragment.getRootDelegate().showContent();
        MergeNewsData data = it.getData();
        if (data != null) {
            Response<NewsConfigListData> configData = data.getConfigData();
            if (configData != null) {
                ResponseKt.handleResponse(configData, EmptySuccessAction.INSTANCE, new ConfigDataApplier(configData, this), new BannerHider(this));
            }
        }
        MergeNewsData mergeData = it.getData();
        if (mergeData != null) {
            Response<SubjectData> subjectData = mergeData.getSubjectData();
            if (subjectData != null) {
                ResponseKt.handleResponse(subjectData, EmptyErrorAction.INSTANCE, new SubjectApplier(subjectData, this), new StatusRenderer(this, subjectData));
            }
        }
    }

    MergeNewsObserver(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void onChanged(Response<MergeNewsData> response) {
        onMergeDataChanged(response);
    }
}
