package com.calnovo.baseapplication.common.presentation.library.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose swiping between pages can be locked; pages can still be set from code. */
class LockableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var isSwipeLocked = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        !isSwipeLocked && super.onInterceptTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        !isSwipeLocked && super.onTouchEvent(event)
}
