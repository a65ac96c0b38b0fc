/*
 * Static helpers that each make a single call, constructor invocation or cast against a platform
 * or library API. They build PrecomputedText parameters and WindowInsets builders, fetch a
 * dialog's back-callback dispatcher, retype untyped objects as callback interfaces, forward
 * CoordinatorLayout attribute saving and create an inspection exception. No state is kept between
 * calls, so they may be called in any order.
 */
package androidx.core.os

import android.content.Context
import android.content.res.TypedArray
import android.graphics.ImageDecoder.OnHeaderDecodedListener
import android.os.OutcomeReceiver
import android.text.PrecomputedText
import android.text.TextPaint
import android.util.AttributeSet
import android.view.WindowInsets
import android.view.inspector.InspectionCompanion
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.ComponentDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Outlined casts, constructors and calls of newer platform APIs, kept apart from their callers.
 */
object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun newParamsBuilder(paint: TextPaint): PrecomputedText.Params.Builder {
        return PrecomputedText.Params.Builder(paint)
    }

    @JvmStatic
    fun newWindowInsetsBuilder(): WindowInsets.Builder {
        return WindowInsets.Builder()
    }

    @JvmStatic
    fun getOnBackInvokedDispatcher(dialog: ComponentDialog): OnBackInvokedDispatcher {
        return dialog.getOnBackInvokedDispatcher()
    }

    @JvmStatic
    fun asOutcomeReceiver(receiver: Any?): OutcomeReceiver<*, *>? {
        // The nullable cast returns null for null, but throws ClassCastException for a non-null
        // object lacking the interface; the type arguments are erased and go unchecked.
        return receiver as OutcomeReceiver<*, *>?
    }

    @JvmStatic
    fun asOnHeaderDecodedListener(listener: Any?): OnHeaderDecodedListener? {
        return listener as OnHeaderDecodedListener?
    }

    @JvmStatic
    fun asOnBackInvokedCallback(obj: Any?): OnBackInvokedCallback? {
        return obj as OnBackInvokedCallback?
    }

    @JvmStatic
    fun saveAttributeDataForStyleable(layout: CoordinatorLayout, context: Context, styleable: IntArray, attrs: AttributeSet?, t: TypedArray, defStyleAttr: Int, defStyleRes: Int) {
        // Every argument is forwarded unchanged and in the same order.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, t, defStyleAttr, defStyleRes)
    }

    @JvmStatic
    fun newUninitializedPropertyMapException(): InspectionCompanion.UninitializedPropertyMapException {
        // The exception is only constructed and returned, so throwing it is left to the caller.
        return InspectionCompanion.UninitializedPropertyMapException()
    }
}
