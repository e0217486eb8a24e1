package com.brivonex.news.ui;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"}, k = 3)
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
