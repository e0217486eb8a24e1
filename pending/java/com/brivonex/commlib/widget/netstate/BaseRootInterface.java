package com.brivonex.commlib.widget.netstate;

public interface BaseRootInterface {

    int getContentLayout();

    /**
     * Receives the MultipleStateLayout for this screen.
     */
    void setNetState(MultipleStateLayout stateLayout);

    boolean supportNetLayout();
}
