package com.ants360.yicamera.rxbus.event;

/** Asks the app's main screen to switch to one of its tabs. */
public class ChangeTabEvent {

    public enum TabState { TAB_CLOUD, TAB_MESSAGE }

    private final TabState tabState;

    public ChangeTabEvent(TabState tabState) {
        this.tabState = tabState;
    }

    public TabState getTabState() {
        return tabState;
    }
}
