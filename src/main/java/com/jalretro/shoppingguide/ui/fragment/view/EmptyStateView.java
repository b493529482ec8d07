package com.jalretro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views the personal page hands to its presenter: logo, cache size and version.
 */
public interface EmptyStateView {

    Activity getHostActivity();

    TextView getCacheSizeView();

    TextView getVersionRemindView();

    TextView getVersionNameView();

    TextView getVersionNotificationView();

    LinearLayout getVersionLayout();

    ImageView getLogoView();
}
