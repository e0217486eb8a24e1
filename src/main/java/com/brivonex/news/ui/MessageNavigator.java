package com.brivonex.news.ui;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MessageNavigator extends Lambda implements Function0 {
    public static final MessageNavigator INSTANCE = new MessageNavigator();

    public final void navigate() {
        ARouter.getInstance().build("/message/MessageActivity").navigation();
    }

    @Override
    public Object invoke() {
        navigate();
        return Unit.INSTANCE;
    }

    MessageNavigator() {
        super(0);
    }
}
