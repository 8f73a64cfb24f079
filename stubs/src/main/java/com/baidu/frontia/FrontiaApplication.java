// Stand-in for the Baidu Frontia SDK's application base class (the SDK is served by no registry).
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
