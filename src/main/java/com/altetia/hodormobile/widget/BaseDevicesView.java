/*
 * Compound view that inflates a device row with an icon, a name, a description and a
 * sub-description and fills them from styleable attributes. initSubViews runs after the child
 * views are found but before attributes are read, so a subclass can preset title, desc, subDesc or
 * iconResId there as defaults that XML attributes replace only when set.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.altetia.hodormobile.R;

public class BaseDevicesView extends ConstraintLayout {
    ImageView icon;
    TextView deviceNameView;
    TextView descView;
    TextView subDescView;
    String title;
    String desc;
    String subDesc;
    int iconResId;
    /**
     * Points at this view itself.
     */
    public View contentView;

    public BaseDevicesView(Context context) {
        this(context, null);
    }

    public BaseDevicesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDevicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.base_device_view, this);
        icon = findViewById(R.id.im);
        deviceNameView = findViewById(R.id.tv_device_name);
        descView = findViewById(R.id.tv_desc);
        subDescView = findViewById(R.id.tv_sub_desc);
        contentView = this;
        initSubViews();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseDevicesView);
        // Attribute indices: 1 title, 0 desc, 3 subDesc, 2 icon; a missing string keeps the
        // current value.
        title = ta.getString(1) == null ? title : ta.getString(1);
        desc = ta.getString(0) == null ? desc : ta.getString(0);
        subDesc = ta.getString(3) == null ? subDesc : ta.getString(3);
        // A resource id of 0 means the attribute is absent, so any preset icon is kept.
        iconResId = ta.getResourceId(2, 0) == 0 ? iconResId : ta.getResourceId(2, 0);
        ta.recycle();
        icon.setImageResource(iconResId);
        deviceNameView.setText(title);
        subDescView.setText(subDesc);
        descView.setText(desc);
    }

    protected void initSubViews() {
    }
}
