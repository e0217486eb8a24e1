/*
 * RootDelegate calls supportNetLayout once in onCreate; only on true does setNetState receive the
 * layout.
 */
package com.brivonex.commlib.widget.netstate;

/**
 * A screen whose content RootDelegate wraps in the title bar and, if it asks, the state layout.
 */
public interface RootInterface {

    /**
     * Receives the MultipleStateLayout for this screen.
     */
    void setNetState(MultipleStateLayout stateLayout);

    boolean supportNetLayout();
}
