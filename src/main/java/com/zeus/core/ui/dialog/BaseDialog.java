package com.zeus.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Window;

/**
 * A dialog with no title bar of its own, that knows whether its context is in landscape.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;

    protected boolean mLandscape;

    public BaseDialog(Context context, boolean cancelable) {
        super(context);
        mContext = context;
        // Read once at construction, so mLandscape does not follow later rotations.
        mLandscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        // Must come before any content is set, which is why it sits in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
    }
}
