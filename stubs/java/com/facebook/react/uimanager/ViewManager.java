// Stand-in for React Native's ViewManager (small working replacement, own code written from the callers):
// the app names it only as the element type of the (empty) lists its packages return.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
}
