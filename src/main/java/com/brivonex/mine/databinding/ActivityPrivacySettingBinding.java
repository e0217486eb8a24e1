/*
 * Binds the privacy-settings layout to typed fields: two LinearLayout rows, for camera and read,
 * and their two status TextViews under a LinearLayout root. Inflating through either overload ends
 * in bind. bind finds the four children in a fixed order and builds the binding only when all of
 * them exist; otherwise it throws NullPointerException naming the first missing id.
 */
package com.brivonex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivonex.mine.R;

/**
 * 隐私设置
 */
public final class ActivityPrivacySettingBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final LinearLayout llCamera;

    public final LinearLayout llRead;

    public final TextView tvCameraStatus;

    public final TextView tvReadStatus;

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    private ActivityPrivacySettingBinding(
            LinearLayout rootLayout,
            LinearLayout llCamera,
            LinearLayout llRead,
            TextView tvCameraStatus,
            TextView tvReadStatus
    ) {
        this.rootLayout = rootLayout;
        this.llCamera = llCamera;
        this.llRead = llRead;
        this.tvCameraStatus = tvCameraStatus;
        this.tvReadStatus = tvReadStatus;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public static ActivityPrivacySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPrivacySettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // Attach is always false here and the addView below does the attaching, so when
        // attachToParent is true parent must not be null.
        View root = inflater.inflate(R.layout.mine_activity_privacy_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPrivacySettingBinding bind(View rootView) {
        int id;
        // id is updated before each lookup so that, after a break, it names the view that failed.
        // For example, if tv_camera_status is missing, the two rows were found and tv_read_status
        // is never looked up.
        missingId:
        {
            id = R.id.ll_camera;
            LinearLayout llCamera = rootView.findViewById(id);
            if (llCamera == null) {
                break missingId;
            }

            id = R.id.ll_read;
            LinearLayout llRead = rootView.findViewById(id);
            if (llRead == null) {
                break missingId;
            }

            id = R.id.tv_camera_status;
            TextView tvCameraStatus = rootView.findViewById(id);
            if (tvCameraStatus == null) {
                break missingId;
            }

            id = R.id.tv_read_status;
            TextView tvReadStatus = rootView.findViewById(id);
            if (tvReadStatus == null) {
                break missingId;
            }

            return new ActivityPrivacySettingBinding((LinearLayout) rootView, llCamera, llRead,
                    tvCameraStatus, tvReadStatus);
        }
        // The message carries the full resource name from getResources, so the failing view can be
        // located in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
