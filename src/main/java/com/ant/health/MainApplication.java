/*
 * Sets up the application process. MultiDex is installed in attachBaseContext, before onCreate
 * runs. onCreate then initializes crash reporting, native loading, chat, the app's utility
 * singletons, networking, Fresco, the update checker and the X5 web core in one pass. The React
 * Native host built in a field serves the app's JS screens with the standard package plus route,
 * chat, Ali and WX bridge packages.
 */
package com.ant.health;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.ant.health.util.AppUpdateUtils.AppUpdateUtil;
import com.ant.health.util.ali.RNAliPackage;
import com.ant.health.util.hx.HXUtil;
import com.ant.health.util.hx.RNHXPackage;
import com.ant.health.util.network.NetWorkUtil;
import com.ant.health.util.reactnative.RNRoutePackage;
import com.ant.health.util.wx.RNWXPackage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.zenvitor.library.entity.AppUtilInitParams;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.util.SPUtil;
import com.zenvitor.library.util.SmartRefreshLayoutUtil;
import com.zenvitor.library.util.ThreadUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends MultiDexApplication implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Returning false makes React Native load the bundled JS instead of contacting a
            // development server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(
                    new MainReactPackage(),
                    new RNRoutePackage(),
                    new RNHXPackage(),
                    new RNAliPackage(),
                    new RNWXPackage()
            );
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initUtil();
    }

    /**
     * Fresco must be initialized before any SimpleDraweeView is inflated, and SoLoader before
     * React Native loads its native libraries. Both happen here in Application.onCreate, ahead of
     * every activity.
     */
    private void initUtil() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        SoLoader.init(this, false);
        HXUtil.init(this);

        AppUtil.init(AppUtilInitParams
                .newBuilder()
                .context(this)
                .ver(0)
                .build());
        SPUtil.init(this);
        ThreadUtil.init();
        BroadcastUtil.init(this);
        NetWorkUtil
                .init(this);
        // With downsampling on, Fresco decodes large images at a reduced size close to the target
        // view, which lowers bitmap memory.
        Fresco.initialize(this, ImagePipelineConfig
                .newBuilder(this)
                .setDownsampleEnabled(true)
                .build());
        SmartRefreshLayoutUtil.init();
        // Registers the URL of the version file that the update checker reads.
        AppUpdateUtil.init(this, "https://resource.example/app-version/version.txt");

        // The X5 core initializes asynchronously. These callbacks only log when the core and the
        // view layer finish, and onViewInitFinished reports true or false.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtil.print("onCoreInitFinished", "onCoreInitFinished");

            }

            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.print("onViewInitFinished", b);
            }
        };
        QbSdk.initX5Environment(this, cb);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }
}
