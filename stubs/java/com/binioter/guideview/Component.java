/*
 * Replacement for the guideview library, which no reachable registry serves: a component is the
 * hint view that a guide shows beside its highlighted target.
 */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);
}
