// Stand-in for React Native's ReactActivity (small working replacement, own code written from the callers):
// starts the application's ReactInstanceManager (which makes the packages' modules) and shows an empty root
// view where the JS component getMainComponentName() would render; there is no JS engine here.
package com.facebook.react;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

public abstract class ReactActivity extends AppCompatActivity {

    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getReactInstanceManager().createReactContextInBackground();
        FrameLayout root = new FrameLayout(this);
        root.setContentDescription(getMainComponentName());
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getReactInstanceManager().onHostDestroy(this);
    }

    protected final ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }
}
