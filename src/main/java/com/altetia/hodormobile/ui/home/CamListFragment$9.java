package com.altetia.hodormobile.ui.home;

class CamListFragment$9 implements Runnable {
    CamListFragment fragment;

    CamListFragment$9(CamListFragment camListFragment) {
        this.fragment = camListFragment;
    }

    @Override
    public void run() {
        // Re-evaluates the empty views and redraws the camera list.
        this.fragment.updateListVisibility(true);
    }
}
