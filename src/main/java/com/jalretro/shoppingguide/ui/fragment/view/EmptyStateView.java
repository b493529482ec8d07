package com.jalretro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views that make up an empty-state block, grouped under one container.
 */
public interface EmptyStateView {

    Activity getHostActivity();

    TextView getTitleView();

    TextView getSubtitleView();

    TextView getActionView();

    TextView getHintView();

    LinearLayout getContainerLayout();

    ImageView getImageView();
}
