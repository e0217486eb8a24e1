package com.brivonex.news.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptySuccessAction extends Lambda implements Function0 {
    public static final EmptySuccessAction INSTANCE = new EmptySuccessAction();

    public final void run() {
        // Intentionally empty.
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    EmptySuccessAction() {
        super(0);
    }
}
