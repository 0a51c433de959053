/*
 * Custom view that, when built through its two-argument constructor, inflates view_pay_edit and
 * takes those views as its own children.
 */
package com.velmebex.backyard.attendance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velmebex.backyard.attendance.databinding.ViewPayEditBinding;

/**
 * The pay password field: the six digit boxes of view_pay_edit.
 */
public class PayEditText extends LinearLayout {
    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated root under this LinearLayout, and the returned
        // binding is not kept.
        ViewPayEditBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
