package com.fenrevan.xiaozhu.android.ui.base;

import android.app.Activity;

/**
 * Base of every screen. ActivityStack is filled by BaseApplication's lifecycle callbacks.
 */
public class BaseActivity extends Activity {
}
