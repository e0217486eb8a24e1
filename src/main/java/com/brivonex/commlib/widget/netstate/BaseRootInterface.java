/*
 * Adds a content layout id, a MultipleStateLayout hookup and a network-layout support flag.
 */
package com.brivonex.commlib.widget.netstate;

public interface BaseRootInterface extends RootInterface {

    int getContentLayout();

    void setNetState(MultipleStateLayout stateLayout);

    boolean supportNetLayout();
}
