/*
 * A Runnable that redraws the fragment's camera rows by calling updateListVisibility(true) when
 * run.
 */
package com.altetia.hodormobile.ui.home;

class CamListRedraw implements Runnable {
    CamListFragment fragment;

    CamListRedraw(CamListFragment camListFragment) {
        this.fragment = camListFragment;
    }

    @Override
    public void run() {
        this.fragment.updateListVisibility(true);
    }
}
