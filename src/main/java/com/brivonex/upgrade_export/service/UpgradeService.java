package com.brivonex.upgrade_export.service;

import android.app.Activity;

import kotlin.Metadata;

import com.alibaba.android.arouter.facade.template.IProvider;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", d2 = {"Lcom/brivonex/upgrade_export/service/UpgradeService;", "Lcom/alibaba/android/arouter/facade/template/IProvider;", "checkUpgrade", "", "activity", "Landroid/app/Activity;", "upgrade_export_release"}, k = 1)
public interface UpgradeService extends IProvider {

  public void checkUpgrade(Activity activity);
}
