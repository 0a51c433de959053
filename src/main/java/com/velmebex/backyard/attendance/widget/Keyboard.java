/*
 * Custom view that, when built through its two-argument constructor, inflates view_keyboard and
 * takes those views as its own children.
 */
package com.velmebex.backyard.attendance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velmebex.backyard.attendance.databinding.ViewKeyboardBinding;

/**
 * The pay password keyboard: the key grid of view_keyboard.
 */
public class Keyboard extends LinearLayout {
    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated root under this LinearLayout, and the returned
        // binding is not kept.
        ViewKeyboardBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
