package com.brivonex.news.ui;

import androidx.lifecycle.Observer;

import com.brivonex.basenet.ResponseKt;
import com.brivonex.basenet.data.Response2;
import com.brivonex.news.data.MergeNewsData;
import com.brivonex.news.data.NewsConfigListData;
import com.brivonex.news.data.SubjectData;

import kotlin.Metadata;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u001a\u0010\u0002\u001a\u0016\u0012\u0004\u0012\u00020\u0004 \u0005*\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>", "", "it", "Lcom/brivonex/basenet/data/Response;", "Lcom/brivonex/news/data/MergeNewsData;", "kotlin.jvm.PlatformType", "onChanged"}, k = 3)
final class MergeNewsObserver<T> implements Observer<Response2<MergeNewsData>> {
    final NewsFragment this$0;

    public final void onMergeDataChanged(Response2<MergeNewsData> it) {
        this.this$0.getRootDelegate().setNetState();
        MergeNewsData data = it.getData();
        if (data != null) {
            Response2<NewsConfigListData> configData = data.getConfigData();
            if (configData != null) {
                ResponseKt.handleResponse(configData, EmptySuccessAction.INSTANCE, new ConfigDataApplier(configData, this), new BannerHider(this));
            }
        }
        MergeNewsData mergeData = it.getData();
        if (mergeData != null) {
            Response2<SubjectData> subjectData = mergeData.getSubjectData();
            if (subjectData != null) {
                ResponseKt.handleResponse(subjectData, EmptyErrorAction.INSTANCE, new SubjectApplier(subjectData, this, it), new StatusRenderer(this, it));
            }
        }
    }

    MergeNewsObserver(NewsFragment newsFragment) {
        this.this$0 = newsFragment;
    }

    @Override
    public void onChanged(Response2<MergeNewsData> response) {
        onMergeDataChanged(response);
    }
}
