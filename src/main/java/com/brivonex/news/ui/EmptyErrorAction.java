package com.brivonex.news.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyErrorAction extends Lambda implements Function0 {
    public static final EmptyErrorAction INSTANCE = new EmptyErrorAction();

    public final void run() {
        // Intentionally empty.
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    EmptyErrorAction() {
        super(0);
    }
}
