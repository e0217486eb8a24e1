package com.brivonex.news.ui;

import androidx.lifecycle.Observer;

import com.brivonex.basenet.ResponseKt;
import com.brivonex.basenet.data.Response;
import com.brivonex.news.data.MergeNewsData;
import com.brivonex.news.data.NewsConfigListData;
import com.brivonex.news.data.SubjectData;

final class MergeNewsObserver<T> implements Observer<Response<MergeNewsData>> {
    final NewsFragment this$0;

    public final void onMergeDataChanged(Response<MergeNewsData> it) {
        this.this$0.getRootDelegate().showContent();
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
                ResponseKt.handleResponse(subjectData, EmptyErrorAction.INSTANCE, new SubjectApplier(subjectData, this, it), new StatusRenderer(this, subjectData));
            }
        }
    }

    MergeNewsObserver(NewsFragment newsFragment) {
        this.this$0 = newsFragment;
    }

    @Override
    public void onChanged(Response<MergeNewsData> response) {
        onMergeDataChanged(response);
    }
}
